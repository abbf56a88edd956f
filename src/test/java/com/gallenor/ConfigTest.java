/*
 * Tests Config against a named preferences store that setUp clears, so every test starts from
 * first-run defaults. tearDown wipes the store and drops BaseConfig.preferences, so no state leaks
 * into the next test.
 */
package com.gallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseConfig;
import com.selrotra.enums.GameSkin;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.enums.enumGraphicQuality;

public class ConfigTest {
	private static final String PREFS = "config-test";
	private Config config;

	@Before
	public void setUp() {
		HeadlessGdx.init();
		// The store is cleared before LoadConfig reads it, so the defaults checked below are the
		// first-run values.
		Gdx.app.getPreferences(PREFS).clear();
		config = new Config();
		Config.LoadConfig(PREFS);
	}

	@After
	public void tearDown() {
		BaseConfig.preferences.clear();
		BaseConfig.preferences.flush();
		// Nulling the static handle means the next setUp must call LoadConfig again before any
		// preference is read.
		BaseConfig.preferences = null;
	}

	@Test
	public void firstRunDefaultsAndCoinsAreKept() {
		assertTrue(BaseConfig.isSoundEnabled());
		assertEquals(enumGraphicQuality.HIGH, BaseConfig.graphicsConf);
		assertEquals(GameSkin.CLASSIC, config.getGameSkin());
		Config.setCurrentCoins(Config.getCoins() + Config.COIN_OFFER_VALUE);
		Config.LoadConfig(PREFS);
		// The coins survive a reload, and a first run starts at 0, so the total equals exactly
		// COIN_OFFER_VALUE.
		assertEquals(Config.COIN_OFFER_VALUE, Config.getCoins());
		assertEquals(GameSkin.CLASSIC, new Config().getGameSkin());
	}

	@Test
	public void onlyBetterResultsAreStoredAndTheTotalSumsBestScores() {
		Config.setClassicSongMaxScore(enumDifficultySettings.EASY, "SONG1ROCK", 900);
		Config.setClassicSongMaxScore(enumDifficultySettings.EASY, "SONG1ROCK", 400);
		Config.setClassicSongMaxScore(enumDifficultySettings.HARD, "SONG1ROCK", 1500);
		Config.setClassicSongMaxScore(enumDifficultySettings.EASY, "SONG1METAL", 100);
		Config.setClassicSongHitrate(enumDifficultySettings.EASY, "SONG1ROCK", 85);
		Config.setClassicSongHitrate(enumDifficultySettings.EASY, "SONG1ROCK", 60);
		Config.setCurrentCoins(7000);
		// The lower second score (400) and the lower hit rate (60) are not stored, so the earlier
		// values stay.
		assertEquals(900, Config.getClassicSongMaxScore(enumDifficultySettings.EASY, "SONG1ROCK"));
		assertEquals(85, Config.getClassicSongHitrate(enumDifficultySettings.EASY, "SONG1ROCK"));
		assertEquals(0, Config.getClassicSongMaxScore(enumDifficultySettings.MEDIUM, "SONG1ROCK"));
		// 900 (EASY rock) + 1500 (HARD rock) + 100 (EASY metal) = 2500. The coins are not counted.
		assertEquals(2500, config.getTotalScore());
	}

	@Test
	public void numbersOfFiveDigitsShowInThousands() {
		assertEquals("9999", Config.formatNumber(9999));
		// Four digits show in full, while 12345 becomes 12.3K or 12,3K depending on the default
		// locale's decimal separator.
		assertTrue(Config.formatNumber(12345).matches("12[.,]3K"));
	}

}
