package com.boxit;

import android.util.Log;

/**
 * Stand-in for the ad and game-services SDK (BxAds): it never has an ad, banner, leaderboard or rate prompt to show;
 * each call is only logged.
 */
public class BxAds {
	private static final String TAG = "BxAds";

	public static void BxLog(String msg) {
		Log.d(TAG, msg);
	}

	/**
	 * Always false here, so any rate prompt the game guards with this check is never offered.
	 */
	public static boolean IsRateAvailable() {
		return false;
	}

	public static void ShowBanner(boolean show, boolean top) {
		BxLog("no banner to show (show=" + show + ", top=" + top + ")");
	}

	public static void ShowBanner(boolean show) {
		ShowBanner(show, false);
	}

	public static void OnLoaded() {
		BxLog("loaded");
	}

	public static void OnDie(int a, int b) {
		BxLog("no ad after game over");
	}

	public static void OnWin(int a, int b) {
		BxLog("no ad after level won");
	}

	public static void ShowGooglePlusOne() {
		BxLog("no +1 button");
	}

	public static void HideGooglePlusOne() {
		BxLog("no +1 button");
	}

	public static void ShowLeaderboard(String leaderboardId) {
		BxLog("no leaderboard " + leaderboardId);
	}

	public static void ShowLeaderboards() {
		BxLog("no leaderboards");
	}

	public static void ShowAchievements() {
		BxLog("no achievements");
	}

	public static void SubmitScore(String leaderboardId, int score) {
		BxLog("score " + score + " not sent to " + leaderboardId);
	}

	public static void UnlockAchievement(String achievementId) {
		BxLog("achievement " + achievementId + " not sent");
	}
}
