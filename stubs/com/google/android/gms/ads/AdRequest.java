// Stand-in for the ad service's request (com.google.android.gms.ads): it carries nothing, since no
// ad network is reached.
package com.google.android.gms.ads;

public class AdRequest {

	/** The code that every load reports: there is no ad network to reach. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
