/*
 * Checks GameOverView after a won round 1 and after round 2 given up with BACK, first through play
 * and then by constructing the result screen directly. A win adds the reward's fourth entry to the
 * saved coins and saves exp and level. It raises the saved round only when the highest unlocked
 * round is won. A loss leaves coins and round unchanged.
 */
package com.example.towerdemogame;

import static com.example.towerdemogame.TowerDriver.field;
import static com.example.towerdemogame.RoundTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.example.towerdemogame.game.view.GameOverView;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.HeroSelectView;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.game.view.RoundSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** T11: the result of a round won, then of a round given up with BACK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {
	@Test
	public void winPaysAndUnlocksContinueLeadsOnBackGivesUpWithoutPay() throws Exception {
		MainGameView g = RoundTest.toRound1();
		int coin = HeroProView.coin;
		GameOverView won = RoundTest.playToEnd(g);
		assertTrue(won.result);
		int[] reward = (int[]) field(won, "jbjlNum");
		// The coin reward is 110 plus a hundredth of the score, integer-divided; a score of 1000
		// pays 120.
		assertEquals(110 + g.hero.score / 100, reward[3]);
		assertEquals(coin + reward[3], MainActivity.or.getNumber("coin"));
		assertEquals(2, MainActivity.or.getNumber("round"));
		assertTrue(MainGameView.exp > 0);
		assertEquals(MainGameView.exp, MainActivity.or.getNumber("exp"));
		assertEquals(g.hero.level, MainActivity.or.getNumber(HeroSelectView.selectId + "level"));

		tap("start");
		RoundSelectView rounds = (RoundSelectView) MainActivity.mView;
		assertEquals(2, rounds.passRound);
		for (int i = 0; i < 5 && RoundSelectView.rs != 0; i++) tap("goRect");
		tap(((RectF[][]) field(rounds, "roundRect"))[0][1]);
		MainGameView g2 = (MainGameView) field(MainActivity.mView, "mgv");
		assertEquals(2, MainGameView.round);
		// BACK gives the round up; playToEnd then only draws until the result screen appears.
		TowerDriver.back();
		GameOverView lost = RoundTest.playToEnd(g2);
		assertFalse(lost.result);
		assertEquals(coin + reward[3], MainActivity.or.getNumber("coin"));
		assertEquals(2, MainActivity.or.getNumber("round"));
		tap("back");
		assertTrue(MainActivity.mView instanceof HeroSelectView);
	}

	@Test
	public void coinsAndTheNextRoundOnlyOnAWinAndTheUnlockOnlyFromTheHighestRound() throws Exception {
		MainActivity a = TowerDriver.start();
		new HeroProView(a);
		HeroProView.hero.score = 1000;
		int coin = HeroProView.coin, saved = MainActivity.or.getNumber("coin");
		// A lost result for round 1: neither the round nor the coins, live or saved, may change.
		new GameOverView(a, false, 1, 0);
		assertEquals(1, MainActivity.or.getNumber("round"));
		assertEquals(coin, HeroProView.coin);
		assertEquals(saved, MainActivity.or.getNumber("coin"));
		new GameOverView(a, true, 1, 0);
		assertEquals(2, MainActivity.or.getNumber("round"));
		// 110 + 1000 / 100 = 120 coins for the score set above.
		assertEquals(coin + 120, MainActivity.or.getNumber("coin"));
		HeroProView.hero.level = 2;	// levelled up in the round
		// Winning round 1 again pays another 120, but the round stays 2 because round 1 is no
		// longer the highest.
		new GameOverView(a, true, 1, 0);
		assertEquals(2, MainActivity.or.getNumber("round"));
		assertEquals(coin + 240, MainActivity.or.getNumber("coin"));
		// A new hero page must read the level saved by the result screen.
		new HeroProView(a);
		assertEquals(2, HeroProView.heroBasicProNum[0]);	// the hero page shows it at once
	}
}
