/*
 * Plays round 1 against a fake SurfaceHolder so the game's surface thread draws into a bitmap,
 * while the test taps and polls shared game state. await lets that thread catch up between checks.
 * played reads the shadowed SoundPool's record of playbacks, and the Pool shadow gives each loaded
 * file its own id so that effects can be told apart. The other two tests build MainGameView
 * directly to check wave sizes, how a round ends, and the damage and reward arithmetic in
 * wasAttack.
 */
package com.example.towerdemogame;

import static com.example.towerdemogame.TowerDriver.field;
import static com.example.towerdemogame.RoundTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.SoundPool;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.example.towerdemogame.game.role.Enemy;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.HeroSelectView;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.rolesprite.rolesprite;
import com.example.towerdemogame.util.sound.MUAU;
import com.example.towerdemogame.util.sound.MuAuPlayer;
import com.example.towerdemogame.util.viewutil.MySurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** T10: a round played on the surface's own thread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest {
	/** The surface the system would hand over: its canvas draws into a screen-sized bitmap. */
	static class Screen implements SurfaceHolder {
		/**
		 * Each lockCanvas wraps this same 800x480 bitmap, so every frame's drawing stays in it,
		 * and unlockCanvasAndPost has nothing to hand on.
		 */
		final Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		public Canvas lockCanvas() { return new Canvas(bitmap); }
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas canvas) { }
		public void addCallback(Callback callback) { }
		public void removeCallback(Callback callback) { }
		public boolean isCreating() { return false; }
		public void setType(int type) { }
		public void setFixedSize(int width, int height) { }
		public void setSizeFromLayout() { }
		public void setFormat(int format) { }
		public void setKeepScreenOn(boolean screenOn) { }
		/**
		 * The frame matches the bitmap, so layout math and drawing agree on an 800x480 screen.
		 */
		public Rect getSurfaceFrame() { return new Rect(0, 0, 800, 480); }
		public Surface getSurface() { return null; }
	}

	/** The host's pool gives every sound loaded from a file id 0; here, as on a device, each opened file gets its own id. */
	@Implements(SoundPool.class)
	public static class Pool extends ShadowSoundPool {
		/**
		 * A per-pool counter, so the first file loaded gets id 1, the second id 2, and so on.
		 */
		int loaded;

		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) {
			// A null descriptor gets 0, which played treats as never loaded.
			return afd == null ? 0 : ++loaded;
		}
	}

	/** Whether the pool has played the sound that was loaded for the effect. */
	static boolean played(int effect) throws Exception {
		// SparseIntArray.get returns 0 for an effect that was never loaded, and the check below
		// then refuses to match.
		int id = ((SparseIntArray) field(MuAuPlayer.muaup, "soundIds")).get(effect);
		for (Object p : (List<?>) field(Shadow.extract(field(MuAuPlayer.muaup, "soundPool")), "playedSounds")) {
			if (id != 0 && ((ShadowSoundPool.Playback) p).soundId == id) return true;
		}
		return false;
	}

	static void await(Callable<Boolean> done) throws Exception {
		// Polls up to 600 times, 50 ms apart, which is about 30 seconds, calling
		// TowerDriver.frames(0) between polls; the final assert fails the test if the condition
		// never held.
		for (int i = 0; i < 600 && !done.call(); i++) {
			Thread.sleep(50);
			TowerDriver.frames(0);
		}
		assertTrue(done.call());
	}

	static int enemies(boolean alive) {
		int n = 0;
		// An enemy is any sprite whose isgood is false; alive picks whether live or dead ones are
		// counted.
		for (rolesprite r : DF.spriteArray) if (!r.isgood && r.islife == alive) n++;
		return n;
	}

	@Test
	@Config(shadows = Pool.class)
	public void wavesFireTapMoveSkillsBuyPromptPauseAndQuit() throws Exception {
		MuAuPlayer.muaup.disAudioData(); // a new process has no sound pool yet
		MainGameView g = RoundTest.toRound1();
		Screen screen = new Screen();
		// From here the game's own thread draws into screen.bitmap, so every later check races it
		// and goes through await.
		g.surfaceCreated(screen);
		try {
			await(() -> enemies(false) > 0 && DF.bulletArrayKind1.size() > 0);
			// Round 1 has 8 enemies in all, alive and dead together.
			assertEquals(8, enemies(true) + enemies(false));
			for (rolesprite r : DF.spriteArray) if (!r.isgood && !r.islife) await(() -> r.baozhaIndex > 0);

			tap(400, 300);
			// The hero moves so that its vertical centre sits on the tapped y: 300 minus half of
			// roleHeight, within 0.01.
			assertEquals(300 - g.hero.roleHeight / 2f, g.hero.ry, 0.01f);

			RectF[] skill = (RectF[]) field(g, "skill");
			// The first pass (use 1) expects each tap to set gameSkill[i] and the saved level to
			// 1; the second pass (use 0) expects both back at 0.
			for (int use = 1; use >= 0; use--) {
				for (int i = 0; i < 4; i++) {
					tap(skill[i]);
					assertEquals(use, HeroProView.gameSkill[i]);
					assertEquals(use, MainActivity.or.getNumber("0skilllevel" + (i + 1)));
				}
			}
			for (int effect = MUAU.a2; effect <= MUAU.a5; effect++) assertTrue(played(effect)); // shot, heal, skills
			// Tapping skill 3 once more opens prompt 0, and the game sets MySurfaceView.stop while
			// the prompt is up.
			tap(skill[2]);
			assertTrue(g.mft.eventToastShow);
			assertEquals(0, g.mft.eventId);
			await(() -> MySurfaceView.stop);
			tap((RectF) field(g.mft, "conformEvent"));
			// Confirming the prompt shows this toast, leaves skill 3 at 0 and clears stop; the
			// growth in nowLuCheng shows the round is running again.
			assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
			assertEquals(0, HeroProView.gameSkill[2]);
			assertFalse(MySurfaceView.stop);
			float road = g.nowLuCheng;
			await(() -> g.nowLuCheng > road);

			tap(g.back);
			assertTrue(g.mft.eventToastShow);
			assertEquals(1, g.mft.eventId);
			await(() -> MySurfaceView.stop);
			// Cancel only closes the quit prompt; the second back followed by a confirm leaves for
			// HeroSelectView.
			tap((RectF) field(g.mft, "cancel"));
			assertFalse(MySurfaceView.stop);
			tap(g.back);
			await(() -> MySurfaceView.stop);
			tap((RectF) field(g.mft, "conformEvent"));
			await(() -> MainActivity.mView instanceof HeroSelectView);
			assertTrue("quitting ends the enemy thread's loop", g.gameOver);
		} finally {
			// Runs even when an assertion fails, so the surface thread and the game loop end
			// before the next test starts.
			g.surfaceDestroyed(screen);
			g.gameOver = true;
		}
	}

	static void killAllBut(int left) {
		// Walks the sprites in list order until at most left enemies are alive; the hero is
		// skipped because its isgood is true.
		for (int i = 0; i < DF.spriteArray.size() && enemies(true) > left; i++) {
			rolesprite r = DF.spriteArray.get(i);
			// Mode-2 damage equal to the enemy's full health is expected to kill it in one hit.
			if (!r.isgood) r.wasAttack(HeroProView.hero, r.health, 2);
		}
	}

	@Test
	public void wavesGrowWithTheRoundAndTheRoundEndsOnlyAfterTheLastWaveOrWithTheHero() throws Exception {
		MainActivity a = TowerDriver.start();
		new HeroProView(a);
		// Round 25: the first enemy must have 6 times the health of a plain Enemy of the same
		// kind, and its blood must start full.
		MainGameView g = new MainGameView(a, 25);
		await(() -> enemies(true) == 8);
		Enemy first = (Enemy) DF.spriteArray.get(1);
		Enemy plain = new Enemy((Integer) field(first, "kind"));
		assertEquals(plain.health * 6, first.health, 0.01f);
		assertEquals(first.health, first.blood, 0.01f);
		killAllBut(0);
		Thread.sleep(200);
		assertFalse(g.gameOver);
		// With nowLuCheng at 4000 the later waves of 9, 10, 11 and 12 appear, 42 alive, 50 in
		// total with the first wave's 8.
		g.nowLuCheng = 4000;
		await(() -> enemies(true) == 9 + 10 + 11 + 12);
		Thread.sleep(200);
		assertEquals(50, enemies(true) + enemies(false));
		killAllBut(1);
		Thread.sleep(200);
		assertFalse(g.gameOver);
		killAllBut(0);
		await(() -> g.gameOver);
		assertTrue(g.win);

		MainGameView lost = new MainGameView(a, 1);
		await(() -> enemies(true) == 8);
		// Damage equal to the hero's health ends the round with win false.
		lost.hero.wasAttack(DF.spriteArray.get(1), lost.hero.health, 2);
		await(() -> lost.gameOver);
		assertFalse(lost.win);
	}

	@Test
	public void wasAttackCutsNormalHitsByDefenceNotSkillsHonoursImmunityAndPaysTheKiller() throws Exception {
		MainActivity a = TowerDriver.start();
		new HeroProView(a);
		MainGameView g = new MainGameView(a, 1);
		g.gameOver = true;
		Enemy target = new Enemy(0), attacker = new Enemy(0);
		target.health = target.blood = 1000;
		target.defence = 50;
		// Mode 0 is cut by defence, 100 minus 50 gives 950; mode 1 ignores defence, 950 minus 100
		// gives 850; an immunity count of 1 absorbs the hit and drops to 0.
		target.wasAttack(attacker, 100, 0);
		assertEquals(950, target.blood, 0.01f);
		target.wasAttack(attacker, 100, 1);
		assertEquals(850, target.blood, 0.01f);
		target.mianYiDamageCiShu = 1;
		target.wasAttack(attacker, 100, 1);
		assertEquals(850, target.blood, 0.01f);
		assertEquals(0, target.mianYiDamageCiShu);
		int score = g.hero.score, exp = MainGameView.exp;
		// A killing blow leaves blood at 0 and pays the killer pro[7] times 100 score plus pro[8]
		// exp; a hit on the dead target pays no more exp.
		target.wasAttack(g.hero, 100000, 0);
		assertFalse(target.islife);
		assertTrue(target.baozhanflag);
		assertEquals(0, target.blood, 0.01f);
		assertEquals(score + (int) target.pro[7] * 100, g.hero.score);
		assertEquals(exp + (int) target.pro[8], MainGameView.exp);
		target.wasAttack(g.hero, 100, 2);
		assertEquals(exp + (int) target.pro[8], MainGameView.exp);
	}
}
