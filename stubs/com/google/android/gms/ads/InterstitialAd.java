// Stand-in for the Google Mobile Ads interstitial: no ad service is reached; as with the real one,
// loadAd returns at once and the load is reported to the listener later, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {}
	public void setAdUnitId(String adUnitId) {}
	public void show() {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}
}
