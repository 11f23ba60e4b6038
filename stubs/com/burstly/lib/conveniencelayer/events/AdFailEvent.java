// Stand-in for the Burstly SDK's event type (com.burstly.lib.conveniencelayer.events.AdFailEvent).
package com.burstly.lib.conveniencelayer.events;

public class AdFailEvent {
}
