/*
 * Shows a generated passport page and saves a snapshot of it as a JPEG. onCreate attaches a banner
 * ad, binds the views and wires the save and back buttons. onResume fills the fields from the
 * shared list in Constants and picks the photo from Constants or a gender-based default. It also
 * writes an issue date of today and an expiry of five years less one day. saveImage writes to
 * external storage when it is mounted, otherwise to the app's files directory, rendering relMain
 * into a file named by the current time in the PassportSave folder that MyGallery and ImageDetail
 * read.
 */
package com.example.fakeidgenerator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.constants.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.id.card.generator.fake.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PassportActivity extends Activity {

	/**
	 * Starts with a slash so it can be appended straight to a directory path; the gallery screens
	 * use the same name with a trailing slash.
	 */
	private static String newFolder = "/PassportSave";

	/**
	 * Read once when the class loads, so the path reflects the external storage root at that
	 * moment.
	 */
	private static String extStorageDirectory = Environment
			.getExternalStorageDirectory().toString();

	TextView txtFname, txtLname, txtGender, txtFathername, txtNationality,
			txtBirthday, txtIssuse, txtExpire;
	ImageView imgPass;
	RelativeLayout relMain;
	ImageView img;
	LinearLayout linearPic;
	Button save, back;
	private AdView adview;
	private LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passport);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		// The ad request above is sent either way; connectivity only decides whether the banner's
		// container takes up space.
		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else
			adLayout.setVisibility(View.GONE);
		linearPic = (LinearLayout) findViewById(R.id.linearPic);
		imgPass = (ImageView) findViewById(R.id.imgPic);
		txtFname = (TextView) findViewById(R.id.txtfName);
		txtLname = (TextView) findViewById(R.id.txtlName);
		txtFathername = (TextView) findViewById(R.id.txtFatherName);
		txtNationality = (TextView) findViewById(R.id.txtNationality);
		txtGender = (TextView) findViewById(R.id.txtGender);
		txtBirthday = (TextView) findViewById(R.id.txtBirthday);
		txtIssuse = (TextView) findViewById(R.id.txtIssuse);
		txtExpire = (TextView) findViewById(R.id.txtExpire);
		relMain = (RelativeLayout) findViewById(R.id.relMain);
		img = (ImageView) findViewById(R.id.img);
		save = (Button) findViewById(R.id.btnSave);
		back = (Button) findViewById(R.id.btnBack);
		// saveImage reports a FileNotFoundException itself with a toast; any other IOException
		// reaching here is only printed to the log.
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					saveImage();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				onBackPressed();
			}
		});

	}

	/**
	 * True only for MEDIA_MOUNTED, so storage mounted read-only counts as absent and saving falls
	 * back to internal storage.
	 */
	private boolean isSdPresent() {

		return android.os.Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

	}

	private void saveImage() throws IOException {

		String _location;

		if (isSdPresent()) {
			// mkdirs also creates missing parents; its result is not checked, so a failed create
			// surfaces later when the output stream is opened.
			File folder = new File(extStorageDirectory + newFolder);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			_location = extStorageDirectory + newFolder;

		} else {
			try {
				// The fallback uses mkdir, which creates only the last level, enough because
				// getFilesDir already exists; the toast appears only if this block throws.
				File myNewFolder = new File(getFilesDir() + newFolder);
				if (!myNewFolder.exists()) {

					myNewFolder.mkdir();

				}
			} catch (Exception e) {
				Toast.makeText(this, "Desire folder in sd card not found", Toast.LENGTH_LONG)
						.show();
				e.printStackTrace();

			}
			_location = getFilesDir() + newFolder;

		}

		Calendar currentDate = Calendar.getInstance();
		// The pattern gives year, month abbreviation, two-digit day, hour without padding, then
		// minutes and seconds, so hour 9 contributes "9" and hour 14 "14". The month text follows
		// the default locale, and two saves in the same second produce the same name, the second
		// overwriting the first.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMddHmmss");
		String dateNow = formatter.format(currentDate.getTime());

		File file = new File(_location + "/" + dateNow + ".JPEG");

		// try-with-resources closes the stream even when capturing or compressing throws.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			// The drawing cache is enabled only around the capture, so relMain is rendered as
			// currently laid out and then switched back off.
			relMain.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(relMain.getDrawingCache());
			relMain.setDrawingCacheEnabled(false);
			// Quality 100 is the highest JPEG quality setting, trading file size for detail.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			Toast.makeText(this, "Successfully saved", Toast.LENGTH_LONG).show();

		} catch (FileNotFoundException e) {

			Toast.makeText(this, e.toString() + "Error", Toast.LENGTH_LONG).show();

		}

	}

	@Override
	protected void onResume() {

		super.onResume();

		// The background drawable id comes from the launching intent's "passport" extra, with the
		// canada drawable when the extra is absent.
		int background = getIntent().getIntExtra("passport", R.drawable.canada);
		img.setBackgroundResource(background);

		// Positions 0 to 5 must hold first name, last name, gender, father's name, nationality and
		// birthday; a list with fewer than six entries throws IndexOutOfBoundsException here.
		ArrayList<String> temp = Constants.getData();

		txtFname.setText(temp.get(0));

		txtLname.setText(temp.get(1));

		txtGender.setText(temp.get(2));

		txtFathername.setText(temp.get(3));

		txtNationality.setText(temp.get(4));

		txtBirthday.setText(temp.get(5));

		Bitmap bmp = Constants.getBitmap();

		if (bmp != null)
			imgPass.setImageBitmap(bmp);
		else {
			// The comparison is exact and case-sensitive, so any gender text other than "Male"
			// gets the female picture.
			if (temp.get(2).equals("Male"))
				imgPass.setImageResource(R.drawable.male);
			else
				imgPass.setImageResource(R.drawable.female);
		}
		
	
		
		
		  Calendar c = Calendar.getInstance(); 
		  int mYear = c.get(Calendar.YEAR); // current year
		  int mMonth = c.get(Calendar.MONTH) + 1; // current month
		  int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
		  // Day comes first and nothing is zero-padded: day 5 of month 3 gives "5/3/" followed by
		  // the year.
		  String date = mDay+"/"+mMonth+"/"+mYear;
		txtIssuse.setText(date);

		
		  // onResume runs on every return to the foreground, so both dates are recomputed each
		  // time. Subtracting one day after adding five years rolls back across months: an issue
		  // on 1/3 expires on the last day of February five years later, 28/2 or 29/2 in a leap
		  // year.
		  c.add(Calendar.YEAR, 5);
		  c.add(Calendar.DAY_OF_MONTH, -1);
		  String expireDate = c.get(Calendar.DAY_OF_MONTH)+"/"+(c.get(Calendar.MONTH)+1)+"/"+c.get(Calendar.YEAR);
		txtExpire.setText(expireDate);
	}
	
	/**
	 * An active network that is connected or still connecting counts as online; no active network
	 * gives a null NetworkInfo and false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
