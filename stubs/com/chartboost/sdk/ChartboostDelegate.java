// Stand-in for the Chartboost SDK's delegate (com.chartboost.sdk.ChartboostDelegate), reduced to
// the callbacks Chartboost calls.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didShowInterstitial(String location);

	void didFailToLoadInterstitial(String location);
}
