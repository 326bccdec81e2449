package com.example.fakeidgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.fakeidgenerator.mywork.ImageDetail;
import com.example.fakeidgenerator.mywork.MyGallery;
import com.google.android.gms.ads.AdView;
import com.id.card.generator.fake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	@SuppressWarnings("unchecked")
	public void everyAdLayoutGetsABannerShownOnlyOnline() {
		// Each row pairs a screen with the id of its banner container. The ids differ between
		// screens, so the id cannot be shared.
		Object[][] screens = {{EditTextActivity.class, R.id.adLayout}, {PassportActivity.class, R.id.adLayout},
				{LicenseActivity.class, R.id.adLayout}, {MyGallery.class, R.id.layout}, {ImageDetail.class, R.id.gLayout}};
		// The online pass must run first, because the offline setting below is never undone for
		// the rest of the test. The online pass changes nothing and relies on the runner's default
		// network state.
		for (boolean online : new boolean[] {true, false}) {
			if (!online) {
				// A null active network is what the screens must treat as offline, which hides the
				// banner (GONE).
				shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
						.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			}
			for (Object[] screen : screens) {
				// setup runs create, start and resume, so the banner is already placed and its
				// visibility already set when it is read.
				Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
				ViewGroup banner = (ViewGroup) activity.findViewById((Integer) screen[1]);
				assertTrue(banner.getChildAt(0) instanceof AdView);
				assertEquals(online ? View.VISIBLE : View.GONE, banner.getVisibility());
			}
		}
	}
}
