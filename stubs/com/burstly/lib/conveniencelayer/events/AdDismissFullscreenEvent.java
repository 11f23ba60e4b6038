// Stand-in for the Burstly SDK's event type (com.burstly.lib.conveniencelayer.events.AdDismissFullscreenEvent).
package com.burstly.lib.conveniencelayer.events;

public class AdDismissFullscreenEvent {
	// An interstitial is closed, not collapsed back into a banner.
	public boolean isCollapseEvent() {
		return false;
	}
}
