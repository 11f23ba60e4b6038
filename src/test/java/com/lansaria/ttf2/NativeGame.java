/*
 * Stands in for GameBridge's native methods in the tests, so the Java side can call the game
 * without its native library. Each shadowed call except native_start is recorded as one string of
 * its name and arguments, such as "native_gl_resize 800 480". The list is synchronized because the
 * GL thread and the test thread both add to it. nativeInitBitmapDC also keeps the pixel array so a
 * test can check its size. Tests call reset before starting an activity, to choose whether
 * native_start starts ads and to drop earlier calls.
 */
package com.lansaria.ttf2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The native game's side of GameBridge in the tests: it keeps each native call it is handed. */
@Implements(GameBridge.class)
public class NativeGame {
	/** Whether native_start asks for ads, as the game does when the player has not bought them off. */
	static boolean adsOnStart;
	static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	static byte[] bitmap;

	static void reset(boolean ads) {
		adsOnStart = ads;
		calls.clear();
	}

	static int count(String call) {
		// frequency iterates the list, so it holds the list's lock while another thread may still
		// be adding.
		synchronized (calls) {
			return Collections.frequency(calls, call);
		}
	}

	@Implementation protected static void native_start(String a, Object b, String c, String d, String e) {
		if (adsOnStart) GameBridge.startAds();
	}
	@Implementation protected static void native_gl_resize(int w, int h) { calls.add("native_gl_resize " + w + " " + h); }
	@Implementation protected static void native_on_touch(int s, float x, float y) { calls.add("native_on_touch " + s + " " + x + " " + y); }
	@Implementation protected static void native_back_pressed() { calls.add("native_back_pressed"); }
	@Implementation protected static void native_gl_render() { calls.add("native_gl_render"); }
	@Implementation protected static void native_gl_resume() { calls.add("native_gl_resume"); }
	@Implementation protected static void fbInviteEnd(Object[] codes) { calls.add("fbInviteEnd " + Arrays.toString(codes)); }
	@Implementation protected static void nativeInitBitmapDC(int w, int h, byte[] pixels) {
		calls.add("nativeInitBitmapDC " + w + " " + h);
		bitmap = pixels;
	}
	@Implementation protected static void native_get_jar_result(int id, int price, int cash) { calls.add("native_get_jar_result " + id + " " + price + " " + cash); }
	@Implementation protected static void videoAdsFinished(int a, int b) { calls.add("videoAdsFinished " + a + " " + b); }
	@Implementation protected static void onAlarmTimer() { calls.add("onAlarmTimer"); }
	@Implementation protected static void onGameCenterSignIn(boolean result) { calls.add("onGameCenterSignIn " + result); }
}
