// Stand-in for the Google Play games sample base activity
// (com.google.example.games.basegameutils.BaseGameActivity).
// Sign-in signs in a local player at once and never fails; there is no automatic sign-in, so the
// lifecycle methods are Activity's own.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private final GamesClient mGamesClient = new GamesClient();
	private boolean mSignedIn = false;
	private boolean mDebugLog = false;
	private String mDebugTag = "BaseGameActivity";

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	protected GamesClient getGamesClient() {
		return mGamesClient;
	}

	protected boolean isSignedIn() {
		return mSignedIn;
	}

	/**
	 * Signs the local player in and reports success on the UI thread.
	 */
	protected void beginUserInitiatedSignIn() {
		mSignedIn = true;
		if (mDebugLog) Log.d(mDebugTag, "local player signed in");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onSignInSucceeded();
			}
		});
	}

	protected void enableDebugLog(boolean enabled, String tag) {
		mDebugLog = enabled;
		mDebugTag = tag;
	}

	/**
	 * Returns null: sign-in never fails.
	 */
	protected ConnectionResult getSignInError() {
		return null;
	}
}
