package com.example.towerdemogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.example.towerdemogame.TowerDriver.field;
import static com.example.towerdemogame.TowerDriver.shown;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.towerdemogame.game.role.Boss;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainCityView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.Map;
import com.example.towerdemogame.util.record.InitRecord;
import com.example.towerdemogame.util.skill.Skill;
import com.example.towerdemogame.util.viewutil.MySurfaceView;
import com.example.towerdemogame.view.fuben.FubeGameOverView;
import com.example.towerdemogame.view.fuben.FubenMainGameMenuView;
import com.example.towerdemogame.view.fuben.FubenMainGameView;
import com.example.towerdemogame.view.fuben.FubenSelectView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T12: the dungeon, played from the tower start through the city's dungeon tile. */
@RunWith(RobolectricTestRunner.class)
public class FubenTest {

	/** Starts, saves what a player with progress has (round, exp, potions), starts again and walks to the city. */
	static void toCity(int round) throws Exception {
		TowerDriver.start();
		MainActivity.or.writeMemory("round", round);
		MainActivity.or.writeMemory("exp", 400);
		MainActivity.or.writeMemory(InitRecord.bag[20], 101);
		MainActivity.or.writeMemory(InitRecord.bagNum[20], 2);
		MainActivity.or.writeMemory(InitRecord.bag[21], 108);
		MainActivity.or.writeMemory(InitRecord.bagNum[21], 1);
		TowerDriver.start();
		java.util.Arrays.fill(Skill.CDN, 0); // a new process starts with no skill cooling down
		tapRect("startGameRect");
		tapRect("go");
		RectF[][] tiles = (RectF[][]) field(shown(), "rectkk");
		tap(tiles[1][2]);
		assertTrue(shown() instanceof MainCityView);
	}

	static MySurfaceView game() {
		View v = shown();
		return (MySurfaceView) (v instanceof FubenMainGameMenuView ? ((ViewGroup) v).getChildAt(0) : v);
	}

	/** Runs the main looper and draws the shown screen n times; a game is drawn as its drawing thread does. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
			View v = shown();
			if (v instanceof MySurfaceView || v instanceof FubenMainGameMenuView) game().mainGameDraw(canvas, new Paint());
			else v.draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Frames until the shown screen is of the given class (at most n frames). */
	static void framesUntil(Class<?> c, int n) {
		for (int i = 0; i < n && !c.isInstance(shown()); i++) frames(1);
		frames(28);
	}

	static void tap(RectF r) {
		press(r);
		frames(28);
	}

