/*
 * Checks what TapTheFrog2Activity hands native_start while it is set up. NativeStart replaces that
 * native method on GameBridge and keeps its five arguments in a static array, which the test reads
 * back by position.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Ttf2StartTest.NativeStart.class)
public class Ttf2StartTest {
	/** Stands in for the native side of native_start and keeps what it was handed. */
	@Implements(GameBridge.class)
	public static class NativeStart {
		/**
		 * Null until native_start runs; each call replaces the previous arguments.
		 */
		static Object[] args;

		@Implementation
		protected static void native_start(String aAppFolder, Object aContext, String aAssetsFolder, String acetId, String appId) {
			args = new Object[] {aAppFolder, aContext, aAssetsFolder, acetId, appId};
		}
	}

	@Test
	public void startHandsTheNativeGameItsFoldersLocaleAndDeviceId() {
		// ANDROID_ID is set before setup because native_start has already run by the time setup
		// returns.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		TapTheFrog2Activity activity = Robolectric.buildActivity(TapTheFrog2Activity.class).setup().get();

		// Checked by position, not by parameter name: APK path, AssetManager, files folder,
		// default locale, then ANDROID_ID.
		assertEquals(activity.getApplicationInfo().sourceDir, NativeStart.args[0]);
		assertSame(activity.getAssets(), NativeStart.args[1]);
		assertEquals(activity.getFilesDir().toString(), NativeStart.args[2]);
		assertEquals(Locale.getDefault().toString(), NativeStart.args[3]);
		assertEquals("device-7", NativeStart.args[4]);
	}
}
