// Stand-in for the ad service's interstitial (com.google.android.gms.ads): no ad ever loads, so
// isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener mAdListener;
	private String mAdUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/** No ad network here: the request fails at once. */
	public void loadAd(AdRequest request) {
		if (mAdListener != null) mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
