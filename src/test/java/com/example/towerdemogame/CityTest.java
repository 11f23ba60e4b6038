/*
 * Checks where each tile of the main city leads and what entering each one costs, by tapping fixed
 * screen points. toCity saves the given values, goes to hero properties through toHeroPro, then
 * taps (600, 300) to reach the city.
 */
package com.example.towerdemogame;

import static com.example.towerdemogame.HeroProTest.saved;
import static com.example.towerdemogame.HeroProTest.tap;
import static com.example.towerdemogame.HeroProTest.toHeroPro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainCityView;
import com.example.towerdemogame.game.view.PetAreaView;
import com.example.towerdemogame.game.view.RoundSelectView;
import com.example.towerdemogame.game.view.ShopView;
import com.example.towerdemogame.view.fuben.FubenSelectView;
import com.example.towerdemogame.view.towersinfinite.towerInfiniteMainGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main city (MainCityView), reached from hero properties. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

	/**
	 * save is handed on to toHeroPro unchanged, as name and value pairs such as "coin", 6000.
	 */
	static void toCity(Object... save) throws Exception {
		toHeroPro(save);
		tap(600, 300);
		assertTrue(TowerDriver.shown() instanceof MainCityView);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cityOpensShopPetAreaRoundsEndlessAndGoesBack() throws Exception {
		// 6000 coins pay for the 5000-coin pet area and leave 1000, which is checked both in the
		// save and in HeroProView.coin after going back.
		toCity("coin", 6000);
		tap(666, 80);		// shop
		assertTrue(TowerDriver.shown() instanceof ShopView);
		TowerDriver.back();
		// The first tap opens the pet area prompt; (340, 280) confirms it.
		tap(133, 400);		// pet area: 5000 coins, confirm
		tap(340, 280);
		assertTrue(TowerDriver.shown() instanceof PetAreaView);
		assertEquals(1000, saved("coin"));
		TowerDriver.back();
		assertTrue(TowerDriver.shown() instanceof MainCityView);
		TowerDriver.back();
		assertTrue(TowerDriver.shown() instanceof HeroProView);
		assertEquals(1000, HeroProView.coin);
		tap(600, 300);
		tap(666, 400);		// go: the rounds
		assertTrue(TowerDriver.shown() instanceof RoundSelectView);

		// Ten rounds passed unlocks the dungeon tile.
		toCity("round", 10);
		tap(133, 80);		// dungeon, 10 rounds passed
		assertTrue(TowerDriver.shown() instanceof FubenSelectView);
		toCity();
		assertEquals(Color.GREEN, TowerDriver.pixel(400, 240));	// the endless tile is drawn like the others
		tap(400, 240);		// endless mode
		assertTrue(TowerDriver.shown() instanceof towerInfiniteMainGame);
	}

	@Test
	public void dungeonNeedsTenRoundsPetAreaNeedsCoinsAndCancelPaysNothing() throws Exception {
		// One coin short of the pet area's 5000, so the confirm below only shows a toast and
		// leaves the saved coins as they were.
		toCity("coin", 4999);
		MainCityView city = (MainCityView) TowerDriver.shown();
		tap(133, 80);		// dungeon at round 1
		assertTrue(city.mft.stateShow);
		tap(400, 280);
		tap(133, 400);
		tap(340, 280);		// confirm with too few coins
		assertTrue(city.mft.toastShow);
		assertEquals(4999, saved("coin"));
		tap(400, 280);
		tap(133, 400);
		// (460, 280) cancels: the city stays shown and the coins are unchanged.
		tap(460, 280);		// cancel
		assertEquals(city, TowerDriver.shown());
		assertEquals(4999, HeroProView.coin);
	}
}
