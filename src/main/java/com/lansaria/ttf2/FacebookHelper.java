package com.lansaria.ttf2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.nio.charset.Charset;

/**
 * Facebook without its SDK: a post or a friend invite opens Facebook's web dialog in the browser.
 * There is no session, so the activity's lifecycle calls have nothing to do.
 */
class FacebookHelper {
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

	public FacebookHelper(Activity activity, SharedPreferences prefs, Bundle savedInstanceState) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The device id (Settings.Secure.ANDROID_ID).
	 */
	public static String getNumber(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void facebookPost(String aLink, String aPictureUrl, String aName, String aCaption, String aMessage) {
		Uri uri = Uri.parse("https://www.facebook.com/dialog/feed").buildUpon()
				.appendQueryParameter("app_id", APP_ID)
				.appendQueryParameter("link", aLink)
				.appendQueryParameter("picture", aPictureUrl)
				.appendQueryParameter("name", aName)
				.appendQueryParameter("caption", aCaption)
				.appendQueryParameter("description", aMessage)
				.appendQueryParameter("redirect_uri", aLink)
				.build();
		TapTheFrog2Activity.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * The browser does not tell whom the player invited, so the invite ends at once, with no ids.
	 */
	public static void inviteFriend(byte[] aTitle, byte[] aMessage) {
		Charset utf8 = Charset.forName("UTF-8");
		Uri uri = Uri.parse("https://www.facebook.com/dialog/apprequests").buildUpon()
				.appendQueryParameter("app_id", APP_ID)
				.appendQueryParameter("title", new String(aTitle, utf8))
				.appendQueryParameter("message", new String(aMessage, utf8))
				.appendQueryParameter("redirect_uri", "https://www.facebook.com/")
				.build();
		TapTheFrog2Activity.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
		GameBridge.fbInviteEnd(new Object[0]);
	}
}
