// Stand-in for the Flurry Analytics SDK (com.flurry.android.FlurryAgent): it only logs what it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession: " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "logEvent: " + eventId);
	}

	/**
	 * The timed flag is only logged here, while Flurry's agent times the event until
	 * endTimedEvent.
	 */
	public static void logEvent(String eventId, boolean timed) {
		Log.i(TAG, "logEvent: " + eventId + ", timed: " + timed);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "logEvent: " + eventId + ", " + parameters);
	}

	public static void endTimedEvent(String eventId) {
		Log.i(TAG, "endTimedEvent: " + eventId);
	}
}
