/*
 * Drives GameBridge's static entry points under Robolectric, with NativeGame as a shadow, and
 * checks their effects in two places. One is the intents the activity started, read back through
 * its ShadowActivity. The other is the native callbacks that NativeGame records as strings such as
 * "fbInviteEnd []". Each test starts the activity through AdsTest.start(false) before calling
 * GameBridge.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashMap;

/** Share and Facebook (N6), Google Play games (N7) and GetJar (N12) through GameBridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeGame.class)
public class ShareGamesTest {
	@Test
	public void shareOpensTheBrowserAndFacebookDialogsOpenInIt() {
		ShadowActivity activity = shadowOf(AdsTest.start(false).get());
		// The asserted URL shows the text taking the place of the * percent-encoded: spaces become
		// %20 and & becomes %26, so the & cannot split the query.
		GameBridge.openShareUrl("http://share.example/?t=*", "I scored 5 & won");
		// getNextStartedActivity takes intents off in start order, so each later call reads the
		// next dialog opened.
		Intent share = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		assertEquals("http://share.example/?t=I%20scored%205%20%26%20won", share.getDataString());

		GameBridge.facebookPost("http://game.example/", "http://game.example/p.png", "Frog", "Level 3", "Beat me");
		Uri post = activity.getNextStartedActivity().getData();
		assertEquals("/dialog/feed", post.getPath());
		assertEquals("http://game.example/", post.getQueryParameter("link"));
		assertEquals("Beat me", post.getQueryParameter("description"));

		GameBridge.inviteFbFriend("Join".getBytes(), "Play with me".getBytes());
		Uri invite = activity.getNextStartedActivity().getData();
		assertEquals("/dialog/apprequests", invite.getPath());
		assertEquals("Play with me", invite.getQueryParameter("message"));
		// The invite also reports its end to the native side exactly once, with an empty argument
		// list.
		assertEquals(1, NativeGame.count("fbInviteEnd []"));
	}

	@Test
	public void gamesScreensSignInFirstAndDropProgressMadeSignedOut() {
		ShadowActivity activity = shadowOf(AdsTest.start(false).get());
		// The achievement and score set before sign-in are expected to be lost, which the empty
		// "unlocked" list checks later.
		assertFalse(GameBridge.isGameCenterSignIn());
		GameBridge.unlockAchievement("dropped");
		GameBridge.updateScore("board", 10);

		GameBridge.showAchievements();
		// Opening a games screen signs in first; the count is still 1 after the leaderboards, so a
		// later screen does not sign in again.
		assertEquals(1, NativeGame.count("onGameCenterSignIn true"));
		assertTrue(GameBridge.isGameCenterSignIn());
		ShadowActivity.IntentForResult achievements = activity.getNextStartedActivityForResult();
		assertEquals(453, achievements.requestCode);
		assertEquals(Arrays.asList(), achievements.intent.getStringArrayListExtra("unlocked"));

		GameBridge.unlockAchievement("first-win");
		GameBridge.updateScore("board", 42);
		GameBridge.showAchievements();
		assertEquals(Arrays.asList("first-win"), activity.getNextStartedActivityForResult().intent.getStringArrayListExtra("unlocked"));
		GameBridge.showLeaderboards();
		ShadowActivity.IntentForResult boards = activity.getNextStartedActivityForResult();
		assertEquals(452, boards.requestCode);
		// Only the score of 42 made after sign-in is kept; the map holds Long values, hence 42L.
		assertEquals(42L, ((HashMap<?, ?>) boards.intent.getSerializableExtra("scores")).get("board"));
		assertEquals(1, NativeGame.count("onGameCenterSignIn true"));
	}

	@Test
	public void getJarAnswersPricesAndResultsButIgnoresNegativeIndex() {
		AdsTest.start(false);
		GameBridge.initGetJar();
		// The GetJarHelper stub prices every index at 0.
		assertEquals(0, GameBridge.getGetJarPrice(1));
		GameBridge.GetJarHelper_startGetJar(-1, 50, 2);
		// A negative index reaches no native call at all.
		assertTrue(NativeGame.calls.isEmpty());
		GameBridge.GetJarHelper_startGetJar(1, 50, 2);
		// Index and price come back as given; the last field is 0 because the stub pays nothing,
		// and the count of 2 is not passed on.
		assertEquals(Arrays.asList("native_get_jar_result 1 50 0"), NativeGame.calls);
	}
}
