/*
 * Checks the main menu's settings, help and exit on a started game. The music and sound switches
 * of the settings dialog "sd" are checked against MuAuPlayer's static flags, its MediaPlayer and
 * its sound pool. A new menu, built after a trip to hero select and back, must show both switches
 * off. Exit's negative button keeps the menu. BACK then opens a second exit dialog, and its
 * positive button must call System.exit(0), which the test catches by a SecurityManager that
 * throws from checkExit.
 */
package com.example.towerdemogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.example.towerdemogame.TowerDriver.field;
import static com.example.towerdemogame.TowerDriver.shown;
import static com.example.towerdemogame.TowerDriver.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;

import com.example.towerdemogame.game.view.MenuView;
import com.example.towerdemogame.util.sound.MuAuPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void settingsHelpAndExit() throws Exception {
		TowerDriver.start();
		MenuView menu = (MenuView) MainActivity.mView;

		MediaPlayer music = (MediaPlayer) field(MuAuPlayer.muaup, "musicPlayer");
		assertTrue(music.isPlaying() && music.isLooping());
		tap(menu, "setRect");
		assertEquals(2, menu.scene);
		tap(menu, "sd", "musicRect");
		assertFalse(MuAuPlayer.isStartMusic);
		assertFalse(music.isPlaying());
		tap(menu, "sd", "musicRect");
		assertTrue(MuAuPlayer.isStartMusic);
		// Reads the field again, so the checks below use whatever player it holds after music is
		// switched back on, not the one stopped above.
		music = (MediaPlayer) field(MuAuPlayer.muaup, "musicPlayer");
		assertTrue(music.isPlaying() && music.isLooping());
		tap(menu, "sd", "SoundRect");
		assertFalse(MuAuPlayer.isStartSound);
		assertNull(field(MuAuPlayer.muaup, "soundPool"));
		tap(menu, "sd", "SoundRect");
		assertTrue(MuAuPlayer.isStartSound);
		assertTrue(field(MuAuPlayer.muaup, "soundPool") != null);
		tap(menu, "sd", "musicRect");
		tap(menu, "sd", "SoundRect");	// both off, then a new menu
		tap(menu, "sd", "backRect");
		assertEquals(0, menu.scene);
		tap(menu, "startGameRect");
		// BACK from hero select builds the new menu whose switches are read below.
		TowerDriver.back();
		menu = (MenuView) shown();
		tap(menu, "setRect");
		assertEquals(false, field(menu, "sd", "bgMu"));	// its switches show off
		assertEquals(false, field(menu, "sd", "sou"));
		tap(menu, "sd", "musicRect");
		assertTrue(MuAuPlayer.isStartMusic);	// one tap turns music on
		tap(menu, "sd", "backRect");

		tap(menu, "helpRect");
		assertEquals(1, menu.scene);
		tap(menu, "hd", "backRect");
		assertEquals(0, menu.scene);

		tap(menu, "exitRect");
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the main looper so the work the click posts, and the toast, happen before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertTrue(shown() == menu);

		TowerDriver.back();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != exit && again.isShowing());
		SecurityManager before = System.getSecurityManager();
		// Allows every other permission check, so only System.exit changes: it becomes a
		// SecurityException carrying the exit status.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission p) { }
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Reached only if the positive button returned without exiting.
			fail("confirm did not end the process");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Puts back the manager found before, so later tests in the same JVM can exit
			// normally.
			System.setSecurityManager(before);
		}
	}
}
