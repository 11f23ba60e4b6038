/*
 * Reaches the coin shop from the hero page through the city. Each purchase taps an item, then the
 * confirm button at (334, 284), and the save is checked through HeroProTest.saved. The first test
 * spends exactly 3100 coins on gear, a potion, a hero skill and a pet skill, and sees them all
 * after a restart. The second fills all 20 bag cells so a purchase takes nothing. The third checks
 * the refusals: no pet, the fourth skill, and too few coins.
 */
package com.example.towerdemogame;

import static com.example.towerdemogame.HeroProTest.saved;
import static com.example.towerdemogame.HeroProTest.tap;
import static com.example.towerdemogame.HeroProTest.toHeroPro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.ShopView;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MyDefineToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The coin shop (ShopView, KindOfShop), reached from the main city. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	static void toShop(Object... save) throws Exception {
		toHeroPro(save);
		tap(600, 300);		// city
		tap(666, 80);		// shop
		assertTrue(TowerDriver.shown() instanceof ShopView);
	}

	/**
	 * Tapping an item only opens its prompt; the second tap confirms it.
	 */
	static void buy(float x, float y) {
		tap(x, y);
		tap(334, 284);
	}

	static boolean toast() throws Exception {
		// The shop's toast lives in the kind-of-shop part kfs, not on the shop view itself.
		return ((MyDefineToast) TowerDriver.field(TowerDriver.shown(), "kfs", "mft")).toastShow;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shopSellsGearPotionsAndSkillUpgradesForCoinsAllSaved() throws Exception {
		// The four purchases below must end at exactly 0 coins, so their prices add up to 3100.
		toShop("coin", 3100, "0pet", 1, "0jiacheng", 50, "0skill1", 1);
		buy(144, 192);		// gear 0
		buy(144, 192);
		assertEquals(1, saved("bag1"));
		assertEquals(2, saved("bag1Num"));
		tap(272, 119);		// potions
		buy(144, 192);
		assertEquals(101, saved("bag2"));
		tap(400, 119);		// skills
		buy(144, 192);		// a hero skill +1, then choose which
		// The skill choice grid is checked by pixels, which needs the NATIVE graphics mode on this
		// method. The cell's corner is black, and its centre matches hero 0's first skill icon.
		RectF cell = ((RectF[][]) TowerDriver.field(TowerDriver.shown(), "kfs", "skill"))[0][0];
		assertEquals(Color.BLACK, TowerDriver.pixel(cell.left + 3, cell.top + 3));
		Bitmap icon = ImageResource.skill[0];	// hero 0's first skill
		assertEquals(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), TowerDriver.pixel(cell.centerX(), cell.centerY()));
		tap(300, 200);
		assertEquals(3, saved("0skilllevel1"));
		buy(272, 192);		// a pet skill +1
		tap(300, 200);
		assertEquals(2, saved("0skill1"));
		assertEquals(0, saved("coin"));

		toHeroPro();		// restart
		assertEquals(0, HeroProView.coin);
		assertEquals(3, HeroProView.skillNum[0][0]);
		assertEquals(2, MainActivity.or.bag[0][1]);
	}

	@Test
	public void aFullBagTakesNoCoins() throws Exception {
		// 20 cells, each given 4 entries (code key, code, count key, count), plus the coin pair,
		// make 82.
		Object[] save = new Object[82];
		save[80] = "coin";
		save[81] = 1000;
		for (int i = 0; i < 20; i++) {		// the 20 cells hold other gear; the quick slots are empty
			save[4 * i] = "bag" + (i + 1);
			save[4 * i + 1] = i + 2;
			save[4 * i + 2] = "bag" + (i + 1) + "Num";
			save[4 * i + 3] = 1;
		}
		toShop(save);
		buy(144, 192);		// gear 0 (code 1)
		assertEquals(1000, saved("coin"));
		// The gear does not spill into slot 21 beyond the 20 cells.
		assertEquals(0, saved("bag21"));
	}

	@Test
	public void shopRefusesWithTooFewCoinsWithoutAPetAndTheFourthSkill() throws Exception {
		toShop("coin", 1000);
		tap(400, 119);
		buy(272, 192);		// a pet skill, no pet
		assertTrue(toast());
		tap(400, 280);
		buy(144, 192);
		// Choosing the fourth skill is refused with a toast, and its saved level stays 2.
		tap(466, 280);		// the fourth skill is blocked
		assertTrue(toast());
		tap(400, 280);
		assertEquals(2, saved("0skilllevel4"));
		assertEquals(1000, saved("coin"));
		tap(144, 119);		// gear
		buy(144, 192);
		buy(144, 192);
		// Two gear purchases use all 1000 coins, so the third is refused and the count stays 2.
		buy(144, 192);		// 0 coins left
		assertTrue(toast());
		assertEquals(2, saved("bag1Num"));
		assertEquals(0, HeroProView.coin);
	}
}
