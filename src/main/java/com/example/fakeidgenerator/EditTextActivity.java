/*
 * Collects the card holder's details, birthday and photo, and hands them on through the static
 * Constants store before opening the passport list screen. Birthday and photo come back through
 * onActivityResult: the calendar screen returns a "result" string, and a gallery pick is copied
 * into a temp file, cropped at 3:4 through that file, then decoded. mFileTemp is set in onCreate,
 * before either result can arrive. A banner ad is requested on create and its container hidden
 * when there is no network.
 */
package com.example.fakeidgenerator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.calender.CalendarView;
import com.example.constants.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.id.card.generator.fake.R;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditTextActivity extends ActionBarActivity{
	Button btnBirthday,chooseImage;// create button
	TextView txtBirthday;// create textview
	Button reset,submit;
	EditText editFname,editLname,editFathername,editNationality;
	CheckBox male,female;
	String gender;
	Boolean isLicense;
	public static final String TAG = "EditTextActivity";
	
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	public static final int REQUEST_CODE_BIRTHDAY = 4;

	public static final String TEMP_PHOTO_FILE_NAME = "tempphoto.jpg";

	private File mFileTemp;
	private ImageView mImageView;
	private AdView adview;
	private LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_edit_text);
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout)findViewById(R.id.adLayout);
		adLayout.addView(adview);
		// The ad is requested regardless of connectivity; only the container's visibility depends
		// on isOnline.
		adview.loadAd(new AdRequest.Builder().build());

		if(this.isOnline()){
			adLayout.setVisibility(View.VISIBLE);
		}else{
			adLayout.setVisibility(View.GONE);
		}
		// MainActivity's "check", read here and forwarded unchanged on submit as "flag"; defaults to
		// false when the extra is absent.
		isLicense = getIntent().getBooleanExtra("check", false);// flag passed on to the next screen
		btnBirthday = (Button)findViewById(R.id.btnbirthday);// create button for select birthday
		chooseImage = (Button)findViewById(R.id.btnImage);// create button for select image
		txtBirthday = (TextView)findViewById(R.id.txtBirthday);// creating the textview for set birthday
		mImageView = (ImageView) findViewById(R.id.imgProfile);// create imageview for selected image
		reset = (Button)findViewById(R.id.btnReset);// create reset button
		submit = (Button)findViewById(R.id.btnSubmit);// create submit button
		editFname = (EditText)findViewById(R.id.edit);// create edittext for first name
		editLname = (EditText)findViewById(R.id.editLast);// create edittext for last name
		editFathername = (EditText)findViewById(R.id.editFather);// create edittext for father name
		editNationality = (EditText)findViewById(R.id.editNationality);// create edittext for nationality
		male = (CheckBox)findViewById(R.id.checkMale);// create checkbox for male
		female = (CheckBox)findViewById(R.id.checkFemale);// create checkbox for female
		male.setChecked(false);
		female.setChecked(false);
		// The two checkboxes are made mutually exclusive by hand: each click forces its own box on
		// and the other off, so clicking a checked box never unchecks it.
		male.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				male.setChecked(true);
				female.setChecked(false);
				gender = "Male";
				
			}
		});
		female.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				male.setChecked(false);
				female.setChecked(true);
				gender = "Female";
				
			}
		});
		reset.setOnClickListener(new View.OnClickListener() {// listender for reset button
			@Override
			public void onClick(View view) {// on click for reset button
				editFname.setText("");// clear the edittext for firstname
				editLname.setText("");// clear the edittext for lastname
				editFathername.setText("");// clear the edittext for father name
				editNationality.setText("");// clear the edittext for nationality
				// Reset selects Male rather than clearing gender; the birthday text and chosen
				// photo are left as they are.
				male.setChecked(true);
				female.setChecked(false);
				gender = "Male";
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// First, last and father name each need at least three characters; nationality is
				// not checked and may be empty.
				if(editFname.getText().length()<3||editLname.getText().length()<3||editFathername.getText().length()<3) {
					Toast.makeText(getApplicationContext(), "Invalid Data Provided", Toast.LENGTH_SHORT).show();
				}else {
					// gender is still null if neither checkbox nor reset was ever clicked; setData
					// stores that as an empty string.
					Constants.setData(editFname.getText().toString() ,editLname.getText().toString(),editFathername.getText().toString(),gender,editNationality.getText().toString());
					Intent i = new Intent(EditTextActivity.this ,PassPortListActivity.class);// create intetn for go to next screen
					i.putExtra("flag",isLicense);// pass the flag on to the next screen
					startActivity(i);// start the activity for got the next screen
				}
			}
		});
		// The gallery copy and the crop both use this one file, on external storage when mounted
		// and otherwise in app-private storage.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		chooseImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openGallery();
			}
		});

		btnBirthday.setOnClickListener(new View.OnClickListener() {// listener on birthday button
			@Override
			public void onClick(View view) {// on click event by button

				Intent i = new Intent(EditTextActivity.this ,CalendarView.class);// create intetn for go to next screen
				startActivityForResult(i,REQUEST_CODE_BIRTHDAY);// start activity for got the result in textview
			}
		});

	}

	private void openGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
	}

	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		// The crop screen receives the temp file path and a 3:4 aspect; the cropped image is later
		// decoded from this same path.
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		switch (requestCode) {

			case REQUEST_CODE_GALLERY:


				try {

					// A cancelled pick leaves data null; the resulting exception is caught below
					// and only logged, so no crop starts.
					try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
						copyStream(inputStream, fileOutputStream);
					}

					startCropImage();

				} catch (Exception e) {

					Log.e(TAG, "Error while creating temp file", e);
				}
				break;

			case REQUEST_CODE_CROP_IMAGE:

				// no data when the crop screen was cancelled
				String filePath = data == null ? null : data.getStringExtra("image-path");
				// Returning here also skips the super.onActivityResult call at the end.
				if (filePath == null) {

					return;
				}

				// The returned path only signals success; the bitmap is decoded from mFileTemp and
				// also put in Constants, where the card screen reads it.
				Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				Constants.setBitmap(bitmap);
				mImageView.setImageBitmap(bitmap);

				break;

			case REQUEST_CODE_BIRTHDAY:
				// no data when the calendar was cancelled
				if (data == null) {
					break;
				}
				// Stored in Constants as well as shown, because the card screen reads the birthday
				// from there.
				String dob = data.getStringExtra("result");
				txtBirthday.setText(dob);
				Constants.setBirthday(dob);
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read each
	 * pass; neither stream is closed here, so the caller must close both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * True only when an active network exists and is connected or connecting; no active network
	 * gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting())
		{
			return true;
		}
		return false;
	}
}
