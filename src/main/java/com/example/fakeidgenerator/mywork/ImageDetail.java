/*
 * Displays one saved snapshot full size and offers deleting it, emailing it, or sharing a text
 * link to the app. onCreate resolves the file name passed as "ImgUrl" against the same storage
 * rule used when saving, decodes it, and routes the three buttons' clicks into onClick. A
 * confirmed delete sets the static deleted flag and finishes. MyGallery checks that flag in
 * onStart to rebuild its grid.
 */
package com.example.fakeidgenerator.mywork;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.constants.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.id.card.generator.fake.R;

import java.io.File;

public class ImageDetail extends Activity implements View.OnClickListener {

	private ImageView mainImageView;
	/**
	 * Holds the bare file name from the intent at first and the full path once onCreate has
	 * resolved it; delete and email both rely on the full path.
	 */
	private String imgUrl = null;
	private ImageView delButton, mailButton, shareButton;
	/**
	 * The trailing slash lets a bare file name be appended directly.
	 */
	private static String newFolder = "/PassportSave/";

	private static String extStorageDirectory = Environment
			.getExternalStorageDirectory().toString();

	/**
	 * Static so it outlives this activity; set only after a successful delete and reset by
	 * MyGallery once it has reloaded.
	 */
	public static boolean deleted = false;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_detail);

		// Any exception during setup shows its text in a toast instead of closing the screen;
		// steps after the failing one, such as attaching listeners, do not run.
		try {
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.gLayout);

			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getString(R.string.adMobId));
			adLayout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			if (isOnline()) {
				adLayout.setVisibility(View.VISIBLE);
			} else
				adLayout.setVisibility(View.GONE);

			mainImageView = (ImageView) findViewById(R.id.mainImageView);
			delButton = (ImageView) findViewById(R.id.delButton);
			mailButton = (ImageView) findViewById(R.id.mailButton);
			shareButton = (ImageView) findViewById(R.id.shareButton);

			Bundle exBundle = getIntent().getExtras();
			if (exBundle != null) {
				imgUrl = exBundle.getString("ImgUrl");

			}

			// This must choose the same location saveImage chose; if the mount state differs
			// between saving and viewing, the path points into the other folder.
			if (isSdPresent()) {
				imgUrl = extStorageDirectory + newFolder + imgUrl;

			} else {

				imgUrl = getFilesDir() + newFolder + imgUrl;
			}

			if (imgUrl != null) {
				// decodeFile yields null for a file it cannot read or decode, which leaves the
				// view empty.
				Bitmap bi = BitmapFactory.decodeFile(imgUrl);
				mainImageView.setImageBitmap(bi);
			}

			delButton.setOnClickListener(this);
			mailButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
		} catch (Exception e) {

			Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		}

	}

	public static boolean isSdPresent() {

		return android.os.Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	@Override
	public void onClick(View view) {
		// This activity is the single listener for all three buttons, so the view id selects the
		// action.
		switch (view.getId()) {
		case R.id.delButton:
			deleted();
			break;
		case R.id.mailButton:
			sendemail();
			break;
		case R.id.shareButton:
			btnShareOnClick();
			break;

		default:
			break;
		}

	}

	/**
	 * Attaches the image through a file Uri and puts the app link in the body as a clickable
	 * URLSpan; any exception is shown as a toast.
	 */
	private void sendemail() {
		try {

			File photo = new File(imgUrl);
			Uri imageuri = Uri.fromFile(photo);
			String url =Constants.AppUrl;

			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append("Id Card Generator Fake Free App Available here..Play Link");
			// The prefix text is 57 characters, so start is 57 and end is 57 plus the URL length,
			// making the span cover exactly the URL.
			int start = builder.length();
			builder.append(url);
			int end = builder.length();

			// apply the link to the appended url
			builder.setSpan(new URLSpan(url), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			String[] recipients = { "mymail@email.com", "" };
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					recipients);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Sample mail");
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM,
					imageuri);
			emailIntent
					.putExtra(android.content.Intent.EXTRA_TEXT, builder);
			emailIntent.setType("text/html");
			// setType replaces the earlier type, so the intent is sent as image/JPEG.
			emailIntent.setType("image/JPEG");

			// The chooser makes the user pick a mail app every time rather than using a default.
			startActivity(Intent.createChooser(emailIntent,
					"Send mail client :"));

		} catch (Exception e) {

			Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The file is removed only after the user confirms in this dialog; Cancel just closes it.
	 */
	private void deleted() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Remove Option!");
		builder.setMessage("Are You sure to want to deleted ?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

						File fileDel = new File(imgUrl);
						// delete returns false on failure; the screen then stays open with an
						// "error" toast and the flag stays unset. On success the flag is set
						// before finish so MyGallery sees it when it restarts.
						boolean isDeleted = fileDel.delete();
						if (isDeleted) {
							deleted = true;
							finish();
						} else
							Toast.makeText(getApplicationContext(), "error",
									Toast.LENGTH_LONG).show();
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * Shares plain text only; the image itself is not attached here.
	 */
	private void btnShareOnClick() {

		String url =Constants.AppUrl;

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// Makes the receiving app's screen get cleared from this task when the task is later reset
		// from the launcher.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		share.putExtra(Intent.EXTRA_SUBJECT,
				"Photo Background Changer Free App");
		// The URL is appended directly after "Link" with no separating space.
		share.putExtra(Intent.EXTRA_TEXT,
				"Id Card Generator Fake Free App Available here..Play Link"
						+ url);

		startActivity(Intent.createChooser(share, "Share this app via"));

	}
	
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
