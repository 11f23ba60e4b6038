package com.example.towerdemogame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.towerdemogame.game.view.MenuView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the tower game as a player would: starts MainActivity as the program does, then taps the shown
 * view, presses BACK and draws frames (the screen fades run on drawn frames).
 */
public class TowerDriver {
	public static ActivityController<MainActivity> controller;
	static Canvas canvas;

	/** Starts MainActivity and waits for the loading screen to hand over to the main menu. */
	public static MainActivity start() throws InterruptedException {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		canvas = new Canvas(Bitmap.createBitmap(MainActivity.width, MainActivity.height, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 200 && !(MainActivity.mView instanceof MenuView); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(MainActivity.mView instanceof MenuView);
		frames(12);
		return controller.get();
	}

	/** Runs the main looper and draws the shown view, n times. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			MainActivity.mView.draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches the shown view at (x, y) and lifts, then draws enough frames for a screen change. */
	public static void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		MainActivity.mView.dispatchTouchEvent(down);
		MainActivity.mView.dispatchTouchEvent(up);
		frames(14);
	}

	/** Presses BACK on the activity, then draws enough frames for a screen change. */
	public static void back() {
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(14);
	}
}
