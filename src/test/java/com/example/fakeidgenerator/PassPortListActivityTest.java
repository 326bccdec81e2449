/*
 * Opens the country list with a given "flag" and checks the row count, a row's text and its flag
 * icon. It then taps the row and returns the intent that was started. The test taps different rows
 * for the passport and licence cases, so both lookup arrays are indexed.
 */
package com.example.fakeidgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassPortListActivityTest {

	private Intent tap(boolean flag, int row) {
		PassPortListActivity list = Robolectric.buildActivity(PassPortListActivity.class,
				new Intent().putExtra("flag", flag)).setup().get();
		ListView listView = list.getListView();
		// The list must show 15 rows. The flags, passports and lincense arrays are read at the
		// same row position, so each must have at least that many entries.
		assertEquals(15, listView.getCount());
		// A null convertView makes the adapter build a fresh row, so the flag set by the adapter's
		// getView override can be checked directly.
		TextView shown = (TextView) listView.getAdapter().getView(row, null, listView);
		assertEquals(Constants.passNames[row], shown.getText().toString());
		// Index 0 of getCompoundDrawables is the left drawable, where the flag is placed.
		assertNotNull(shown.getCompoundDrawables()[0]);
		// The position passed here reaches onListItemClick and chooses the array entry.
		listView.performItemClick(shown, row, row);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void countryOpensPassportOrLicenceByFlag() {
		Intent passport = tap(false, 3);
		assertEquals(PassportActivity.class.getName(), passport.getComponent().getClassName());
		// The extra is an int resource id, read with 0 as its default.
		assertEquals(Constants.passports[3], passport.getIntExtra("passport", 0));

		Intent licence = tap(true, 12);
		assertEquals(LicenseActivity.class.getName(), licence.getComponent().getClassName());
		assertEquals(Constants.lincense[12], licence.getIntExtra("passport", 0));
	}
}
