// Stand-in for the Vungle SDK (com.vungle.sdk.VunglePub): init fetches one video; displayAdvert
// draws nothing, reports the video started, watched to its end and ended, and uses it up.
package com.vungle.sdk;

import android.content.Context;
import android.util.Log;

public class VunglePub {
	private static final String TAG = "VunglePub";
	// length in seconds reported for every video
	private static final double VIDEO_LENGTH = 15.0;
	private static EventListener eventListener;
	private static boolean videoAvailable;

	public interface EventListener {
		void onVungleView(double watched, double length);

		void onVungleAdStart();

		void onVungleAdEnd();
	}

	public static void init(Context context, String appId) {
		Log.i(TAG, "init: " + appId);
		videoAvailable = true;
	}

	public static void setEventListener(EventListener listener) {
		eventListener = listener;
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static boolean isVideoAvailable() {
		return videoAvailable;
	}

	public static void displayAdvert() {
		Log.i(TAG, "displayAdvert, available: " + videoAvailable);
		if(videoAvailable) {
			videoAvailable = false;
			eventListener.onVungleAdStart();
			eventListener.onVungleView(VIDEO_LENGTH, VIDEO_LENGTH);
			eventListener.onVungleAdEnd();
		}
	}
}
