package com.lansaria.ttf2;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Logs each Chartboost interstitial shown and reports one that failed to load to the native game.
 * Both Chartboost banner codes show the same interstitial, so both are reported as
 * BannerTypeChartboost.
 */
public class ChartboostDelegateImp implements ChartboostDelegate {

	@Override
	public void didShowInterstitial(String location) {
		AddHelper.logAdEvent(AddHelper.BannerTypeChartboost, AddHelper.EventLogType.view);
	}

	@Override
	public void didFailToLoadInterstitial(String location) {
		if(TapTheFrog2Activity.TRACE)
			Log.e(AddHelper.TAG, "Chartboost didFailToLoadInterstitial: " + location);
		GameBridge.native_failed_load_ad(AddHelper.BannerTypeChartboost);
	}
}
