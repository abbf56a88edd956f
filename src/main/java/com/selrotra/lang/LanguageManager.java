/*
 * Loads UTF-8 properties files into maps and answers text lookups through a lazily created
 * singleton. English is loaded at construction and kept as the fallback map, while strings points
 * at the chosen language. changeLaguage swaps strings and records the choice in BaseConfig.
 * destroy drops the singleton, so the next getInstance starts over in English.
 */
package com.selrotra.lang;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;
import com.selrotra.BaseConfig;

/**
 * The game's texts in the language in use. Each language has one file, data/lang/strings_<code>.properties;
 * a language without a file, or outside the supported ones, falls back to English, and a key missing from a
 * language's file takes the English text. Texts may hold String.format patterns (%d, %s).
 */
public class LanguageManager {
	public static final String DEFAULT_LANGUAGE = "en";
	/** The languages the game's art and label layouts are made for. */
	private static final List<String> LANGUAGES = Arrays.asList("en", "es", "de", "pt", "ru", "fr", "it");
	private static LanguageManager instance;

	private final ObjectMap<String, String> english;
	private ObjectMap<String, String> strings;
	private String usedLanguage = DEFAULT_LANGUAGE;

	private LanguageManager() {
		ObjectMap<String, String> map = load(DEFAULT_LANGUAGE);
		// If the English file is missing, both maps are the same empty map and every lookup
		// returns its key.
		english = strings = map != null ? map : new ObjectMap<String, String>();
	}

	public static synchronized LanguageManager getInstance() {
		if (instance == null)
			instance = new LanguageManager();
		return instance;
	}

	public static synchronized void destroy() {
		instance = null;
	}

	private static ObjectMap<String, String> load(String language) {
		FileHandle file = Gdx.files.internal("data/lang/strings_" + language + ".properties");
		if (!file.exists())
			return null;
		ObjectMap<String, String> map = new ObjectMap<String, String>();
		// Read as UTF-8, so the files can hold non-Latin letters directly.
		Reader reader = file.reader("UTF-8");
		try {
			PropertiesUtils.load(map, reader);
			reader.close();
		} catch (IOException e) {
			throw new GdxRuntimeException("Cannot read " + file, e);
		}
		return map;
	}

	/**
	 * Uses the given language (a code such as "en", or a locale such as "es_AR") when the game
	 * supports it and its file exists, else English. The choice is what BaseConfig saves.
	 */
	public void changeLaguage(String language) {
		// Only the first two letters count, lowercased: "es_AR" gives "es", "PT-br" gives "pt",
		// and null or "zh" ends in English.
		String code = language == null ? "" : language.toLowerCase();
		if (code.length() > 2)
			code = code.substring(0, 2);
		ObjectMap<String, String> found = LANGUAGES.contains(code) ? load(code) : null;
		strings = found != null ? found : english;
		usedLanguage = found != null ? code : DEFAULT_LANGUAGE;
		BaseConfig.usedLanguage = usedLanguage;
	}

	public String getUsedLanguage() {
		return usedLanguage;
	}

	public Iterable<String> getLanguages() {
		return LANGUAGES;
	}

	/**
	 * The text for key; the key itself when no file has it.
	 */
	public String getString(String key) {
		String text = strings.get(key);
		if (text == null)
			text = english.get(key);
		return text != null ? text : key;
	}

	public String getString(String key, Object... args) {
		// The looked-up text is the format pattern, so a key without a text is formatted as the
		// key itself.
		return String.format(getString(key), args);
	}
}
