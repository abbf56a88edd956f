/*
 * Settings layer over BaseConfig's preferences. LoadConfig must run once libGDX is up; after that,
 * the static getters and setters read and write the same preferences store. Per-song records live
 * under keys built from a prefix, the difficulty name and the song code, and getTotalScore later
 * scans those keys by prefix.
 */
package com.gallenor;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseConfig;
import com.selrotra.enums.GameSkin;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.enums.enumGraphicQuality;
import com.selrotra.enums.enumIntegerSettings;
import com.selrotra.enums.enumStringSettings;
import com.selrotra.game.data.TrackInfo;

/**
 * The game's settings: coins, per-song best results and the chart being played. Built before
 * libGDX starts, so the constructor touches no Gdx.*; LoadConfig opens the preferences.
 */
public class Config extends BaseConfig {
	/** Coins granted for one rewarded video. */
	public static final int COIN_OFFER_VALUE = 50;
	/**
	 * Key prefixes: a record key reads prefix + difficulty name + "_" + song code, for example
	 * MAXSCORE_<difficulty>_<code>.
	 */
	private static final String HITRATE = "HITRATE_", MAXSCORE = "MAXSCORE_";

	public static boolean overrideSongDataLoading = false;
	public static String customSongDataPath;
	public static String filePath;
	public static String difficulty;
	public static int playedTimes;
	/** The chart of the song about to be played, one difficulty of its SongData. */
	public static TrackInfo actualTrack;

	public Config() {
		DefaultGameSkin = GameSkin.CLASSIC;
	}

	/** Opens the preferences and loads the settings kept in statics. Sound is on at first run. */
	public static void LoadConfig(String prefsName) {
		preferences = Gdx.app.getPreferences(prefsName);
		// contains is false only until SOUND has been written once, so a later user choice of
		// false is not overwritten by this default.
		if (!preferences.contains(enumBooleanSettings.SOUND.toString()))
			setBooleanSetting(enumBooleanSettings.SOUND, true);
		setSound(getBooleanSetting(enumBooleanSettings.SOUND));
		vibrate = getBooleanSetting(enumBooleanSettings.VIBRATE);
		// Only the LOW_GRAPHICS flag picks the quality; anything but true gives HIGH.
		graphicsConf = getBooleanSetting(enumBooleanSettings.LOW_GRAPHICS) ? enumGraphicQuality.LOW : enumGraphicQuality.HIGH;
		usedLanguage = getStringSetting(enumStringSettings.LANGUAGE);
		isLangChangedByUser = getBooleanSetting(enumBooleanSettings.IS_LANG_CHANGED_BY_USER);
		hasRate = getBooleanSetting(enumBooleanSettings.HASRATE);
		// Read straight from the preferences, with 0 for a first run.
		playedTimes = preferences.getInteger(enumIntegerSettings.PLAYEDTIMES.toString(), 0);
	}

	public static int getCoins() {
		return preferences.getInteger(enumIntegerSettings.COINS.toString(), 0);
	}

	public static void setCurrentCoins(int coins) {
		setIntegerSetting(enumIntegerSettings.COINS, coins);
	}

	public static int getClassicSongHitrate(enumDifficultySettings difficulty, String code) {
		// A song never played at this difficulty reads 0, so any positive hit rate replaces it.
		return preferences.getInteger(HITRATE + difficulty.name() + "_" + code, 0);
	}

	public static int getClassicSongMaxScore(enumDifficultySettings difficulty, String code) {
		return preferences.getInteger(MAXSCORE + difficulty.name() + "_" + code, 0);
	}

	/** Keeps the hit rate only when it beats the stored one. */
	public static void setClassicSongHitrate(enumDifficultySettings difficulty, String code, int hitRate) {
		// Equal or lower values are dropped: a stored 80 stays when 80 or 75 arrives, and 92
		// replaces it.
		if (hitRate > getClassicSongHitrate(difficulty, code))
			setIntegerSetting(HITRATE + difficulty.name() + "_" + code, hitRate);
	}

	/** Keeps the score only when it beats the stored one. */
	public static void setClassicSongMaxScore(enumDifficultySettings difficulty, String code, int score) {
		if (score > getClassicSongMaxScore(difficulty, code))
			setIntegerSetting(MAXSCORE + difficulty.name() + "_" + code, score);
	}

	/** The sum of the best scores of every song and difficulty. */
	@Override
	public int getTotalScore() {
		int total = 0;
		// Every key starting with MAXSCORE_ counts, whatever its difficulty or song, so two
		// difficulties of one song both add to the total.
		for (String key : preferences.get().keySet())
			if (key.startsWith(MAXSCORE))
				total += preferences.getInteger(key, 0);
		return total;
	}

	public static int getLenghtOfNumber(int number) {
		// The sign is ignored, so -1234 has length 4.
		return String.valueOf(Math.abs(number)).length();
	}

	/** Numbers of five digits or more are shown in thousands: 12345 gives "12.3K". */
	public static String formatNumber(int number) {
		// Rounding goes through %1.1f: 99999 gives "100.0K", -12345 gives "-12.3K", and 9999 stays
		// "9999".
		return getLenghtOfNumber(number) >= 5 ? String.format("%1.1fK", number / 1000f) : String.valueOf(number);
	}
}
