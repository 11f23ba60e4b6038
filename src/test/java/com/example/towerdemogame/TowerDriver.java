package com.example.towerdemogame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.towerdemogame.game.view.MenuView;
import com.lansaria.game1.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * Plays the tower game as a player would: starts MainActivity as the program does, then taps the shown
 * screen through the activity's window, presses BACK and draws frames (the screen fades run on drawn
 * frames).
 */
public class TowerDriver {
	public static ActivityController<MainActivity> controller;
	static Canvas canvas;
	static Bitmap screen;

	/** Does the device's part for the menu music: the host's MediaPlayer plays only media it is told of (1 s). */
	public static void music() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.lansaria.game1/" + R.raw.menu),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts MainActivity and waits for the loading screen to hand over to the main menu. */
	public static MainActivity start() throws InterruptedException {
		music();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		screen = Bitmap.createBitmap(MainActivity.width, MainActivity.height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
		for (int i = 0; i < 200 && !(shown() instanceof MenuView); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(shown() instanceof MenuView);
		frames(12);
		return controller.get();
	}

	/** The view the screen shows (MainActivity.mView is the view built last, maybe not shown yet). */
	public static View shown() {
		return ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Reads a field of o (or of its superclasses), then the next field of that, and so on. */
	public static Object field(Object o, String... path) throws Exception {
		for (String name : path) {
			Class<?> c = o.getClass();
			Field f = null;
			for (; f == null; c = c.getSuperclass()) {
				try { f = c.getDeclaredField(name); } catch (NoSuchFieldException e) { if (c == Object.class) throw e; }
			}
			f.setAccessible(true);
			o = f.get(o);
		}
		return o;
	}

	/** Runs the main looper and draws the shown view, n times, so its fades run as on a screen. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			shown().draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws a frame and gives the colour it left at (x, y); only a NATIVE graphics test draws pixels. */
	public static int pixel(float x, float y) {
		frames(1);
		return screen.getPixel((int) x, (int) y);
	}

	/**
	 * Taps (x, y) through the activity's window, as the screen hands a touch on (the views do not take
	 * the gesture, so only its ACTION_DOWN reaches them), then draws frames enough for a screen change
	 * and the next screen's fade-in.
	 */
	public static void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		MainActivity a = controller.get();
		a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		frames(26);
	}

	/** Taps the middle of a drawn button. */
	public static void tap(RectF r) {
		tap(r.centerX(), r.centerY());
	}

	/** Taps the middle of the button that field(o, path) holds. */
	public static void tap(Object o, String... path) throws Exception {
		tap((RectF) field(o, path));
	}

	/** Presses BACK on the activity, then draws enough frames for a screen change. */
	public static void back() {
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(26);
	}
}
