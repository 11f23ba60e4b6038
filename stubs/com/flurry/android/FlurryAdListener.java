// Stand-in for the Flurry Ads SDK's listener (com.flurry.android.FlurryAdListener), reduced to the
// callbacks that FlurryAds calls.
package com.flurry.android;

public interface FlurryAdListener {
	void spaceDidReceiveAd(String adSpace);

	void spaceDidFailToReceiveAd(String adSpace);

	void onAdOpened(String adSpace);

	void onAdClosed(String adSpace);
}
