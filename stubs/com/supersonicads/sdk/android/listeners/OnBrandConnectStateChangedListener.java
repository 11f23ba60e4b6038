// Stand-in for the SupersonicAds SDK's BrandConnect listener
// (com.supersonicads.sdk.android.listeners.OnBrandConnectStateChangedListener).
package com.supersonicads.sdk.android.listeners;

import com.supersonicads.sdk.android.BrandConnectParameters;

public interface OnBrandConnectStateChangedListener {
	void onInitSuccess(BrandConnectParameters brandConnectParameters);

	void onInitFail(int error, String description);

	void onAdFinished(String action, int credits);

	void noMoreOffers();
}
