package com.lansaria.ttf2;

import android.util.Log;

import com.flurry.android.FlurryAdListener;

/**
 * Keeps AddHelper.flurryAddEnable in step with the Flurry ad space: it is on while a fetched ad
 * waits to be shown and off once that ad has been closed or none was received. An ad that could
 * not be received is reported to the native game.
 */
public class FlurryAdHalper implements FlurryAdListener {

	@Override
	public void spaceDidReceiveAd(String adSpace) {
		if(TapTheFrog2Activity.TRACE)
			Log.i(AddHelper.TAG, "Flurry spaceDidReceiveAd: " + adSpace);
		AddHelper.flurryAddEnable = true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		if(TapTheFrog2Activity.TRACE)
			Log.e(AddHelper.TAG, "Flurry spaceDidFailToReceiveAd: " + adSpace);
		AddHelper.flurryAddEnable = false;
		GameBridge.native_failed_load_ad(AddHelper.BannerTypeFlurry);
	}

	@Override
	public void onAdOpened(String adSpace) {
		AddHelper.logAdEvent(AddHelper.BannerTypeFlurry, AddHelper.EventLogType.view);
	}

	@Override
	public void onAdClosed(String adSpace) {
		if(TapTheFrog2Activity.TRACE)
			Log.i(AddHelper.TAG, "Flurry onAdClosed: " + adSpace);
		AddHelper.flurryAddEnable = false;
	}
}
