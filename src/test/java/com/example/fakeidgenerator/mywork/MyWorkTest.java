/*
 * Covers the gallery of saved cards and its detail screen. Setup writes two JPEG cards into
 * files/PassportSave, finds MyGallery among the launcher entries by its "My Work" label, and opens
 * it. AsyncTasks run inline and the main looper is idled, so the grid is filled before any check.
 * The tests open cards from the grid, mail, share and delete a card through a confirm dialog, and
 * check the grid after restarts and with a file that is not an image.
 */
package com.example.fakeidgenerator.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.constants.Constants;
import com.id.card.generator.fake.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
	private File first, second;
	private ActivityController<MyGallery> gallery;

	@Before
	public void saveTwoCardsAndOpenTheGalleryFromItsLauncherEntry() throws Exception {
		// Background tasks run on the calling thread, so idling the main looper afterwards also
		// runs the results they post back.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Application app = RuntimeEnvironment.getApplication();
		// This is the same folder under the files dir where CardActivityTest finds saved
		// passports.
		File folder = new File(app.getFilesDir(), "PassportSave");
		folder.mkdirs();
		first = new File(folder, "first.JPEG");
		second = new File(folder, "second.JPEG");
		for (File file : new File[] {first, second}) {
			FileOutputStream out = new FileOutputStream(file);
			// Each card is a small 120x180 bitmap that can be decoded, stored as JPEG.
			Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		}

		// The app has more than one launcher entry, so the gallery entry is picked by its label.
		// If no entry matches, myWork stays null and the assert below throws.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
		ResolveInfo myWork = null;
		for (ResolveInfo entry : entries) {
			if ("My Work".equals(entry.loadLabel(app.getPackageManager()).toString())) {
				myWork = entry;
			}
		}
		assertEquals(MyGallery.class.getName(), myWork.activityInfo.name);
		// The gallery gets the same launcher intent, now aimed at that entry's class.
		gallery = Robolectric.buildActivity(MyGallery.class, launcher.setClassName(myWork.activityInfo.packageName, myWork.activityInfo.name)).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent tap(int position) {
		GridView grid = (GridView) gallery.get().findViewById(R.id.gridView);
		// The click passes a null view and an id of 0, so only the position chooses the card.
		grid.performItemClick(null, position, 0);
		return shadowOf(gallery.get()).getNextStartedActivity();
	}

	@Test
	public void galleryListsSavedCardsAndOpensOne() {
		assertEquals(2, ((GridView) gallery.get().findViewById(R.id.gridView)).getAdapter().getCount());
		HashSet<String> names = new HashSet<String>();
		for (int position = 0; position < 2; position++) {
			Intent detail = tap(position);
			assertEquals(ImageDetail.class.getName(), detail.getComponent().getClassName());
			// The cell order is not fixed, so the names go into a set. "ImgUrl" holds only the
			// file name, not a path.
			names.add(detail.getStringExtra("ImgUrl"));
		}
		assertEquals(new HashSet<String>(Arrays.asList("first.JPEG", "second.JPEG")), names);
	}

	@Test
	public void detailMailsSharesAndDeletesAfterYes() {
		Intent open = tap(0);
		// The file is rebuilt from the card folder and the name that was passed on.
		File shown = new File(first.getParent(), open.getStringExtra("ImgUrl"));
		ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, open).setup().get();
		assertNotNull(((ImageView) detail.findViewById(R.id.mainImageView)).getDrawable());

		detail.findViewById(R.id.mailButton).performClick();
		Intent mail = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The type is "image/JPEG" with upper-case JPEG, and the stream is a file Uri of the card
		// on screen.
		assertEquals("image/JPEG", send.getType());
		assertEquals(Uri.fromFile(shown), send.getParcelableExtra(Intent.EXTRA_STREAM));

		detail.findViewById(R.id.shareButton).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The share chooser wraps a plain-text intent whose text ends with Constants.AppUrl.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.AppUrl));

		detail.findViewById(R.id.delButton).performClick();
		// The negative button keeps the file and leaves the detail screen open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown.exists());
		assertFalse(detail.isFinishing());

		detail.findViewById(R.id.delButton).performClick();
		// The positive button deletes the file and closes the detail screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown.exists());
		assertTrue(detail.isFinishing());

		// Restarting the gallery reads the folder again, and now only one card is left.
		gallery.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((GridView) gallery.get().findViewById(R.id.gridView)).getAdapter().getCount());

		// deleting the last card leaves no cell behind
		Robolectric.buildActivity(ImageDetail.class, tap(0)).setup().get().findViewById(R.id.delButton).performClick();
		// This confirms deleting the only card that is left in the folder.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		gallery.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// This counts the child views laid out in the grid, not the adapter's items.
		assertEquals(0, ((GridView) gallery.get().findViewById(R.id.gridView)).getChildCount());
	}

	@Test
	public void unreadableFileGetsAnEmptyCell() throws Exception {
		// A text file in the card folder cannot be decoded as an image.
		FileOutputStream out = new FileOutputStream(new File(first.getParent(), "notes.txt"));
		out.write("not an image".getBytes());
		out.close();
		// A new gallery is built after the text file is written, so it lists three files and lays
		// out a cell for each, including the unreadable one.
		gallery = Robolectric.buildActivity(MyGallery.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) gallery.get().findViewById(R.id.gridView);
		assertEquals(3, grid.getChildCount());
	}
}
