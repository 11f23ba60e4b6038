/*
 * Drives the hero choice screen through TowerDriver's reflection helpers: start the game, tap the
 * menu's start button, then tap hero tiles and the screen's own buttons by field name. A locked
 * hero opens a buy prompt with event 0. Cancelling it closes the prompt, and "go" with that hero
 * still selected only raises a toast and stays on the same screen. Hero 0 opens no prompt, and its
 * "go" leads to the hero properties screen.
 */
package com.example.towerdemogame;

import static com.example.towerdemogame.TowerDriver.field;
import static com.example.towerdemogame.TowerDriver.shown;
import static com.example.towerdemogame.TowerDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.HeroSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeroSelectTest {
	@Test
	public void lockedHeroAsksToBuyAndGoWithAnUnlockedHeroShowsItsProperties() throws Exception {
		TowerDriver.start();
		tap(shown(), "startGameRect");
		HeroSelectView hsv = (HeroSelectView) shown();
		RectF[] heroes = (RectF[]) field(hsv, "heroRect");

		tap(heroes[1]);
		assertEquals(1, HeroSelectView.selectId);
		assertTrue(hsv.mft.eventToastShow);
		assertEquals(0, hsv.mft.eventId);
		tap(hsv, "mft", "cancel");
		assertFalse(hsv.mft.stateShow);
		tap(hsv, "go");
		assertTrue(hsv.mft.toastShow);
		assertSame(hsv, shown());
		// Dismisses the toast so that the tap on hero 0 below is not taken by it.
		tap(hsv, "mft", "conform");

		tap(heroes[0]);
		assertEquals(0, HeroSelectView.selectId);
		assertFalse(hsv.mft.stateShow);
		tap(hsv, "go");
		assertTrue(shown() instanceof HeroProView);
	}
}
