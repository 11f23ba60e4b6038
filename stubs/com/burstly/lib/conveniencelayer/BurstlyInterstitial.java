// Stand-in for the Burstly SDK's interstitial (com.burstly.lib.conveniencelayer.BurstlyInterstitial):
// cacheAd holds one ad; showAd draws nothing, reports the fullscreen present and dismiss, credits
// the Burstly currency balance and uses the ad up. An interstitial created with autoCache holds an
// ad from the start and caches the next one after each show.
package com.burstly.lib.conveniencelayer;

import android.app.Activity;
import android.util.Log;

import com.burstly.lib.conveniencelayer.events.AdCacheEvent;
import com.burstly.lib.conveniencelayer.events.AdDismissFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdFailEvent;
import com.burstly.lib.conveniencelayer.events.AdPresentFullscreenEvent;

import java.util.ArrayList;
import java.util.List;

public class BurstlyInterstitial extends BurstlyBaseAd {
	// currency credited for each interstitial shown
	private static final int REWARD = 1;
	private final String zoneId;
	private final boolean autoCache;
	private final List<BurstlyListenerAdapter> listeners = new ArrayList<BurstlyListenerAdapter>();
	private boolean cachedAd;

	public BurstlyInterstitial(Activity activity, String zoneId, String viewName, boolean autoCache) {
		this.zoneId = zoneId;
		this.autoCache = autoCache;
		cachedAd = autoCache;
		Log.i(Burstly.TAG, "BurstlyInterstitial: " + zoneId + ", " + viewName + ", autoCache: " + autoCache);
	}

	public void setTargetingParameters(String parameters) {
		Log.i(Burstly.TAG, "setTargetingParameters " + zoneId + ": " + parameters);
	}

	public void addBurstlyListener(BurstlyListenerAdapter listener) {
		listeners.add(listener);
	}

	public boolean hasCachedAd() {
		return cachedAd;
	}

	public void cacheAd() {
		Log.i(Burstly.TAG, "cacheAd: " + zoneId);
		cachedAd = true;
		for(BurstlyListenerAdapter listener : listeners) {
			listener.onCache(this, new AdCacheEvent());
		}
	}

	public void showAd() {
		Log.i(Burstly.TAG, "showAd: " + zoneId + ", cached: " + cachedAd);
		if(!cachedAd) {
			for(BurstlyListenerAdapter listener : listeners) {
				listener.onFail(this, new AdFailEvent());
			}
			return;
		}
		cachedAd = false;
		for(BurstlyListenerAdapter listener : listeners) {
			listener.onPresentFullscreen(this, new AdPresentFullscreenEvent());
		}
		Burstly.getCurrencyManager().increaseBalance(REWARD);
		for(BurstlyListenerAdapter listener : listeners) {
			listener.onDismissFullscreen(this, new AdDismissFullscreenEvent());
		}
		if(autoCache) {
			cacheAd();
		}
	}
}
