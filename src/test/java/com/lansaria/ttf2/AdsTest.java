/*
 * Drives TapTheFrog2Activity under Robolectric, with NativeGame recording GameBridge's native
 * side, and checks ads, analytics and crash reporting through GameBridge's static calls. The start
 * helper resets NativeGame, fixes the device id and brings the activity up resumed, visible and
 * focused. The frame helper runs one render pass by hand, and queued ad results reach the game
 * during that pass. The log helper joins the ShadowLog lines for one tag so an assertion can
 * search them. GlAlarmTest and MediaTest reuse start and frame. The default uncaught-exception
 * handler is put back after each test because starting the activity replaces it.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ads (N4) and analytics (N5), as the native game asks for them through GameBridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeGame.class)
public class AdsTest {
	/**
	 * Read when JUnit builds the test instance, before any activity starts, so the restore puts
	 * back whatever handler was there first.
	 */
	private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	/**
	 * ads becomes NativeGame.adsOnStart, so native_start calls GameBridge.startAds only when it is
	 * true. The ANDROID_ID device-7 is what the analytics test expects to see attached to rerouted
	 * events. Focus is given by hand so the activity counts as running for the focus rules.
	 */
	static ActivityController<TapTheFrog2Activity> start(boolean ads) {
		NativeGame.reset(ads);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		ActivityController<TapTheFrog2Activity> c = Robolectric.buildActivity(TapTheFrog2Activity.class).setup().visible();
		c.get().onWindowFocusChanged(true);
		return c;
	}

	/** The GL view's renderer draws one frame, as the GL thread does. */
	static void frame(TapTheFrog2Activity activity) {
		((GlTTF2View) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)).onDrawFrame(null);
	}

	/**
	 * Each message ends in a newline, so an assertion can anchor on the end of one event, as with
	 * "logEvent: LevelDone\n".
	 */
	static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) sb.append(item.msg).append('\n');
		return sb.toString();
	}

	@Test
	public void adsShownFromTheRenderLoopRewardTheGameAndAreLogged() {
		TapTheFrog2Activity activity = start(true).get();
		// With ads started, every type from 0 to 7 can be shown.
		for (int type : new int[] {0, 1, 2, 3, 4, 5, 6, 7}) {
			assertTrue("type " + type, GameBridge.canShowAds(type));
		}

		// showBanner only queues the ad: videoAdsFinished 5 0 appears after the next frame, and
		// type 5 then answers false.
		GameBridge.showBanner(5);
		assertEquals(0, NativeGame.count("videoAdsFinished 5 0"));
		frame(activity);
		assertEquals(1, NativeGame.count("videoAdsFinished 5 0"));
		assertFalse(GameBridge.canShowAds(5));

		// Type 3 finishes as 3 1, and both the Flurry and EasyTracker logs name the network that
		// was shown.
		GameBridge.showBanner(3);
		frame(activity);
		assertEquals(1, NativeGame.count("videoAdsFinished 3 1"));
		assertTrue(log("FlurryAgent").contains("logEvent: ShowAd, {view=Vungle}"));
		assertTrue(log("EasyTracker").contains("sendEvent: ShowAd, view, Supersonic, 0"));
	}

	@Test
	public void canShowAdsAnswersFalseForUnknownTypesAndNetworksNeverSetUp() {
		// Without startAds only type 6 answers true here; 101 and -1 are outside the known types.
		// BACK with no Chartboost goes straight to native_back_pressed.
		TapTheFrog2Activity activity = start(false).get();
		assertFalse(GameBridge.canShowAds(101));
		assertFalse(GameBridge.canShowAds(-1));
		// without startAds Chartboost and Burstly zone 4 are never created
		assertFalse(GameBridge.canShowAds(0));
		assertFalse(GameBridge.canShowAds(2));
		assertTrue(GameBridge.canShowAds(6));
		activity.onBackPressed();
		assertEquals(1, NativeGame.count("native_back_pressed"));
	}

	@Test
	public void analyticsEventsReachFlurryOrBillingLog() {
		start(false);
		GameBridge.logFlurryEvent("LevelDone");
		GameBridge.logFlurryEvent("BuyRemoveAds2");
		GameBridge.logFlurryTimedEvent("Level1");
		GameBridge.endFlurryTimedEvent("Level1");
		GameBridge.logFlurryEventParam("Shop", "item", "7");
		GameBridge.logFlurryEventParam("BuyClock", "n", "3");
		// Plain events log as their name, timed events add "timed: true", and events with a
		// parameter log it as a braced map.
		String flurry = log("FlurryAgent");
		assertTrue(flurry.contains("logEvent: LevelDone\n"));
		assertTrue(flurry.contains("logEvent: Level1, timed: true\n"));
		assertTrue(flurry.contains("endTimedEvent: Level1\n"));
		assertTrue(flurry.contains("logEvent: Shop, {item=7}\n"));
		// both rerouted events carry the device id; BuyClock keeps its parameter
		assertTrue(flurry.matches("(?s).*logEvent: BuyRemoveAds2, \\{[^\n]*Android_ID=device-7.*"));
		// The lookahead finds n=3 anywhere on the same line, so the test holds whichever order the
		// map prints its two entries in.
		assertTrue(flurry.matches("(?s).*logEvent: BuyClock, \\{(?=[^\n]*n=3)[^\n]*Android_ID=device-7.*"));
	}

	@Test
	public void uncaughtExceptionReportsFirstThreeFramesCutTo149() {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		// This handler stands in for the one present before start; the activity's handler must
		// report each throwable and then pass it on here, where handedOn records it.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				handedOn.add(e);
			}
		});
		start(false);
		// Five frames are given, but the report holds only m0 to m2, each written as
		// class.method(file:line) followed by a newline.
		Throwable shortTrace = new Throwable("short");
		shortTrace.setStackTrace(frames(5, "a.B"));
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), shortTrace);
		assertTrue(log("EasyTracker").contains("sendEvent: uncaughtException, short, a.B.m0(F.java:1)\na.B.m1(F.java:1)\na.B.m2(F.java:1)\n, 0"));

		Throwable longTrace = new Throwable("long");
		// The long class name makes the three joined frames longer than 149 characters, so the
		// report keeps only their first 149 characters.
		String cls = "com.example.aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa.Cls";
		longTrace.setStackTrace(frames(3, cls));
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), longTrace);
		String full = cls + ".m0(F.java:1)\n" + cls + ".m1(F.java:1)\n" + cls + ".m2(F.java:1)\n";
		assertTrue(log("EasyTracker").contains("sendEvent: uncaughtException, long, " + full.substring(0, 149) + ", 0"));
		// each report goes on to the handler installed before, which ends the process on a device
		assertEquals(Arrays.asList(shortTrace, longTrace), handedOn);
	}

	private static StackTraceElement[] frames(int n, String cls) {
		StackTraceElement[] frames = new StackTraceElement[n];
		for (int i = 0; i < n; i++) frames[i] = new StackTraceElement(cls, "m" + i, "F.java", 1);
		return frames;
	}
}
