// Stand-in for the Burstly SDK's listener adapter (com.burstly.lib.conveniencelayer.BurstlyListenerAdapter):
// every callback does nothing until it is overridden.
package com.burstly.lib.conveniencelayer;

import com.burstly.lib.conveniencelayer.events.AdCacheEvent;
import com.burstly.lib.conveniencelayer.events.AdDismissFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdFailEvent;
import com.burstly.lib.conveniencelayer.events.AdPresentFullscreenEvent;

public class BurstlyListenerAdapter {
	public void onFail(BurstlyBaseAd ad, AdFailEvent event) {
	}

	public void onPresentFullscreen(BurstlyBaseAd ad, AdPresentFullscreenEvent event) {
	}

	public void onDismissFullscreen(BurstlyBaseAd ad, AdDismissFullscreenEvent event) {
	}

	public void onCache(BurstlyBaseAd ad, AdCacheEvent event) {
	}
}
