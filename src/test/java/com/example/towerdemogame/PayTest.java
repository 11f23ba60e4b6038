/*
 * Buys hero 1 and the starter pack with MainActivity.pay on, and reads memory.txt from the
 * activity's files directory as text to see what was saved. With no billing shadow the payment
 * fails, and lock, pack flag and skill levels all stay as they were. With BuyTest.PaidBilling as a
 * Robolectric shadow it succeeds: hero 1's lock becomes 2, xslb becomes 1, skill levels rise, and
 * the pack is not offered again.
 */
package com.example.towerdemogame;

import static com.example.towerdemogame.TowerDriver.field;
import static com.example.towerdemogame.TowerDriver.shown;
import static com.example.towerdemogame.TowerDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.HeroSelectView;
import com.example.towerdemogame.game.view.MenuView;
import com.lansaria.ttf2.BuyTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	static String save() throws Exception {
		// The whole save as one string; the checks search it for key:value, fragments.
		return new String(Files.readAllBytes(new File(TowerDriver.controller.get().getFilesDir(), "memory.txt").toPath()));
	}

	/** From the start to the hero choice; confirms buying hero 1, then the starter pack. */
	static HeroSelectView buyHeroAndPack() throws Exception {
		TowerDriver.start();
		assertTrue(MainActivity.pay);
		tap(shown(), "startGameRect");
		HeroSelectView hsv = (HeroSelectView) shown();
		tap(((RectF[]) field(hsv, "heroRect"))[1]);
		tap(hsv, "mft", "conformEvent");
		// The pack flag is still 0 when the pack is offered, so any 1 seen later comes from the
		// pack purchase itself.
		assertTrue(save().contains("xslb:0,"));
		tap(hsv, "xinshoulibao");
		assertEquals(1, hsv.mft.eventId);
		tap(hsv, "mft", "conformEvent");
		return hsv;
	}

	@Test
	public void unpaidGrantsNothing() throws Exception {
		HeroSelectView hsv = buyHeroAndPack();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, HeroSelectView.heroLock[1]);
		String save = save();
		// The leading comma keeps a longer key that ends in 1hero from matching.
		assertTrue(save.contains(",1hero:0,") && save.contains("xslb:0,") && save.contains("0skilllevel1:2,"));
		tap(hsv, "xinshoulibao");
		assertTrue(hsv.mft.eventToastShow);
	}

	@Test
	@Config(shadows = BuyTest.PaidBilling.class)
	public void paidGrantsAndSavesAndThePackIsOfferedOnce() throws Exception {
		HeroSelectView hsv = buyHeroAndPack();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, HeroSelectView.heroLock[1]);
		String save = save();
		assertTrue(save.contains(",1hero:2,") && save.contains("xslb:1,") && save.contains("0skilllevel1:3,")
				&& save.contains("0skilllevel4:3,"));
		tap(hsv, "xinshoulibao");
		assertFalse(hsv.mft.stateShow);
		tap(hsv, "go");
		assertTrue(shown() instanceof HeroProView);
		assertEquals(1, HeroSelectView.selectId);

		// Clearing the static flag before a new start proves that the 1 seen afterwards was read
		// back from the save.
		MenuView.xslb = 0;
		TowerDriver.start();
		assertEquals(1, MenuView.xslb);
	}
}
