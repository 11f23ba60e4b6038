package com.example.towerdemogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainCityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hero properties (HeroProView) and its bag, played from the tower start on 800x480. */
@RunWith(RobolectricTestRunner.class)
public class HeroProTest {

	/**
	 * TowerDriver.tap, through the activity's window, but drawing 26 frames only while a screen change
	 * is pending (the view built last is not yet the shown one).
	 */
	static void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		MainActivity a = TowerDriver.controller.get();
		a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		TowerDriver.frames(MainActivity.mView == TowerDriver.shown() ? 1 : 26);
	}

	/** A field of the shown screen. */
	static Object field(String name) throws Exception {
		return TowerDriver.field(TowerDriver.shown(), name);
	}

	/** Starts the game (the save then holds the given key/value pairs), picks hero 0 and taps "go". */
	static void toHeroPro(Object... save) throws Exception {
		TowerDriver.start();
		for (int i = 0; i < save.length; i += 2)
			MainActivity.or.writeMemory((String) save[i], (Integer) save[i + 1]);
		MainActivity.or.flushPro();
		tap(610, 270);	// menu: start
		tap(55, 250);	// hero 0
		tap(700, 410);	// go
		assertTrue(TowerDriver.shown() instanceof HeroProView);
	}

	static int saved(String key) {
		return MainActivity.or.getNumber(key);
	}

	@Test
	public void bagEquipsGearAndSetsAPotionThenLookDiscardSkillsAndTheCity() throws Exception {
		toHeroPro("bag1", 3, "bag1Num", 1, "bag2", 105, "bag2Num", 2, "bag3", 9, "bag3Num", 1, "0pet", 1, "0jiacheng", 50, "0kind", 4, "coin", 500);
		assertEquals(1, HeroProView.heroBasicProNum[0]);	// level 1 shown
		tap(45, 40);		// bag
		tap(144, 96);		// cell 0: gear code 3
		tap(334, 284);		// equip
		assertEquals(3, saved("0flag"));	// first free equipment slot: star 0, kind 2
		assertEquals(0, saved("bag1Num"));
		tap(272, 96);		// cell 1: potion 105
		tap(334, 284);		// use: the magic quick slot
		assertEquals(105, saved("bag22"));
		assertEquals(2, saved("bag22Num"));
		tap(700, 30);		// close the bag
		tap(300, 280);		// a learned skill shows its text
		assertEquals(true, field("toastShow"));
		tap(300, 280);
		tap(600, 300);		// city, coin shop: gear code 3 again
		tap(666, 80);
		ShopTest.buy(400, 192);
		assertEquals(3, saved("bag1"));		// into the emptied row
		TowerDriver.back();
		TowerDriver.back();
		tap(45, 40);
		tap(144, 96);
		tap(334, 284);		// equip it too
		assertEquals(3, saved("1flag"));

		toHeroPro();		// restart
		assertEquals(3, HeroProView.zblNum[0][0]);
		assertEquals(105, MainActivity.or.bag[21][0]);
		assertEquals(4, HeroProView.pet.kind);	// the pet keeps its kind beside the gear's
		tap(55, 272);		// the equipped item: look / discard
		tap(334, 284);		// look
		assertEquals(true, field("toastShow"));
		tap(55, 272);		// closes it
		tap(55, 272);
		tap(466, 284);		// discard
		assertEquals(0, saved("0flag"));
		assertEquals(0, HeroProView.zblNum[0][0]);
		tap(45, 40);
		tap(400, 96);		// cell 2: code 9, the last of star 0's row
		tap(334, 284);
		assertEquals(8, saved("0zbkind"));
		tap(700, 30);
		tap(600, 300);		// the city tile
		assertTrue(TowerDriver.shown() instanceof MainCityView);
	}

	@Test
	public void rebirthNeedsLevel30AndNoneBeforeThePetPageNeedsAPetGearNeedsAFreeSlot() throws Exception {
		toHeroPro("bag1", 1, "bag1Num", 1);
		tap(45, 200);		// rebirth at level 1
		assertTrue(((HeroProView) TowerDriver.shown()).mft.stateShow);
		tap(45, 40);		// the prompt takes the tap: no bag
		assertEquals(false, TowerDriver.field(HeroProView.bag, "show"));
		tap(400, 280);		// OK: no skill text beneath
		assertEquals(false, field("toastShow"));
		assertEquals(0, saved("0iszhuansheng"));
		tap(220, 40);		// pet page without a pet
		assertEquals(0, field("hop"));
		assertEquals(true, field("toastShow"));
		tap(220, 40);
		for (int i = 0; i < 9; i++)
			MainActivity.or.writeMemory(i + "flag", 1);
		MainActivity.or.flushPro();
		tap(45, 40);
		tap(144, 96);
		tap(334, 284);		// equip with all 9 slots taken
		assertEquals(1, saved("bag1Num"));

		toHeroPro("0level", 30);
		float before = HeroProView.hero.liliang;
		tap(45, 200);
		assertEquals(1, saved("0iszhuansheng"));
		assertTrue(HeroProView.hero.liliang > before);

		toHeroPro("0level", 30, "0iszhuansheng", 2);
		tap(45, 200);		// done before
		assertEquals(2, saved("0iszhuansheng"));

		MainActivity.or.writeMemory("1hero", 2);
		TowerDriver.back();
		tap(255, 250);		// hero 1
		tap(700, 410);
		assertTrue(HeroProView.hero.bitIndex < 4);	// a frame of its own 4-frame sheet is drawn
	}
}
