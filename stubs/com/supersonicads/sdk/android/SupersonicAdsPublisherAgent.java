// Stand-in for the SupersonicAds SDK's publisher agent (com.supersonicads.sdk.android.SupersonicAdsPublisherAgent):
// initialising BrandConnect holds one ad and reports it available; showing draws nothing, reports
// the ad finished with its credits and uses it up, or reports no more offers when none is held.
package com.supersonicads.sdk.android;

import android.content.Context;
import android.util.Log;

import com.supersonicads.sdk.android.listeners.OnBrandConnectStateChangedListener;

import java.util.Map;

public class SupersonicAdsPublisherAgent {
	private static final String TAG = "SupersonicAds";
	// credits earned by watching one ad
	private static final int CREDITS = 1;
	private static final SupersonicAdsPublisherAgent instance = new SupersonicAdsPublisherAgent();
	private OnBrandConnectStateChangedListener listener;
	private int availableAds;

	public static SupersonicAdsPublisherAgent getInstance() {
		return instance;
	}

	public void initializeBrandConnnect(Context context, String applicationKey, String userId,
			OnBrandConnectStateChangedListener listener, boolean shouldGetLocation, Map<String, String> extraParameters) {
		Log.i(TAG, "initializeBrandConnnect: " + applicationKey + ", " + userId + ", " + extraParameters);
		this.listener = listener;
		availableAds = 1;
		listener.onInitSuccess(new BrandConnectParameters(availableAds));
	}

	public void showBrandConnect(Context context) {
		Log.i(TAG, "showBrandConnect, available: " + availableAds);
		if(availableAds > 0) {
			--availableAds;
			listener.onAdFinished("ad_finished", CREDITS);
		}
		else {
			listener.noMoreOffers();
		}
	}

	public void release(Context context) {
		Log.i(TAG, "release");
	}
}
