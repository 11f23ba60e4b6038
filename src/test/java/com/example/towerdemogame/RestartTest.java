/*
 * Plays round 1 with one use of skill 3, destroys the activity, then starts again. It checks that
 * a new record object read back the passed round, coins, exp and skill count, and that round 2
 * then opens. The second test checks the hero and pet rows of a newly written save.
 */
package com.example.towerdemogame;

import static com.example.towerdemogame.TowerDriver.field;
import static com.example.towerdemogame.RoundTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainGameMenuView;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.game.view.RoundSelectView;
import com.example.towerdemogame.util.record.opreateRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** T14: what a round saved is read back from memory.txt by the next start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestartTest {
	@Test
	public void aNewStartReadsTheSavedRoundCoinsExpAndSkillCounts() throws Exception {
		MainGameView g = RoundTest.toRound1();
		tap(((RectF[]) field(g, "skill"))[3]);
		RoundTest.playToEnd(g);
		int coin = MainActivity.or.getNumber("coin");
		int exp = MainGameView.exp;
		opreateRecord before = MainActivity.or;
		TowerDriver.controller.pause().stop().destroy();
		// Clears the static exp so that the equality below can only hold if the new start reloads
		// it.
		MainGameView.exp = 0;

		RoundSelectView rounds = RoundTest.toRounds();
		// A new record object shows that the values below were read from the file, not kept in
		// memory.
		assertNotSame(before, MainActivity.or);
		assertEquals(2, rounds.passRound);
		assertEquals(coin, MainActivity.or.getNumber("coin"));
		assertEquals(exp, MainGameView.exp);
		assertEquals(1, HeroProView.gameSkill[3]);
		// Pages forward at most 5 times until page 0 is shown, where round tiles [0][0] and [0][1]
		// are rounds 1 and 2.
		for (int i = 0; i < 5 && RoundSelectView.rs != 0; i++) tap("goRect");
		tap(((RectF[][]) field(rounds, "roundRect"))[0][1]);
		assertTrue(MainActivity.mView instanceof MainGameMenuView);
		assertEquals(2, MainGameView.round);
		TowerDriver.back();
	}

	@Test
	public void aNewSaveHoldsARowForEachHeroAndPet() throws Exception {
		TowerDriver.start();
		// The second start reads the save the first one wrote, rather than a save still being
		// created.
		TowerDriver.start();
		int[][] heroes = MainActivity.or.heroPro;
		for (int[] hero : heroes) assertEquals(1, hero[1]);	// each level starts at 1
		assertEquals(1, heroes[0][0]);	// only the first hero is had, and no pet
		assertEquals(0, heroes[3][0] + heroes[4][0] + MainActivity.or.petPro[3][0] + MainActivity.or.petPro[4][0]);
	}
}
