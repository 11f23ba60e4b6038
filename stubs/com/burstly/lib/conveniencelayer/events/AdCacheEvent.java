// Stand-in for the Burstly SDK's event type (com.burstly.lib.conveniencelayer.events.AdCacheEvent).
package com.burstly.lib.conveniencelayer.events;

public class AdCacheEvent {
}
