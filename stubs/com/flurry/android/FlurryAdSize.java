// Stand-in for the Flurry Ads SDK's ad size (com.flurry.android.FlurryAdSize).
package com.flurry.android;

public enum FlurryAdSize {
	FULLSCREEN
}
