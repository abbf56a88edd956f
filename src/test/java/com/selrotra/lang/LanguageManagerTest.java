/*
 * Tests the choice of language in the LanguageManager singleton, its fallback to English and
 * argument formatting. Every test gets the instance after a headless init, and the @After destroy
 * drops it, so no language choice carries over into the next test.
 */
package com.selrotra.lang;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.gallenor.HeadlessGdx;
import com.selrotra.BaseConfig;

public class LanguageManagerTest {

	@After
	public void tearDown() {
		LanguageManager.destroy();
	}

	/** A device language without a strings file, or not supported, runs in English; the choice is what BaseConfig saves. */
	@Test
	public void languageWithoutFileFallsBackToEnglish() {
		HeadlessGdx.init();
		LanguageManager lang = LanguageManager.getInstance();
		// "de_DE" is expected to end in English, and the static BaseConfig.usedLanguage must hold
		// the same choice.
		lang.changeLaguage("de_DE");
		assertEquals("en", lang.getUsedLanguage());
		assertEquals("en", BaseConfig.usedLanguage);
		assertEquals("Play", lang.getString("btnPlay"));
		// A code that is not supported at all also falls back to English.
		lang.changeLaguage("xx");
		assertEquals("en", lang.getUsedLanguage());
	}

	/** A language with a file uses it, and a key it lacks takes the English text. */
	@Test
	public void missingKeyOfLanguageTakesEnglishText() {
		HeadlessGdx.init();
		LanguageManager lang = LanguageManager.getInstance();
		lang.changeLaguage("fr");
		assertEquals("fr", lang.getUsedLanguage());
		assertEquals("Jouer", lang.getString("btnPlay"));
		// The French file has no "yes" key, so the English text is returned.
		assertEquals("Yes", lang.getString("yes"));
	}

	/** Texts are formatted as the callers do: the arguments go into the text's %d/%s through String.format. */
	@Test
	public void formatsArguments() {
		HeadlessGdx.init();
		LanguageManager lang = LanguageManager.getInstance();
		// The 3 fills the %d of the text.
		assertEquals("Search complete: 3 songs found.", lang.getString("searchingCompleteMsg", 3));
	}
}
