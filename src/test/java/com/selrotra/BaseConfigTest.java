/*
 * Tests BaseConfig's stored settings against an emptied preferences store. setUp builds Config,
 * loads the preferences named framework-baseconfig-test and clears them, and tearDown drops the
 * static reference. The tests cover the star bands for hit rate, the skin fallback, the sound
 * toggle, and reading a counter that was never written.
 */
package com.selrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gallenor.Config;
import com.gallenor.HeadlessGdx;
import com.selrotra.enums.GameSkin;
import com.selrotra.enums.enumIntegerSettings;

public class BaseConfigTest {

	@Before
	public void setUp() {
		HeadlessGdx.init();
		// The new instance is not kept here; the skin test later reads BaseConfig.instance.
		new Config();
		Config.LoadConfig("framework-baseconfig-test");
		BaseConfig.preferences.clear();
		BaseConfig.preferences.flush();
	}

	@After
	public void tearDown() {
		BaseConfig.preferences = null;
	}

	/** Stars of a finished song: none for no hits, then bands below 70, below 90, and from 90. */
	@Test
	public void starsFollowHitRateBands() {
		assertEquals(0, BaseConfig.getStarsCant(0));
		// NaN, which a float rate of 0/0 gives, also yields 0 stars.
		assertEquals(0, BaseConfig.getStarsCant(Float.NaN));
		assertEquals(1, BaseConfig.getStarsCant(69.9f));
		// 70 and 90 are inclusive lower bounds: 69.9 gives 1 star, 70 gives 2, and 90 gives 3.
		assertEquals(2, BaseConfig.getStarsCant(70));
		assertEquals(3, BaseConfig.getStarsCant(90));
	}

	/** The skin setting: a stored name the game does not know falls back to the default skin and stores it. */
	@Test
	public void unknownStoredSkinFallsBackToDefault() {
		BaseConfig config = BaseConfig.instance;
		BaseConfig.setStringSetting("GAME_SKIN", "NEON");
		assertEquals(GameSkin.CLASSIC, config.getGameSkin());
		assertEquals("CLASSIC", BaseConfig.preferences.getString("GAME_SKIN"));
		// An explicit set then sticks, so GOLD is read back.
		config.setGameSkin(GameSkin.GOLD);
		assertEquals(GameSkin.GOLD, config.getGameSkin());
	}

	/** The sound setting: turning it off silences sounds, turning it on restores the volume there was. */
	@Test
	public void soundOffAndOnRestoresVolume() {
		BaseConfig.setSound(true);
		// soundsVolume is set directly, so the test knows which value setSound(true) must bring
		// back after the 0 from setSound(false).
		BaseConfig.soundsVolume = 0.8f;
		BaseConfig.setSound(false);
		assertFalse(BaseConfig.isSoundEnabled());
		assertEquals(0f, BaseConfig.soundsVolume, 0);
		BaseConfig.setSound(true);
		assertTrue(BaseConfig.isSoundEnabled());
		assertEquals(0.8f, BaseConfig.soundsVolume, 0);
	}

	/** A counter never stored reads 0 (first run) and is not written by reading. */
	@Test
	public void missingCounterReadsZeroWithoutStoring() {
		assertEquals(0, BaseConfig.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES));
		assertFalse(BaseConfig.preferences.contains(enumIntegerSettings.PLAYEDTIMES.toString()));
	}
}
