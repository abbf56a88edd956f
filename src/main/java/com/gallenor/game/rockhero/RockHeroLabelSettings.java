/*
 * Builds a table once that maps each language reported by LanguageManager to a map from label key
 * to LabelSetting, and answers lookups against whichever language LanguageManager reports as in
 * use at call time. The private constructor fills the table, getInstance creates it on its first
 * call and returns the stored object afterwards, and getSetting and hasSetting only read it. The
 * language list is read once at construction, but the used language is read on every lookup. So
 * the used language must be one of those listed when the table was built.
 */
package com.gallenor.game.rockhero;

import com.gallenor.game.LabelSetting;
import com.gallenor.game.LabelSettings;
import com.selrotra.lang.LanguageManager;

import java.util.HashMap;

/**
 * Per-language table of LabelSetting overrides keyed by label key. getSetting returns only for
 * keys stored under the language in use and throws for all others.
 */
public class RockHeroLabelSettings implements LabelSettings {
	/**
	 * Stays null until the first getInstance call, then holds the object that call built.
	 */
	private static volatile LabelSettings instance;
	/**
	 * The outer key is a language code from getLanguages() and the inner key is a label key; every
	 * listed language gets an inner map, even if nothing is added to it below.
	 */
	private HashMap<String, HashMap<String, LabelSetting>> settingsByLanguage;

	private RockHeroLabelSettings() {
		settingsByLanguage = new HashMap<String, HashMap<String, LabelSetting>>();
		// Seeding an empty map for each listed language means a language with no block below still
		// resolves to a map. For that language hasSetting gives false and getSetting throws
		// IllegalArgumentException for every key.
		for (String lang : LanguageManager.getInstance().getLanguages()) {
			settingsByLanguage.put(lang, new HashMap<String, LabelSetting>());
		}

		// Each block runs only when its code was listed, so unlisted codes are skipped instead of
		// added. Within a block, a repeated key would replace the earlier entry, since HashMap.put
		// overwrites.
		if (settingsByLanguage.containsKey("it")) {
			HashMap<String, LabelSetting> languageSettings = settingsByLanguage.get("it");
			// Each LabelSetting takes four float arguments, whose meaning lies in LabelSetting.
			// Key sets differ by language: game_score is stored for it, pt and es only, so with en
			// in use getSetting("game_score") throws.
			languageSettings.put("levelwon_hitratetitle", new LabelSetting(-6f, 0, 0, 0));
			languageSettings.put("levelwon_hitratevalue", new LabelSetting(12f, 0, 0, 0));
			languageSettings.put("levelwon_scoretitle", new LabelSetting(-5f, -3f, .3f, .3f));
			languageSettings.put("modeselection_title", new LabelSetting(-2f, 0, .3f, .3f));
			languageSettings.put("musicselection_topbuttons", new LabelSetting(0f, -3f, .3f, .3f));
			languageSettings.put("game_score", new LabelSetting(-25f, -3f, .3f, .3f));
			languageSettings.put("ratepopup_google_message", new LabelSetting(0, 0, .29f, .29f));
			languageSettings.put("ratepopup_google_title", new LabelSetting(0, 0, .29f, .29f));
			languageSettings.put("ratepopup_google_ratenow", new LabelSetting(0, 0, .275f, .275f));
		}
		if (settingsByLanguage.containsKey("fr")) {
			HashMap<String, LabelSetting> languageSettings = settingsByLanguage.get("fr");
			languageSettings.put("modeselection_title", new LabelSetting(0f, 0, .3f, .3f));
			languageSettings.put("musicselection_topbuttons", new LabelSetting(0f, -3f, .3f, .3f));
			languageSettings.put("ratepopup_main_bottommessage", new LabelSetting(0f, 0f, .235f, .235f));
			languageSettings.put("ratepopup_main_acceptbutton", new LabelSetting(0f, 0f, .31f, .31f));

			languageSettings.put("ratepopup_google_message", new LabelSetting(0, 0, .29f, .29f));
			languageSettings.put("ratepopup_google_title", new LabelSetting(0, 0, .29f, .29f));
			languageSettings.put("ratepopup_google_ratenow", new LabelSetting(0, 0, .27f, .27f));
			languageSettings.put("ratepopup_google_ratelater", new LabelSetting(0, 0, .23f, .23f));
		}
		if (settingsByLanguage.containsKey("ru")) {
			HashMap<String, LabelSetting> languageSettings = settingsByLanguage.get("ru");
			languageSettings.put("levelwon_hitratevalue", new LabelSetting(35f, 0, 0, 0));
			languageSettings.put("game_pausetitle", new LabelSetting(0f, -2.2f, 0, 0));
			languageSettings.put("game_coinlifetitle", new LabelSetting(0f, .2f, 0, 0));
			languageSettings.put("popup_scoretitle", new LabelSetting(0f, -7f, .3f, .3f));
			languageSettings.put("modeselection_title", new LabelSetting(0f, 0f, .35f, .35f));
			languageSettings.put("options_mediumlabel", new LabelSetting(0f, 0f, .3f, .3f));
			languageSettings.put("musicselection_topbuttons", new LabelSetting(0f, -1f, .33f, .33f));
			languageSettings.put("ratepopup_main_acceptbutton", new LabelSetting(0f, 0f, .31f, .31f));

			languageSettings.put("ratepopup_google_message", new LabelSetting(0, 0, .27f, .27f));
			languageSettings.put("ratepopup_google_title", new LabelSetting(0, 0, .30f, .30f));
			languageSettings.put("ratepopup_google_ratenow", new LabelSetting(0, 0, .25f, .25f));
			languageSettings.put("ratepopup_google_ratelater", new LabelSetting(0, 0, .23f, .23f));
		}
		if (settingsByLanguage.containsKey("pt")) {
			HashMap<String, LabelSetting> languageSettings = settingsByLanguage.get("pt");
			languageSettings.put("modeselection_title", new LabelSetting(0f, 0f, .32f, .32f));
			languageSettings.put("game_score", new LabelSetting(-25f, -3f, .3f, .3f));
			languageSettings.put("levelwon_scoretitle", new LabelSetting(-16f, -3f, .3f, .3f));
			languageSettings.put("musicselection_topbuttons", new LabelSetting(0f, -4f, .3f, .3f));

			languageSettings.put("ratepopup_google_title", new LabelSetting(0, 0, .29f, .29f));
		}
		if (settingsByLanguage.containsKey("de")) {
			HashMap<String, LabelSetting> languageSettings = settingsByLanguage.get("de");
			languageSettings.put("musicselection_speed", new LabelSetting(0f, 4f, .6f, .6f));
			languageSettings.put("musicselection_difficulty", new LabelSetting(0f, 0f, .6f, .6f));
			languageSettings.put("musicselection_topbuttons", new LabelSetting(0f, 0f, .28f, .28f));
			languageSettings.put("ratepopup_main_bottommessage", new LabelSetting(0f, 0f, .24f, .24f));
			languageSettings.put("ratepopup_main_acceptbutton", new LabelSetting(0f, 0f, .28f, .28f));

			languageSettings.put("ratepopup_google_message", new LabelSetting(0, 0, .29f, .29f));
			languageSettings.put("ratepopup_google_title", new LabelSetting(0, 0, .29f, .29f));
			languageSettings.put("ratepopup_google_ratenow", new LabelSetting(0, 0, .27f, .27f));
			languageSettings.put("ratepopup_google_ratelater", new LabelSetting(0, 0, .205f, .205f));
		}
		if (settingsByLanguage.containsKey("es")) {
			HashMap<String, LabelSetting> languageSettings = settingsByLanguage.get("es");
			languageSettings.put("musicselection_topbuttons", new LabelSetting(0f, 0f, .35f, .35f));
			languageSettings.put("game_score", new LabelSetting(-15f, -3f, .35f, .35f));

			languageSettings.put("ratepopup_google_title", new LabelSetting(0, 0, .29f, .29f));
			languageSettings.put("ratepopup_google_ratenow", new LabelSetting(0, 0, .25f, .25f));
			languageSettings.put("ratepopup_google_ratelater", new LabelSetting(0, 0, .26f, .26f));
		}

		// This block stores a single key, so under en hasSetting reports false for every other
		// key.
		if (settingsByLanguage.containsKey("en")) {
			HashMap<String, LabelSetting> languageSettings = settingsByLanguage.get("en");
			languageSettings.put("musicselection_topbuttons", new LabelSetting(0f, 1f, .35f, .35f));
		}
	}

