/*
 * Static bridge between native game code and Android-side services. It declares the native entry
 * points and gives static Java methods that pass sound, payment, ads, analytics, social,
 * leaderboard and asset requests on to their helpers. Text methods decode UTF-8 byte arrays and
 * scale the requested height by FONT_SCALE before handing work to Cocos2dxBitmap. The only shared
 * value is FONT_SCALE; the analytics methods also log free memory first when TRACE is set.
 */
package com.lansaria.ttf2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.payment.sdk.pay.PayMethod;
import com.lansaria.ttf2.font.Cocos2dxBitmap;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GameBridge {
	/**
	 * Each of the three text methods multiplies the height it is given by this factor, so a height
	 * of 40 becomes a text size of 24.0 passed to Cocos2dxBitmap.
	 */
	private static final float FONT_SCALE = 0.6f;

	/**
	 * Catches every Exception itself, so a failed memory query only logs an error and does not
	 * break the analytics call that invoked it.
	 */
	private static void logFreeMemory()	{
		try {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		    ActivityManager activityManager = (ActivityManager) TapTheFrog2Activity.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		    activityManager.getMemoryInfo(mi);
		    // Integer division by 1048576 truncates to whole megabytes, so 3,500,000 available
		    // bytes logs as 3.
		    long availableMegs = mi.availMem  / 1048576L;

		    if (TapTheFrog2Activity.TRACE) Log.d("TTF_mem", "Free mem: " + availableMegs);
		} catch (Exception e) {
	        Log.e("TTF_mem", "logFreeMemory error", e);
	    }
    }
	
	// Native
	public static native void native_start(String aAppFolder, Object aContext, String aAssetsFolder, String acetId, String appId);
	/**
	 * Native methods are bound to a loaded native library; calling one before the library is
	 * loaded throws UnsatisfiedLinkError.
	 */
	public static native void native_pause();
	public static native void native_resume();
	public static native void native_gl_resize(int width, int height);
	public static native void native_on_touch(int aState, float aX, float aY);
	public static native void native_back_pressed();
	public static native void native_google_cancel(int aId);
	public static native void native_google_buy_result(int aId, int aResult); 
	public static native void native_gl_render();
	public static native void native_gl_resume(); 
	public static native void fbInviteEnd(Object[] codes);	
	
	public static native void nativeInitBitmapDC(int width, int height, byte name[]);
	
	public static native void native_get_jar_result(int aId, int aPrice, int aCash);
	
	public static native void native_failed_load_ad(int aBannerId);
	public static native void videoAdsFinished(int cashBillId, int staticBillId);

	public static native void onAlarmTimer();
	public static native void onGameCenterSignIn(boolean result);
	
	public static void logFlurryEvent(String key) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}

		// Any key starting with BuyRemoveAds, such as BuyRemoveAdsDone, goes to
		// GoogleBillingHelper.logEvent with null parameters instead of straight to Flurry.
		if (key.startsWith("BuyRemoveAds")) {
			GoogleBillingHelper.logEvent(key, null);
		} else {
			if (TapTheFrog2Activity.TRACE) Log.d("TTF_f", "logFlurryEvent: " + key);
			FlurryAgent.logEvent(key);
		}
	}
	
	public static void logFlurryTimedEvent(String key) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
		// The true flag starts a timed event; endFlurryTimedEvent with the same key closes it.
		FlurryAgent.logEvent(key, true);
	}
	
	public static void endFlurryTimedEvent(String key) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
		FlurryAgent.endTimedEvent(key);
		
	}
	
	public static void logFlurryEventParam(String key, String param, String val) {
		if (TapTheFrog2Activity.TRACE) {
			logFreeMemory();
		}
		// The map always holds exactly one pair, and only a key equal to BuyClock is routed to the
		// billing helper.
		Map<String, String> params = new HashMap<String, String>(); 
		params.put(param, val);
		
		if ("BuyClock".equals(key)) {
			GoogleBillingHelper.logEvent(key, params);
		} else {
			if (TapTheFrog2Activity.TRACE) Log.d("TTF_f", "logFlurryEventParam: " + key + ", " + "key: " + param + ", param: " + val);
			FlurryAgent.logEvent(key, params);
		}
	}
	
	public static void playVideo() {
		TapTheFrog2Activity.playVideo();
	}
	
	public static void openShareUrl(String aSubject, String aText) {
		TapTheFrog2Activity.openShareUrl(aSubject, aText);
	}
	
	public static void facebookPost(String aLink, String aPictureUrl, String aName, String aCaption, String aMessage) {
		FacebookHelper.facebookPost(aLink, aPictureUrl, aName, aCaption, aMessage);
	}
	
	public static void releaseSound(int aSound) {
		TapTheFrog2Sound.releaseSound(aSound);
	}
	
	public static void loadSound(String aFileName, int aSound, int aLooped, boolean load) {
		TapTheFrog2Sound.loadSound(aFileName, aSound, aLooped, load);
	}
	
	public static void playMusic(int aSound) {
		// Music and effects are skipped while the activity reports paused; the volume and stop
		// calls below pass through either way.
		if (!TapTheFrog2Activity.isPaused()) {
			if (TapTheFrog2Activity.TRACE) Log.i("TTF", "playMusic: " + aSound );
			TapTheFrog2Sound.playMusic(aSound);
		} else {
			if (TapTheFrog2Activity.TRACE) Log.e("TTF", "playMusic: TapTheFrog2Activity.isPaused()");
		}
	}
	
	public static void playSfx(int aSound) {
		if (!TapTheFrog2Activity.isPaused()) {
			TapTheFrog2Sound.playSfx(aSound);
		}
	}
	
	public static void setSfxVolume(int aSound, float aVolume) {
		TapTheFrog2Sound.setSfxVolume(aSound, aVolume);
	}

	public static void setMusicVolume(int aSound, float aVolume) {
		TapTheFrog2Sound.setMusicVolume(aSound, aVolume);
	}
	
	public static void stopMusic(int aSound) {
		TapTheFrog2Sound.stopMusic(aSound);
	}
	
	public static void stopSfx(int aSound) {
		TapTheFrog2Sound.stopSfx(aSound);
	}
	
	public static void log(int aCode) {
		System.out.println("log" + aCode);
	}
	
	public static void nativeCrashed() {
		Log.e("TTF", "nativeCrashed");
		logFlurryEvent("nativeCrashed");
		// The exception is only built to print the Java stack trace and is never thrown, so
		// execution continues normally.
		new RuntimeException("crashed here (native trace should follow after the Java trace)").printStackTrace();
	}
	
	public static void exitGame() {
		PayMethod.getInstance().exitGame();
	}
	
	public static void inviteFbFriend(byte[] aTitle, byte[] aMessage) {
		FacebookHelper.inviteFriend(aTitle, aMessage);
	}
	
	public static byte[] BillingHelper_getPrices(int index) {
		return GoogleBillingHelper.getPrices(index);
	}
	
	/**
	 * Purchases go to PayMethod.pay with the id and number as given; GoogleBillingHelper is not
	 * called here.
	 */
	public static void GoogleBillingHelper_doBuy(int aId, int aNumber) {
		System.out.println("index" + aId + "number" + aNumber);
		PayMethod.getInstance().pay(aId, aNumber);
	}
	
	public static void GoogleBillingHelper_restore() {
		GoogleBillingHelper.restore();
	}
	
	public static boolean canShowAds(int id) {
		return AddHelper.canShowAds(id);
	}
	
	public static void loadAds(int id) {

	}
	
	public static void showBanner(int id) {
		AddHelper.showBanner(id);
	}
	
	public static void createFontBitmap(byte[] name, int height, int align, int width, int fontId) {
		String text = "";
		try {
			// UTF-8 is a charset every Java platform must support, so the catch is not expected to
			// run; if it did, the text would stay empty.
			text = new String(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			if (TapTheFrog2Activity.TRACE) Log.e("TTF", "createFontBitmap", e);
		}
		// map the native alignment code to the bitmap's horizontal alignment value
		int alignmentHorizontal = 0;
		// Codes 1, 4 and 7 map to 3 and codes 2, 5 and 8 map to 2; any other code, for example 0
		// or 6, maps to 0, so align 5 yields 2.
		switch (align) {
		case 1:
		case 4:
		case 7:
			alignmentHorizontal = 3;
			break;
			
		case 2:
		case 5:
		case 8:
			alignmentHorizontal = 2;
			break;
			
		default:
			alignmentHorizontal = 0;
			break;
		}

		// ORing with 0 leaves the value unchanged, so alignment equals alignmentHorizontal.
		int alignment = alignmentHorizontal | 0;
		// font 1 is drawn in yellow, all others in white
		Cocos2dxBitmap.createTextBitmap(text, "Arial", height * FONT_SCALE, 0, width, alignment, fontId == 1 ? Color.YELLOW : Color.WHITE);
	}
	
	public static float mesureSimpleStringWidth(byte[] name, int height) {
		String text = "";
		try {
			text = new String(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			if (TapTheFrog2Activity.TRACE) Log.e("TTF", "mesureSimpleStringWidth", e);
		}
		
		// The width comes from Cocos2dxBitmap.measureString with the scaled size, so a height of
		// 30 is measured at 18.0.
		return Cocos2dxBitmap.measureString(text, height * FONT_SCALE);
	}
	
	public static float getTextHeight(byte[] name, int height, float width) {
		String text = "";
		try {
			text = new String(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			if (TapTheFrog2Activity.TRACE) Log.e("TTF", "getTextHeight", e);
		}
		
		// The height is measured at the scaled size within the given width, so wrapping at that
		// width sets the result.
		return Cocos2dxBitmap.measureStringHeight(text, height * FONT_SCALE, width);
	}
	
	public static void GetJarHelper_startGetJar(int index, int price, int number) {
		// A negative index returns at once without reaching GetJarHelper.
		if (index < 0) {
			return;
		}
		
		GetJarHelper.startGetJar(index, price, number);
	}
	
	public static byte[] loadFromAsset(String aFileName, float aScale) {
		byte[] result = null;
		try {
			// Any exception leaves result null, so callers must handle a null array for a missing
			// or failed asset.
			result = Utils.loadFromAsset(aFileName, aScale);
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE) Log.e("TTF", "loadFromAsset faled", e);
		}
		return result;
	}
	
	public static void initGetJar() {
		GetJarHelper.initPrice();
	}
	
	public static int getGetJarPrice(int index) {
		return GetJarHelper.getGetJarPrice(index);
	}
	
	public static void startAds() {
		AddHelper.startAds();
	}
	
	public static void showLeaderboards() {
		TapTheFrog2Activity.getActivity().showLeaderboards();
	}
	
	public static void showAchievements() {
		TapTheFrog2Activity.getActivity().showAchievements();		
	}
	
	public static boolean isGameCenterSignIn() {
		return TapTheFrog2Activity.getActivity().isGameCenterSignIn();
	}
	
	public static void unlockAchievement(String id) {
		try {
			// Failures are swallowed and logged only when TRACE is set, so the caller gets no
			// signal that the unlock failed.
			TapTheFrog2Activity.getActivity().unlockAchievement(id);
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE) Log.e("TTF", "unlockAchivment failed", e);
		}
	}
	
	public static void updateScore(String id, int score) {
		try {
			// Errors are handled like unlockAchievement and logged under the same message text, so
			// a log entry does not show which of the two failed.
			TapTheFrog2Activity.getActivity().updateScore(id, score);
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE) Log.e("TTF", "unlockAchivment failed", e);
		}
	}
}
