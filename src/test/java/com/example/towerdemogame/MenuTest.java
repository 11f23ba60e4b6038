package com.example.towerdemogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.towerdemogame.game.view.MenuView;
import com.example.towerdemogame.util.sound.MuAuPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/** Reads a field of o (or of its superclasses), then the next field of that, and so on. */
	static Object field(Object o, String... path) throws Exception {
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

	/** The view the screen shows (MainActivity.mView is the view built last, maybe not shown yet). */
	static android.view.View shown() {
		return ((ViewGroup) TowerDriver.controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the main looper and draws the shown view, n times, so its fades run as on a screen. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			shown().draw(TowerDriver.canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps the middle of a drawn button through the activity's window, as the screen hands a touch on
	 * (the views do not take the gesture, so only its ACTION_DOWN reaches them), then draws frames
	 * enough for a screen change and the next screen's fade-in.
	 */
	static void tap(RectF r) {
		long now = SystemClock.uptimeMillis();
		MainActivity a = TowerDriver.controller.get();
		a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		a.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
		frames(26);
	}

	static void tap(Object o, String... path) throws Exception {
		tap((RectF) field(o, path));
	}

	@Test
	public void settingsHelpAndExit() throws Exception {
		TowerDriver.start();
		MenuView menu = (MenuView) MainActivity.mView;

		tap(menu, "setRect");
		assertEquals(2, menu.scene);
		tap(menu, "sd", "musicRect");
		assertFalse(MuAuPlayer.isStartMusic);
		tap(menu, "sd", "musicRect");
		assertTrue(MuAuPlayer.isStartMusic);
		tap(menu, "sd", "SoundRect");
		assertFalse(MuAuPlayer.isStartSound);
		tap(menu, "sd", "SoundRect");
		assertTrue(MuAuPlayer.isStartSound);
		assertTrue(field(MuAuPlayer.muaup, "soundPool") != null);
		tap(menu, "sd", "backRect");
		assertEquals(0, menu.scene);

		tap(menu, "helpRect");
		assertEquals(1, menu.scene);
		tap(menu, "hd", "backRect");
		assertEquals(0, menu.scene);

		tap(menu, "exitRect");
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertTrue(shown() == menu);

		TowerDriver.back();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != exit && again.isShowing());
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission p) { }
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("confirm did not end the process");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}
}
