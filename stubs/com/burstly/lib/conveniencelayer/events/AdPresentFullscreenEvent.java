// Stand-in for the Burstly SDK's event type (com.burstly.lib.conveniencelayer.events.AdPresentFullscreenEvent).
package com.burstly.lib.conveniencelayer.events;

public class AdPresentFullscreenEvent {
	// An interstitial is shown fullscreen, not expanded from a banner.
	public boolean isExpandEvent() {
		return false;
	}
}
