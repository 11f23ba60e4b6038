// Stand-in for the Google Play games client (com.google.android.gms.games.GamesClient).
// Achievements and scores are kept in memory for the local player; the leaderboard and achievement
// screens are plain Intents carrying what is kept.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

public class GamesClient {
	private static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.stub.LEADERBOARDS";
	private static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.stub.ACHIEVEMENTS";

	private final ArrayList<String> mUnlockedAchievements = new ArrayList<String>();
	private final HashMap<String, Long> mScores = new HashMap<String, Long>();

	/**
	 * Extra "scores": the last score submitted to each leaderboard id.
	 */
	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_LEADERBOARDS).putExtra("scores", new HashMap<String, Long>(mScores));
	}

	/**
	 * Extra "unlocked": the unlocked achievement ids in unlock order.
	 */
	public Intent getAchievementsIntent() {
		return new Intent(ACTION_ACHIEVEMENTS).putStringArrayListExtra("unlocked",
				new ArrayList<String>(mUnlockedAchievements));
	}

	public void unlockAchievement(String id) {
		if (!mUnlockedAchievements.contains(id)) mUnlockedAchievements.add(id);
	}

	public void submitScore(String leaderboardId, long score) {
		mScores.put(leaderboardId, score);
	}
}
