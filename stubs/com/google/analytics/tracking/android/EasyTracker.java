// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android.EasyTracker and its
// tracker): it only logs what it is given; null strings are logged as "null" and nothing throws.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static final EasyTracker instance = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public void setContext(Context context) {
		Log.i(TAG, "setContext: " + context);
	}

	public static class Tracker {
		public void sendEvent(String category, String action, String label, Long value) {
			Log.i(TAG, "sendEvent: " + category + ", " + action + ", " + label + ", " + value);
		}

		public void trackException(String description, boolean fatal) {
			Log.i(TAG, "trackException: " + description + ", fatal: " + fatal);
		}

		public void send(String hitType, Map<String, String> params) {
			Log.i(TAG, "send: " + hitType + ", " + params);
		}
	}
}