	@Override
	public LabelSetting getSetting(String labelKey) {
		// The language is read on each call, so switching the used language changes which inner
		// map answers without rebuilding the table. If that language was not listed at
		// construction, settings is null and the containsKey call below throws
		// NullPointerException instead.
		String currentLanguage = LanguageManager.getInstance().getUsedLanguage();
		HashMap<String, LabelSetting> settings = settingsByLanguage.get(currentLanguage);

		// A missing key throws instead of returning null, so callers with optional entries check
		// hasSetting first.
		if (!settings.containsKey(labelKey)) {
			throw new IllegalArgumentException("No LabelSetting with key:" + labelKey + " found.");
		}

		// Returns the object put in the constructor, so repeated calls for the same language and
		// key give the same instance.
		return settings.get(labelKey);
	}

	/**
	 * Same language precondition as getSetting, but a missing key gives false instead of an
	 * exception.
	 */
	@Override
	public boolean hasSetting(String labelKey) {
		// Asks the used language's inner map directly. For example, with ru in use
		// hasSetting("game_pausetitle") is true, while under fr it is false.
		return settingsByLanguage.get(LanguageManager.getInstance().getUsedLanguage()).containsKey(labelKey);
	}

	public static LabelSettings getInstance() {
		if (instance == null) {
			// The table reflects the language list at this first call; a language LanguageManager
			// reports later gets no inner map, and lookups under it fail as described in
			// getSetting.
			instance = new RockHeroLabelSettings();
		}
		return instance;
	}
}
