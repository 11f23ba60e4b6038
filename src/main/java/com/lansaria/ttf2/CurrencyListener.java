package com.lansaria.ttf2;

import android.util.Log;

import com.burstly.lib.feature.currency.ICurrencyListener;

/**
 * Turns Burstly currency into a reward for the game. A positive balance is spent at once and
 * credited through GameBridge.videoAdsFinished, as the Supersonic and Vungle rewards are. While
 * the balance is still 0, the check is repeated every 4 seconds until requestCounter runs out;
 * AddHelper sets it to 5 just before it shows a Burstly interstitial.
 */
public class CurrencyListener implements ICurrencyListener {
	// the banner code of AddHelper.BannerTypeBurstly, which is private there
	private static final int BannerTypeBurstly = 2;
	static int requestCounter = 0;

	@Override
	public void didUpdateBalance(int balance) {
		if(TapTheFrog2Activity.TRACE)
			Log.i(AddHelper.TAG, "Burstly balance: " + balance + ", requestCounter: " + requestCounter);

		if(balance > 0) {
			requestCounter = 0;
			AddHelper.getCurrencyManager().decreaseBalance(balance);
			GameBridge.videoAdsFinished(BannerTypeBurstly, balance);
		}
		else if(requestCounter > 0) {
			--requestCounter;
			AddHelper.checkForUpdatedBalanceTimerStatic();
		}
	}
}
