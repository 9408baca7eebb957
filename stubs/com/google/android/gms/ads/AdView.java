// Stand-in for the ad service's banner (com.google.android.gms.ads): a plain view that the layouts
// inflate; no ad ever fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/** No ad network here: the request fails at once. */
	public void loadAd(AdRequest request) {
		if (mAdListener != null) mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
	}

	public void destroy() {
	}
}
