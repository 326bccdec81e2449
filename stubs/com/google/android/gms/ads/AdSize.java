/*
 * Stand-in for the ad service's banner size (see AdView): only the BANNER constant the app uses.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
