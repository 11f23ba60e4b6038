// Stand-in for the Flurry Ads SDK (com.flurry.android.FlurryAds): a fetched ad space holds one ad
// at once; displaying it draws nothing, reports it opened and closed, and uses it up. Displaying a
// space with no ad reports that no ad was received.
package com.flurry.android;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class FlurryAds {
	private static final String TAG = "FlurryAds";
	private static FlurryAdListener adListener;
	private static final Set<String> fetchedSpaces = new HashSet<String>();

	public static void setAdListener(FlurryAdListener listener) {
		adListener = listener;
	}

	public static void fetchAd(Context context, String adSpace, ViewGroup viewGroup, FlurryAdSize size) {
		Log.i(TAG, "fetchAd: " + adSpace + ", " + size);
		fetchedSpaces.add(adSpace);
		adListener.spaceDidReceiveAd(adSpace);
	}

	public static void displayAd(Context context, String adSpace, ViewGroup viewGroup) {
		Log.i(TAG, "displayAd: " + adSpace);
		if(fetchedSpaces.remove(adSpace)) {
			adListener.onAdOpened(adSpace);
			adListener.onAdClosed(adSpace);
		}
		else {
			adListener.spaceDidFailToReceiveAd(adSpace);
		}
	}
}
