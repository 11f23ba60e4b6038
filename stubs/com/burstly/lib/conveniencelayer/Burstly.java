// Stand-in for the Burstly SDK's convenience layer entry point (com.burstly.lib.conveniencelayer.Burstly):
// it logs the lifecycle calls and hands out the one currency manager.
package com.burstly.lib.conveniencelayer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.burstly.lib.currency.CurrencyManager;

public class Burstly {
	static final String TAG = "Burstly";
	private static final CurrencyManager currencyManager = new CurrencyManager();

	public static void init(Context context, String appId) {
		Log.i(TAG, "init: " + appId);
	}

	public static void onPauseActivity(Activity activity) {
		Log.i(TAG, "onPauseActivity");
	}

	public static void onResumeActivity(Activity activity) {
		Log.i(TAG, "onResumeActivity");
	}

	public static void onDestroyActivity(Activity activity) {
		Log.i(TAG, "onDestroyActivity");
	}

	public static CurrencyManager getCurrencyManager() {
		return currencyManager;
	}
}
