/*
 * Uses AdsTest's start and frame helpers, with NativeGame recording calls, to check the GL view's
 * renderer callbacks, touch forwarding and the reminder alarm. The first test calls the renderer
 * methods directly, as the GL thread would, and polls for the touch because it reaches the game
 * from another thread. The second test reads the alarm scheduled at start and fires it twice while
 * the activity is paused. It then checks that the stored count reaches the game as one
 * onAlarmTimer call on the frames after resume.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

import java.util.Arrays;

/** The GL view and touch (N13) and the reminder alarm (N11). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeGame.class)
public class GlAlarmTest {
	@Test
	public void glViewDrivesTheNativeRendererAndTouches() throws Exception {
		ActivityController<TapTheFrog2Activity> c = AdsTest.start(true);
		GlTTF2View view = (GlTTF2View) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(1);
		GlTTF2View.recreateGl = false; // a static another test may leave set
		NativeGame.calls.clear();
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, 800, 480);
		view.onDrawFrame(null);
		// The first onSurfaceCreated adds no native call; only the resize and the render are
		// recorded.
		assertEquals(Arrays.asList("native_gl_resize 800 480", "native_gl_render"), NativeGame.calls);
		// a touch is handed on on the GL thread
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		// Polls up to 200 times at 25 ms, about five seconds, for the touch queued to the GL
		// thread; ACTION_DOWN arrives as 0.
		for (int i = 0; i < 200 && NativeGame.count("native_on_touch 0 10.0 20.0") == 0; i++) Thread.sleep(25);
		assertEquals(1, NativeGame.count("native_on_touch 0 10.0 20.0"));

		// an ad shown over the game has the GL context rebuilt when the game comes back
		GameBridge.showBanner(5);
		// This frame handles the ad. After pause and resume, the next frame calls native_gl_resume
		// once before rendering.
		view.onDrawFrame(null);
		c.pause().resume();
		NativeGame.calls.clear();
		view.onDrawFrame(null);
		view.onDrawFrame(null);
		assertEquals(Arrays.asList("native_gl_resume", "native_gl_render", "native_gl_render"), NativeGame.calls);
		// a new surface after the first is a new context too
		view.onSurfaceCreated(null, null);
		assertEquals(2, NativeGame.count("native_gl_resume"));
	}

	@Test
	public void reminderAlarmIsCountedAndHandedToTheGameOnceOnReturn() throws Exception {
		ActivityController<TapTheFrog2Activity> c = AdsTest.start(false);
		TapTheFrog2Activity activity = c.get();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The alarm is set one day ahead, allowing a second of tolerance.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.triggerAtTime - ShadowSystem.currentTimeMillis(), 1000);
		assertEquals(AlarmService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		c.pause();
		// Two firings while paused raise record 2 to 2; after resume the frames hand the game a
		// single onAlarmTimer and reset the record to 0.
		alarm.operation.send();
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, SQLHelper.readRecord(2, activity));
		c.resume();
		AdsTest.frame(activity);
		AdsTest.frame(activity);
		assertEquals(1, NativeGame.count("onAlarmTimer"));
		assertEquals(0, SQLHelper.readRecord(2, activity));
	}
}