	/** Touches and lifts at the centre of r through the activity's window; runs the main looper, draws nothing. */
	static void press(RectF r) {
		long now = SystemClock.uptimeMillis();
		MainActivity activity = TowerDriver.controller.get();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps (x, y) and draws frames until the hero stops: it stands on the tapped point of the map. */
	static void walksTo(float x, float y) {
		press(new RectF(x, y, x, y));
		for (int i = 0; i < 300 && !HeroProView.hero.stop; i++) frames(1);
		assertEquals(x + Map.px, HeroProView.hero.rx, 0f);
		assertEquals(y + Map.py, HeroProView.hero.ry, 0f);
	}

	static void tapRect(String name) throws Exception {
		tap((RectF) field(shown(), name));
	}

	@After
	public void stopGame() {
		if (MainActivity.mView instanceof MySurfaceView) ((MySurfaceView) MainActivity.mView).gameOver = true;
		if (TowerDriver.controller != null && shown() instanceof FubenMainGameMenuView) game().gameOver = true;
	}

	@Test
	public void dungeonFromTheCityFightsOneBossAndALossDropsNothing() throws Exception {
		toCity(30);
		tapRect("fubenArea");
		assertTrue(shown() instanceof FubenSelectView);
		RectF[][] dungeons = (RectF[][]) field(shown(), "roundRect");
		tap(dungeons[0][3]);
		assertTrue("dungeon 4 is locked at round 30", shown() instanceof FubenSelectView);
		tap(dungeons[0][2]);
		assertTrue(shown() instanceof FubenMainGameMenuView);
		FubenMainGameView battle = (FubenMainGameView) game();
		frames(60);
		assertEquals(2, DF.spriteArray.size());
		assertTrue(DF.spriteArray.get(0) == HeroProView.hero && DF.spriteArray.get(1) instanceof Boss);

		// a tap in the field walks the hero there
		walksTo(100, 200);

		// bottom bar: skill 1 costs CD/100 magic and starts its cooldown
		float moli = HeroProView.hero.moli;
		RectF[][] skills = (RectF[][]) field(field(battle, "gbv"), "skill");
		press(skills[0][0]);
		assertTrue(Skill.CDN[0] > 0);
		assertEquals(moli - Skill.CD[0] / 100, HeroProView.hero.moli, 1f);

		// the blood potion: one used, saved
		HeroProView.hero.blood = 100;
		press((RectF) field(battle, "bloodYS"));
		assertEquals(100 + HeroProView.hero.health / 10 + 300, HeroProView.hero.blood, 1f);
		assertEquals(1, MainActivity.or.bag[20][1]);
		assertEquals(1, MainActivity.or.getNumber(InitRecord.bagNum[20]));
		// the magic potion (108) fills magic up to the maximum
		HeroProView.hero.moli = 0;
		press((RectF) field(battle, "magicYS"));
		assertEquals(HeroProView.hero.magic, HeroProView.hero.moli, 0f);
		assertEquals(0, MainActivity.or.getNumber(InitRecord.bagNum[21]));

		// the boss wins; a lost fight drops nothing into the bag (the drop is a win's, below)
		framesUntil(FubeGameOverView.class, 3000);
		assertTrue(shown() instanceof FubeGameOverView);
		assertFalse(((FubeGameOverView) shown()).result);
		assertEquals(0, MainActivity.or.bag[0][0]);
		assertEquals(0, MainActivity.or.getNumber(InitRecord.bag[0]));
		tapRect("back");
		assertTrue(shown() instanceof MainCityView);
	}

	@Test
	public void potionsNeedACountStopAtTheMaximumAndTheDropStacksInTheBag() throws Exception {
		MainActivity activity = TowerDriver.start();
		new HeroProView(activity);
		int[][] bag = MainActivity.or.bag;
		// dungeon 10: the drop is always a 4-star piece (ids 37-44); it fills the first free slot or stacks
		bag[0][0] = 1;
		bag[0][1] = 1;
		new FubeGameOverView(activity, true, 10);
		new FubeGameOverView(activity, true, 10);
		int dropped = 0;
		for (int i = 1; i < 20; i++) {
			if (bag[i][0] != 0) {
				assertTrue(bag[i][0] >= 37 && bag[i][0] <= 44);
				assertEquals(bag[i][0], MainActivity.or.getNumber(InitRecord.bag[i]));
				assertEquals(bag[i][1], MainActivity.or.getNumber(InitRecord.bagNum[i]));
				dropped += bag[i][1];
			}
		}
		assertEquals(2, dropped);
		assertEquals(1, bag[0][1]);
		// with the 20 bag cells full, the drop stays out of the empty quick slots
		for (int i = 0; i < 20; i++) bag[i][0] = 1;
		new FubeGameOverView(activity, true, 10);
		assertEquals(0, bag[20][0]);

		FubenMainGameView battle = new FubenMainGameView(activity, 1);
		RectF blood = (RectF) field(battle, "bloodYS");
		long now = SystemClock.uptimeMillis();
		MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, blood.centerX(), blood.centerY(), 0);
		// no potion left: nothing happens
		bag[20][0] = 101;
		bag[20][1] = 0;
		HeroProView.hero.blood = 100;
		battle.onTouchHeroMove(tap);
		assertEquals(100, HeroProView.hero.blood, 0f);
		assertEquals(0, bag[20][1]);
		// a full potion (107) stops at the maximum; the count drops in the quick slot and in the bag slot
		bag[20][0] = bag[19][0] = 107;
		bag[20][1] = bag[19][1] = 3;
		HeroProView.hero.blood = HeroProView.hero.health - 10;
		battle.onTouchHeroMove(tap);
		shadowOf(Looper.getMainLooper()).idle();
		battle.gameOver = true;
		assertEquals(HeroProView.hero.health, HeroProView.hero.blood, 0f);
		assertEquals(2, MainActivity.or.getNumber(InitRecord.bagNum[20]));
		assertEquals(2, bag[19][1]);
		assertEquals(2, MainActivity.or.getNumber(InitRecord.bagNum[19]));
	}
}
