package com.example.towerdemogame;

import static com.example.towerdemogame.TowerDriver.field;
import static com.example.towerdemogame.FubenTest.frames;
import static com.example.towerdemogame.FubenTest.press;
import static com.example.towerdemogame.TowerDriver.shown;
import static com.example.towerdemogame.FubenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.towerdemogame.game.role.Boss;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.record.InitRecord;
import com.example.towerdemogame.util.skill.Skill;
import com.example.towerdemogame.util.viewutil.MySurfaceView;
import com.example.towerdemogame.view.towersinfinite.towerInfiniteMainGame;
import com.example.towerdemogame.view.towersinfinite.towerInfiniteOverView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T13: the endless mode, played from the tower start through the city's endless tile. */
@RunWith(RobolectricTestRunner.class)
public class EndlessTest {
	@After
	public void stopGame() {
		if (MainActivity.mView instanceof MySurfaceView) ((MySurfaceView) MainActivity.mView).gameOver = true;
	}

	@Test
	public void endlessFromTheCitySendsBossesOneByOneAndSavesTheCoins() throws Exception {
		FubenTest.toCity(0);
		tap((RectF) field(shown(), "nfiniteTower"));
		assertTrue(shown() instanceof towerInfiniteMainGame);
		towerInfiniteMainGame game = (towerInfiniteMainGame) shown();
		frames(60);
		assertEquals("one boss at a time", 2, DF.spriteArray.size());
		Boss first = (Boss) DF.spriteArray.get(1);

		FubenTest.walksTo(100, 200);

		// one tap, one potion: the blood potion (101) heals health/10 + 300; the magic one (108) fills up to the maximum
		HeroProView.hero.blood = 100;
		press((RectF) field(game, "bloodYS"));
		assertEquals(100 + HeroProView.hero.health / 10 + 300, HeroProView.hero.blood, 1f);
		assertEquals(1, MainActivity.or.bag[20][1]);
		HeroProView.hero.moli = 0;
		press((RectF) field(game, "magicYS"));
		assertEquals(HeroProView.hero.magic, HeroProView.hero.moli, 0f);
		assertEquals(0, MainActivity.or.bag[21][1]);
		assertEquals(0, MainActivity.or.getNumber(InitRecord.bagNum[21]));

		// the bottom bar's skill 1 finishes the boss: round 1 and exactly one new boss
		first.blood = 1;
		press(((RectF[][]) field(field(game, "gbv"), "skill"))[0][0]);
		assertTrue(Skill.CDN[0] > 0);
		for (int i = 0; i < 300 && MainGameView.round == 0; i++) frames(1);
		frames(30);
		assertEquals(1, MainGameView.round);
		assertEquals(3, DF.spriteArray.size());
		assertTrue(DF.spriteArray.get(2) instanceof Boss && DF.spriteArray.get(2).islife);
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		game.mainGameDraw(canvas, new Paint());
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
		assertTrue("the round is drawn", texts.contains("\ufffd\ufffd1\ufffd\ufffd"));
		assertFalse("not the rounds' wave counter", texts.contains("0/3\ufffd\ufffd\ufffd\ufffd"));

		// BACK: the result screen adds 100 * round^2 coins and saves them
		int coin = HeroProView.coin;
		TowerDriver.back();
		frames(28);
		assertTrue(shown() instanceof towerInfiniteOverView);
		assertEquals(coin + 100, MainActivity.or.getNumber("coin"));
		tap((RectF) field(shown(), "start"));
		assertTrue(shown() instanceof towerInfiniteMainGame && shown() != game);
		// the next run, given up at once, keeps the first run's reward
		TowerDriver.back();
		assertEquals(coin + 100, MainActivity.or.getNumber("coin"));
	}

	@Test
	public void killingTheBossOfRound99WinsTheRun() throws Exception {
		MainActivity activity = TowerDriver.start();
		new HeroProView(activity);
		towerInfiniteMainGame game = new towerInfiniteMainGame(activity);
		for (int i = 0; i < 400 && DF.spriteArray.size() < 2; i++) Thread.sleep(50);
		// each round's boss dies in turn: only the game's thread counts the rounds (a round set from here races its count)
		for (int kill = 1; kill <= 100; kill++) {
			DF.spriteArray.get(kill).islife = false;
			for (int i = 0; i < 4000 && DF.spriteArray.size() <= kill + 1 && !game.gameOver; i++) Thread.sleep(5);
		}
		assertTrue(game.gameOver && game.win);
		assertEquals(100, MainGameView.round);
	}
}
