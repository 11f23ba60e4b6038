/*
 * Checks the sound, text-bitmap and asset calls that the native game makes through GameBridge,
 * with NativeGame recording the native calls. The Effects shadow records each SoundPool play as
 * its volume and loop count before passing it on. TextCanvas keeps the last canvas that drew text,
 * so a test can read the position and paint of that text. Media players are collected through
 * ShadowMediaPlayer's create listener, and a media info provider gives every source a 1000 ms
 * length so that any asset can be loaded.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sounds (N8), text bitmaps (N9) and asset bytes (N10) through GameBridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeGame.class, MediaTest.TextCanvas.class, MediaTest.Effects.class})
public class MediaTest {
	/** Keeps each effect played: its volume and loop count. */
	@Implements(SoundPool.class)
	public static class Effects extends ShadowSoundPool {
		static final List<String> played = new ArrayList<String>();

		@Override
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate) {
			// Left volume, then loop count: for example 0.5 0 for a one-shot effect at half
			// volume, or 1.0 -1 for an effect loaded to loop.
			played.add(left + " " + loop);
			return super._play(soundId, left, right, priority, loop, rate);
		}
	}

	/** Keeps the canvas that drew text last, to read where and in which colour. */
	@Implements(Canvas.class)
	public static class TextCanvas extends ShadowLegacyCanvas {
		static TextCanvas last;

		@Implementation
		@Override
		protected void drawText(String text, float x, float y, Paint paint) {
			super.drawText(text, x, y, paint);
			// Set after super, so last is the canvas whose drawn-text event was just recorded.
			last = this;
		}
	}

	@Test
	public void soundsLoadPlayChangeVolumeStopAndRelease() {
		AdsTest.start(false);
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Effects.played.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// the game's sound files are not in this build: any asset stands in for one
		GameBridge.loadSound("1.png", 3, 1, false);
		// Sound 3, with third argument 1 and the flag false, becomes a looping MediaPlayer; sound
		// 7, with 0 and the flag true, goes to the SoundPool and plays once.
		GameBridge.loadSound("2.png", 7, 0, true);
		GameBridge.setMusicVolume(3, 0.25f);
		GameBridge.playMusic(3);
		ShadowMediaPlayer music = shadowOf(players.get(0));
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		assertTrue(players.get(0).isLooping());
		assertEquals(0.25f, music.getLeftVolume(), 0f);
		GameBridge.setSfxVolume(7, 0.5f);
		GameBridge.playSfx(7);
		assertEquals(Arrays.asList("0.5 0"), Effects.played);
		// stopMusic ends the player, so the next playMusic has to create a second one, and
		// releaseSound ends that one as well.
		GameBridge.stopMusic(3);
		assertEquals(ShadowMediaPlayer.State.END, music.getState());
		GameBridge.playMusic(3);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
		GameBridge.releaseSound(3);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
	}

	@Test
	public void playRequestsWhilePausedOrUnfocusedAreDropped() {
		ActivityController<TapTheFrog2Activity> c = AdsTest.start(false);
		Effects.played.clear();
		GameBridge.loadSound("2.png", 7, 1, true);
		// Losing focus and pausing each drop the play rather than defer it: after resume, only the
		// one new play is recorded.
		c.get().onWindowFocusChanged(false);
		GameBridge.playSfx(7);
		c.get().onWindowFocusChanged(true);
		c.pause();
		GameBridge.playSfx(7);
		assertTrue(Effects.played.isEmpty());
		c.resume();
		GameBridge.playSfx(7);
		assertEquals(Arrays.asList("1.0 -1"), Effects.played);
	}

	@Test
	public void textIsDrawnForTheNativeRendererAndMeasured() {
		AdsTest.start(false);
		// The last argument picks the colour, 1 for yellow and 2 for white, and the 40 passed in
		// comes out as text size 24. The bitmap is 100 wide, takes its height from the call, and
		// holds four bytes per pixel.
		GameBridge.createFontBitmap("Hi".getBytes(), 40, 0, 100, 1);
		String[] dc = NativeGame.calls.get(0).split(" ");
		assertEquals("nativeInitBitmapDC 100", dc[0] + " " + dc[1]);
		assertEquals(100 * Integer.parseInt(dc[2]) * 4, NativeGame.bitmap.length);
		assertEquals(0xFFFFFF00, TextCanvas.last.getDrawnTextEvent(0).paint.getColor());
		assertEquals(24f, TextCanvas.last.getDrawnTextEvent(0).paint.getTextSize(), 0f);
		GameBridge.createFontBitmap("Hi".getBytes(), 40, 0, 100, 2);
		assertEquals(0xFFFFFFFF, TextCanvas.last.getDrawnTextEvent(0).paint.getColor());

		float word = GameBridge.mesureSimpleStringWidth("Hi".getBytes(), 40);
		assertTrue(word > 0 && word < GameBridge.mesureSimpleStringWidth("Hi there".getBytes(), 40));
		float line = GameBridge.getTextHeight("Hi there you".getBytes(), 40, 1000);
		assertTrue(line > 0);
		// Wrapped at the width of "Hi" alone, the three words take three lines, so the height is
		// exactly three single lines.
		assertEquals(3 * line, GameBridge.getTextHeight("Hi there you".getBytes(), 40, word), 0f);
	}

	@Test
	public void alignmentCodesPlaceTheTextLeftCentreOrRight() {
		AdsTest.start(false);
		float w = GameBridge.mesureSimpleStringWidth("Hi".getBytes(), 40);
		// Align codes repeat in threes: 0, 3 and 6 place the text at x 0, 1, 4 and 7 at (100 - w)
		// / 2, and 2, 5 and 8 at 100 - w.
		float[] left = {0, (100 - w) / 2, 100 - w};
		for (int align = 0; align < 9; align++) {
			GameBridge.createFontBitmap("Hi".getBytes(), 40, align, 100, 0);
			assertEquals("align " + align, left[align % 3], TextCanvas.last.getDrawnTextEvent(0).x, 0f);
		}
	}

	@Test
	public void assetBytesAreTheAssetFileOrNullWhenMissing() throws Exception {
		AdsTest.start(false);
		// The bytes come back unchanged whatever the second argument is, and a missing asset gives
		// null instead of throwing.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/1.png")), GameBridge.loadFromAsset("1.png", 2f));
		assertNull(GameBridge.loadFromAsset("missing.png", 1f));
	}
}
