/*
 * Checks that MainActivity is the app's launcher entry and that its two tiles open
 * EditTextActivity, the passport tile with "check" false and the driving tile with "check" true.
 * Each getBooleanExtra default is the opposite of the expected value, so a missing extra fails the
 * check.
 */
package com.example.fakeidgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.id.card.generator.fake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app the way the launcher does; the tiles open the form with "check". */
	@Test
	public void tilesOpenTheFormForPassportOrLicence() {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so this checks that the manifest points at
		// MainActivity as the launcher activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		main.findViewById(R.id.pass).performClick();
		Intent passport = shadowOf(main).getNextStartedActivity();
		assertEquals(EditTextActivity.class.getName(), passport.getComponent().getClassName());
		assertFalse(passport.getBooleanExtra("check", true));

		main.findViewById(R.id.drive).performClick();
		// The passport intent was already taken from the queue above, so this is the intent
		// started by the drive tile.
		assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("check", false));
	}
}
