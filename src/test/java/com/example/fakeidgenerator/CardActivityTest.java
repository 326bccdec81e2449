/*
 * Drives the passport and licence card screens through one shared helper. The helper fills the
 * shared Constants data, opens the card with a background resource id as the "passport" extra, and
 * checks the text, default picture, background, and issue and expiry dates. It then saves and goes
 * back. The two tests differ only in the card class, the background and the folder the save lands
 * in.
 */
package com.example.fakeidgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.constants.Constants;
import com.id.card.generator.fake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

	private static String text(Activity card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	/** Opens a card for a background, checks what it shows, saves it and goes back. */
	private void showSaveAndGoBack(Class<? extends Activity> screen, int background, String folder) {
		Constants.setData("Anna", "Berg", "Carl", "Male", "Swedish");
		Constants.setBirthday("15 Jan 1990");
		// With no picture stored, the card must show the R.drawable.male resource, which is
		// checked below.
		Constants.setBitmap(null);
		Activity card = Robolectric.buildActivity(screen, new Intent().putExtra("passport", background)).setup().get();

		assertEquals("Anna", text(card, R.id.txtfName));
		assertEquals("Berg", text(card, R.id.txtlName));
		assertEquals("Carl", text(card, R.id.txtFatherName));
		assertEquals("Swedish", text(card, R.id.txtNationality));
		assertEquals("Male", text(card, R.id.txtGender));
		assertEquals("15 Jan 1990", text(card, R.id.txtBirthday));
		assertEquals(R.drawable.male, shadowOf(((ImageView) card.findViewById(R.id.imgPic)).getDrawable()).getCreatedFromResId());
		assertEquals(background, shadowOf(card.findViewById(R.id.img).getBackground()).getCreatedFromResId());
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1. The issue text has no padding, so day 5 of
		// the third month reads "5/3/" and then the year.
		int day = c.get(Calendar.DAY_OF_MONTH), month = c.get(Calendar.MONTH) + 1, year = c.get(Calendar.YEAR);
		assertEquals(day + "/" + month + "/" + year, text(card, R.id.txtIssuse));
		// Expiry is five years after issue, less one day. An issue on day 1 of the sixth month
		// therefore expires on the last day of the fifth month five years later.
		c.add(Calendar.YEAR, 5);
		c.add(Calendar.DATE, -1);
		assertEquals(new SimpleDateFormat("d/M/yyyy").format(c.getTime()), text(card, R.id.txtExpire));

		card.findViewById(R.id.btnSave).performClick();
		// No external storage is mounted here, so the card is saved under the app's files dir.
		File[] saved = new File(card.getFilesDir(), folder).listFiles();
		// Exactly one file must be in the folder, so the folder has to start empty. The saved name
		// ends in upper-case ".JPEG".
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".JPEG"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds reads only the size and type, without decoding the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved[0].getPath(), options);
		View relMain = card.findViewById(R.id.relMain);
		assertEquals("image/jpeg", options.outMimeType);
		// The saved image has the same size as relMain, so the whole card layout is what gets
		// written.
		assertEquals(relMain.getWidth(), options.outWidth);
		assertEquals(relMain.getHeight(), options.outHeight);

		card.findViewById(R.id.btnBack).performClick();
		// Back only finishes the card. It does not start another screen.
		assertTrue(card.isFinishing());
	}

	@Test
	public void passportShowsDataAndSavesIntoPassportSave() {
		showSaveAndGoBack(PassportActivity.class, R.drawable.india, "PassportSave");
	}

	@Test
	public void licenceShowsDataAndSavesIntoFakeIdGenerator() {
		showSaveAndGoBack(LicenseActivity.class, R.drawable.lindia, "FakeIdGenerator");
	}
}
