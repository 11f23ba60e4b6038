package com.example.towerdemogame;

import static com.example.towerdemogame.TowerDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.towerdemogame.game.otherview.yindao;
import com.example.towerdemogame.game.view.GameOverView;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainGameMenuView;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.game.view.RoundSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** T9: choose a round; its helpers play the tower screens through the screen's content view, as a finger would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundTest {
	/** Touches the screen's content at (x, y) and lifts, then draws until the screen asked for is shown and has faded in. */
	static void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		ViewGroup content = (ViewGroup) TowerDriver.controller.get().findViewById(android.R.id.content);
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		TowerDriver.frames(2);
		for (int i = 0; i < 40 && content.getChildAt(0) != MainActivity.mView; i++) {
			content.getChildAt(0).draw(TowerDriver.canvas);
			TowerDriver.frames(1);
		}
		TowerDriver.frames(12);
	}

	static void tap(RectF r) {
		tap(r.centerX(), r.centerY());
	}

	static void tap(String rect) throws Exception {
		tap((RectF) field(MainActivity.mView, rect));
	}

	/** Menu start, hero select "go", hero properties' city tile, city "go": the round list. */
	static RoundSelectView toRounds() throws Exception {
		TowerDriver.start();
		tap("startGameRect");
		tap("go");
		tap(((RectF[][]) field(MainActivity.mView, "rectkk"))[1][2]);
		tap("go");
		return (RoundSelectView) MainActivity.mView;
	}

	/** Pages to the first page of the round list, taps round 1 and reads the three tutorial pages. */
	static MainGameView toRound1() throws Exception {
		toRounds();
		for (int i = 0; i < 5 && RoundSelectView.rs != 0; i++) tap("goRect");
		tap(((RectF[][]) field(MainActivity.mView, "roundRect"))[0][0]);
		for (int i = 0; i < 3; i++) tap("goRect");
		return (MainGameView) field(MainActivity.mView, "mgv");
	}

	/** Draws battle frames (healing with skill 1 when low) until the result screen shows. */
	static GameOverView playToEnd(MainGameView g) throws Exception {
		Paint p = new Paint();
		for (int f = 0; f < 6000 && !(MainActivity.mView instanceof GameOverView); f++) {
			g.mainGameDraw(TowerDriver.canvas, p);
			TowerDriver.frames(0);
			if (g.hero.islife && g.hero.blood < g.hero.health / 3 && HeroProView.gameSkill[0] > 0) tap(((RectF[]) field(g, "skill"))[0]);
		}
		TowerDriver.frames(12);
		return (GameOverView) MainActivity.mView;
	}

	@Test
	public void pagesOfTenLockedRoundsIgnoredRoundOneThroughTheTutorial() throws Exception {
		RoundSelectView rsv = toRounds();
		assertEquals(1, rsv.passRound);
		int page = RoundSelectView.rs;
		tap("backRect");
		assertEquals((page + 4) % 5, RoundSelectView.rs);
		tap("goRect");
		tap("goRect");
		assertEquals((page + 1) % 5, RoundSelectView.rs);
		for (int i = 0; i < 5 && RoundSelectView.rs != 0; i++) tap("goRect");
		RectF[][] tiles = (RectF[][]) field(rsv, "roundRect");
		tap(tiles[0][1]);
		assertSame(rsv, MainActivity.mView);
		tap(tiles[0][0]);
		yindao tutorial = (yindao) MainActivity.mView;
		tap("goRect");
		tap("goRect");
		assertEquals(2, field(tutorial, "zhen"));
		tap("backRect");
		assertEquals(1, field(tutorial, "zhen"));
		tap("goRect");
		assertSame(tutorial, MainActivity.mView);
		tap("goRect");
		assertTrue(MainActivity.mView instanceof MainGameMenuView);
		assertEquals(1, MainGameView.round);
		TowerDriver.back();
	}
}
