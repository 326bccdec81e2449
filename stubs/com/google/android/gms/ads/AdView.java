/*
 * Stand-in for the ad service's banner view, which is not served here and is not rebuilt: a plain,
 * empty FrameLayout, so it takes no room, with just the calls the app makes. It shows and loads
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
