// Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost): cacheInterstitial holds one
// interstitial; showInterstitial draws nothing, reports it shown and uses it up, or reports a
// failed load when none is held. Nothing stays on screen, so the back key is never consumed.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String LOCATION = "Default";
	private static Chartboost sharedChartboost;
	private ChartboostDelegate delegate;
	private boolean cachedInterstitial;

	public static Chartboost sharedChartboost() {
		if(sharedChartboost == null) {
			sharedChartboost = new Chartboost();
		}
		return sharedChartboost;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		Log.i(TAG, "onCreate: " + appId);
		this.delegate = delegate;
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void startSession() {
		Log.i(TAG, "startSession");
	}

	public void cacheInterstitial() {
		Log.i(TAG, "cacheInterstitial");
		cachedInterstitial = true;
	}

	public boolean hasCachedInterstitial() {
		return cachedInterstitial;
	}

	public void showInterstitial() {
		Log.i(TAG, "showInterstitial, cached: " + cachedInterstitial);
		if(cachedInterstitial) {
			cachedInterstitial = false;
			delegate.didShowInterstitial(LOCATION);
		}
		else {
			delegate.didFailToLoadInterstitial(LOCATION);
		}
	}

	public boolean onBackPressed() {
		return false;
	}
}
