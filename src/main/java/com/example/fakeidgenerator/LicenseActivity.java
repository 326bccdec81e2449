/*
 * Shows a filled-in card built from the static Constants data and can save the rendered card as a
 * JPEG. onResume refills every field, so returning to this screen picks up values changed
 * meanwhile. Saving draws the relMain layout into a bitmap and writes it into the newFolder
 * directory under external storage, or under the app's files directory when no external storage is
 * mounted.
 */
package com.example.fakeidgenerator;

import android.app.Activity;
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

public class LicenseActivity extends Activity {

	private static String newFolder = "/FakeIdGenerator";
	/**
	 * Evaluated once when the class loads, so this path does not follow later storage changes.
	 */
	private static String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

	RelativeLayout relMain;
	ImageView img;
	TextView txtFname,txtLname,txtFathername,txtNationality,txtIssuse,txtExpire,txtGender,txtBirthday;
	Button save,back;
	ImageView imgPass;
	LinearLayout linearPic;
	private AdView adview;
	private LinearLayout adLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_linsence);
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout)findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());

		if(this.isOnline()){
			adLayout.setVisibility(View.VISIBLE);
		}else{
			adLayout.setVisibility(View.GONE);
		}
		linearPic = (LinearLayout)findViewById(R.id.linearPic);
		imgPass = (ImageView)findViewById(R.id.imgPic);

		txtFname = (TextView) findViewById(R.id.txtfName);
		txtLname = (TextView) findViewById(R.id.txtlName);
		txtFathername = (TextView) findViewById(R.id.txtFatherName);
		txtNationality = (TextView) findViewById(R.id.txtNationality);
		txtGender = (TextView) findViewById(R.id.txtGender);
		txtBirthday = (TextView) findViewById(R.id.txtBirthday);
		txtIssuse = (TextView) findViewById(R.id.txtIssuse);
		txtExpire = (TextView) findViewById(R.id.txtExpire);


		relMain = (RelativeLayout)findViewById(R.id.relMain);
		img = (ImageView)findViewById(R.id.img);
		save = (Button)findViewById(R.id.btnSave);
		back = (Button)findViewById(R.id.btnBack);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// An IOException from saveImage is only printed; a file that cannot be opened is
				// reported by a toast inside saveImage.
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
	private boolean isSdPresent() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	private void saveImage() throws IOException {
		String _location;
		if(isSdPresent()){
			// mkdirs creates any missing parent directories; the fallback branch uses mkdir, which
			// creates only the last one.
			File folder = new File(extStorageDirectory + newFolder);
			if (!folder.exists()) {

				folder.mkdirs();
			}
			_location = extStorageDirectory + newFolder;
		}
		else
		{
			try {
				File myNewFolder = new File(getFilesDir() + newFolder);
				if (!myNewFolder.exists()) {
					myNewFolder.mkdir();
				}
			} catch (Exception f) {
				Toast.makeText(this, "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
				f.printStackTrace();
			} 

			_location = getFilesDir() + newFolder;        
		}
		Calendar currentDate = Calendar.getInstance();
		// "MMM" gives a month abbreviation and a single "H" an unpadded hour, so 9:05:07 becomes
		// "90507" in the name. Names have one-second resolution, so two saves in the same second
		// write to the same file.
		SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMMddHmmss");
		String dateNow = formatter.format(currentDate.getTime());

		// the file is named after the current date and time
		File file = new File(_location + "/"+ dateNow+ ".JPEG");

		try (FileOutputStream fos = new FileOutputStream(file)) {
			// Disabling the drawing cache releases it, so createBitmap copies it first; quality
			// 100 is the highest JPEG setting.
			relMain.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(relMain.getDrawingCache());
			relMain.setDrawingCacheEnabled(false);
			// writing compressed bitmap to file
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);          
			Toast.makeText(this, "Successfully saved", Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			Toast.makeText(this, e.toString() + "Error", Toast.LENGTH_LONG).show();
		}
	}	
	@Override
	protected void onResume() {
		super.onResume();
		// The card background comes from the "passport" extra, falling back to R.drawable.lcanada
		// when none was passed.
		int background = getIntent().getIntExtra("passport", R.drawable.lcanada);
		img.setBackgroundResource(background);

		ArrayList<String> temp = Constants.getData();
		// Indices follow the order getData builds: 0 first name, 1 last name, 2 gender, 3 father
		// name, 4 nationality, 5 birthday.
		txtFname.setText(temp.get(0));
		txtLname.setText(temp.get(1));
		txtGender.setText(temp.get(2));
		txtFathername.setText(temp.get(3));
		txtNationality.setText(temp.get(4));
		txtBirthday.setText(temp.get(5));

		Bitmap bmp = Constants.getBitmap();
		if(bmp != null){
			imgPass.setImageBitmap(bmp);
		}else{
			// Without a cropped photo a placeholder is chosen by gender: only exactly "Male" picks
			// the male image, while "Female", an empty string or a single space all pick the
			// female one.
			if(temp.get(2).equals("Male")){
				imgPass.setImageResource(R.drawable.male);
			}
			else{
				imgPass.setImageResource(R.drawable.female);
			}
		}

		// issue date is today, expiry date five years later
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH) + 1;// month is 0 based
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		String date = mDay+"/"+mMonth+"/"+mYear;
		txtIssuse.setText(date);
		// Expiry is one day earlier five years on: day 15 of month 6 in year Y gives issue 15/6/Y
		// and expiry 14/6/(Y+5); on the 1st it is the last day of the month before.
		c.add(Calendar.YEAR, 5);
		c.add(Calendar.DAY_OF_MONTH, -1);
		String expireDate = c.get(Calendar.DAY_OF_MONTH)+"/"+(c.get(Calendar.MONTH)+1)+"/"+c.get(Calendar.YEAR);
		txtExpire.setText(expireDate);
	}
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
