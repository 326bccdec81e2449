/*
 * Tests the data-entry form as it opens from the main screen's driver tile. It covers submitting
 * valid names, rejecting short names, the two gender boxes and Reset, the birthday round trip
 * through CalendarView, and picking and cropping a photo through CropImage. The test runner does
 * not deliver results from started screens, so each result is passed back by hand with
 * receiveResult. The cropped photo ends up in Constants, which the passport card reads as well.
 */
package com.example.fakeidgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.calender.CalendarView;
import com.example.constants.Constants;
import com.id.card.generator.fake.R;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditTextActivityTest {
	private EditTextActivity form;

	@Before
	public void openFormFromTheDriverTile() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.drive).performClick();
		// The form is built from the exact intent the drive tile started, so it gets the same
		// extras a real tap would give.
		form = Robolectric.buildActivity(EditTextActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Constants is static and outlives each test, so a bitmap left by an earlier test is
		// cleared here. This runs after the form is built.
		Constants.setBitmap(null);
	}

	/**
	 * Fills only the four text fields. Gender is set through the checkboxes.
	 */
	private void fill(String first, String last, String father, String nationality) {
		((EditText) form.findViewById(R.id.edit)).setText(first);
		((EditText) form.findViewById(R.id.editLast)).setText(last);
		((EditText) form.findViewById(R.id.editFather)).setText(father);
		((EditText) form.findViewById(R.id.editNationality)).setText(nationality);
	}

	@Test
	public void submitStoresDataAndOpensTheListForTheLicence() {
		fill("Anna", "Berg", "Carl", "Swedish");
		form.findViewById(R.id.checkFemale).performClick();
		form.findViewById(R.id.btnSubmit).performClick();

		Intent list = shadowOf(form).getNextStartedActivity();
		assertEquals(PassPortListActivity.class.getName(), list.getComponent().getClassName());
		// "flag" true makes the list open licence cards, which follows from the form having been
		// opened from the driver tile.
		assertTrue(list.getBooleanExtra("flag", false));
		// The stored order is first name, last name, gender, father, nationality and birthday,
		// which is not the order of the fields on screen. Constants.dob is compared as it stands
		// because no birthday is picked in this test.
		assertEquals("[Anna, Berg, Female, Carl, Swedish, " + Constants.dob + "]", Constants.getData().toString());
	}

	@Test
	public void shortNameShowsToastAndOpensNothing() {
		// In each row, one of the first, last or father names is only two letters long.
		for (String[] names : new String[][] {{"An", "Berg", "Carl"}, {"Anna", "Be", "Carl"}, {"Anna", "Berg", "Ca"}}) {
			// Toasts from earlier rows stay recorded, so they are reset before each row to read
			// only that row's toast.
			ShadowToast.reset();
			fill(names[0], names[1], names[2], "");
			form.findViewById(R.id.btnSubmit).performClick();
			assertEquals("Invalid Data Provided", ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity removes what it returns, so null means this click started
			// nothing.
			assertNull(shadowOf(form).getNextStartedActivity());
		}
	}

	@Test
	public void genderBoxesExcludeEachOtherAndResetSelectsMale() {
		CheckBox male = (CheckBox) form.findViewById(R.id.checkMale);
		CheckBox female = (CheckBox) form.findViewById(R.id.checkFemale);
		female.performClick();
		// A second tap on a box that is already checked leaves it checked. Only a tap on the other
		// box clears it.
		female.performClick();
		assertTrue(female.isChecked());
		assertFalse(male.isChecked());
		male.performClick();
		assertTrue(male.isChecked());
		assertFalse(female.isChecked());

		fill("Anna", "Berg", "Carl", "Swedish");
		female.performClick();
		// Reset empties all four fields and sets the gender back to male, even after female was
		// chosen.
		form.findViewById(R.id.btnReset).performClick();
		for (int id : new int[] {R.id.edit, R.id.editLast, R.id.editFather, R.id.editNationality}) {
			assertEquals("", ((EditText) form.findViewById(id)).getText().toString());
		}
		assertTrue(male.isChecked());
		assertFalse(female.isChecked());
	}

	@Test
	public void birthdayComesBackFromTheCalendar() {
		form.findViewById(R.id.btnbirthday).performClick();
		Intent request = shadowOf(form).getNextStartedActivity();
		// The calendar is built from the request intent itself, so receiveResult below can match
		// its result to the form's pending request.
		CalendarView calendar = Robolectric.buildActivity(CalendarView.class, request).setup().get();
		((DatePicker) calendar.findViewById(R.id.datePicker)).updateDate(1990, 0, 15);
		// OK sends the day, the month index named by DateTime.month (index 0 gives "Jan") and the
		// year.
		calendar.findViewById(R.id.btnOk).performClick();

		ShadowActivity shadow = shadowOf(calendar);
		assertTrue(calendar.isFinishing());
		// receiveResult passes the calendar's result code and intent to the form's
		// onActivityResult.
		shadowOf(form).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
		assertEquals("15 Jan 1990", ((TextView) form.findViewById(R.id.txtBirthday)).getText().toString());
		// The birthday is also stored in Constants.dob, where the card screens read it.
		assertEquals("15 Jan 1990", Constants.dob);
	}

	@Test
	public void pickedPhotoIsCroppedAtThreeToFourAndStored() throws Exception {
		File picked = new File(form.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		// A square 600x600 source makes the crop easy to check.
		Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		form.findViewById(R.id.btnImage).performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		// A RESULT_OK pick must start CropImage next.
		Intent crop = shadowOf(form).getNextStartedActivity();
		// CropImage does all its work in onCreate, so its result is already set once setup
		// returns.
		ShadowActivity cropped = shadowOf(Robolectric.buildActivity(CropImage.class, crop).setup().get());
		assertEquals(Activity.RESULT_OK, cropped.getResultCode());
		shadowOf(form).receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());

		Bitmap shown = ((BitmapDrawable) ((ImageView) form.findViewById(R.id.imgProfile)).getDrawable()).getBitmap();
		// A 600x600 source cut at 3:4 gives width = min(600, 600*3/4) = 450 and height = 450*4/3 =
		// 600. So the form must ask for aspectX 3 and aspectY 4.
		assertEquals(450, shown.getWidth());
		assertEquals(600, shown.getHeight());
		// This checks for the same object, not just an equal one: the form stores the shown bitmap
		// itself in Constants.
		assertTrue(shown == Constants.getBitmap());
		// A passport card opened with no extras shows that same bitmap as its picture.
		PassportActivity card = Robolectric.buildActivity(PassportActivity.class).setup().get();
		assertTrue(shown == ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imgPic)).getDrawable()).getBitmap());
	}

	@Test
	public void cancelledPickStartsNoCrop() {
		form.findViewById(R.id.btnImage).performClick();
		// A cancelled pick with null data must start no crop and store no bitmap.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(form).getNextStartedActivity());
		assertNull(Constants.getBitmap());
	}
}
