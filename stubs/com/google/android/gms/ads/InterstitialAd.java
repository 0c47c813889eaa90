package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial (the real SDK is not served here): a load request is
 * taken and goes nowhere, so no ad ever loads or shows.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
