/*
 * Holds the game's shared settings and run state as statics: tuning constants, score and hit
 * counters, screen sizes, and a libGDX Preferences store that typed getters and setters read and
 * write by key. Each setter flushes at once, and the string and boolean getters write a default
 * when a key is missing. preferences must be assigned before any setting call. A subclass instance
 * must be constructed before the enum integer getter is used, because that getter goes through the
 * static instance.
 */
package com.selrotra;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.selrotra.audio.SoundManager;
import com.selrotra.enums.GameSkin;
import com.selrotra.enums.PRESSDOWN;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.enums.enumGraphicQuality;
import com.selrotra.enums.enumIntegerSettings;
import com.selrotra.enums.enumStringSettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.rate.PopupManager;

public abstract class BaseConfig 
{
	public static boolean hasRate = false;
	protected static BaseConfig instance;
	public static final boolean DEBUG = false;
	public static final boolean AdsEnabledInGame = false;
	
	public static final boolean facebookEnabled = true;
	
	public static boolean playerFemale;
	
	/**
	 * Maps a hit percentage to 0–3 stars; the negated test also sends NaN, zero and negatives to
	 * 0. Example: 69.9 gives 1, 70 gives 2, 89.9 gives 2, 90 gives 3.
	 */
	public static int getStarsCant(float hitRate)
	{
		if (!(hitRate > 0)) return 0;
		if (hitRate < 70) 
			return 1;
		else if (hitRate < 90) 
			return 2;
		else 
				return 3;
	}
	
	/**
	 * Persists the language and whether the user chose it on every call. Sound and graphics are
	 * written only while the player module is off, and graphicsConf must then be set, since its
	 * ordinal is what gets stored.
	 */
	public static void save()
	{
		BaseConfig.setStringSetting(enumStringSettings.LANGUAGE, usedLanguage);
		BaseConfig.setBooleanSetting(enumBooleanSettings.IS_LANG_CHANGED_BY_USER, isLangChangedByUser );
		if (!BaseConfig.PlayerModuleEnabled){
			BaseConfig.setBooleanSetting(enumBooleanSettings.SOUND, BaseConfig.isSoundEnabled());
			BaseConfig.setIntegerSetting(enumIntegerSettings.GRAPHICS, graphicsConf.ordinal());
		}		
	}
	
	//**************CONSTANTS**************
	   public static final int SPECIAL_MODE_SECONDS = 9;
	   public static final int SPECIALMODE_HIT_VALUE = 15;	
	   public static final int SLOW_MODE_SECONDS = 12;	
	   public static final int RAY_MODE_SECONDS = 12;	
	   
	   public static float STAR_HIT_VALUE = 0.05f;	
	   /**
	    * Computed once at class load, 0.05 / 3 ≈ 0.0167; later changes to STAR_HIT_VALUE do not
	    * update it.
	    */
	   public static float RAY_PER_STAR_HIT_VALUE = STAR_HIT_VALUE / 3;
	   
	   public static float timeToPutLineEasy = 0.2f;
	   public static float timeToPutLineMedium = 0.15f;
	   public static float timeToPutLineHard = -0.05f;
	   public static final float PIXEL_PER_METER = 64f;
	   /**
	    * 1 / 64 = 0.015625 meters per pixel, the inverse of PIXEL_PER_METER.
	    */
	   public static final float METER_PER_PIXEL = 1/PIXEL_PER_METER;
	   public static final float OneKilometerInPixels = 10000;	
	   public static float songDuration = 0;
	   public static final int PERFECT_HIT_VALUE = 100;	
	   public static final int GOOD_HIT_VALUE = 25;	
	   public static final int BAD_HIT_VALUE = 8;	
	   public static final int GREAT_HIT_VALUE = 50;	   
	   public static final int CONNECTED_NOTE_PRESS_VALUE = 1;	
	   public static final int LARGE_NOTE_PRESS_VALUE = 1;	
	   
	   public static final float MAX_MANIA_BAR = 1.0f;
	   public static final float MAX_STARS_BAR = 1.0f;
	   public static final float MAX_RAYS_BAR = 1.0f;
	   
	   public static final float MANIA_HIT_VALUE = 0.05f;
	   public static final float MANIA_MISS_VALUE = 0.1f;
	   public static float mania;
	   
	   public static final int MAX_STRINGS = 3;
	   public static final int MAX_STARS = 3;
	   
	   public static final int MAX_LENGHT_NAME = 64;
	   public static final int MAX_LENGTH_GENRE_DISPLAY = 7;
	   public static final int MAX_LENGHT_NAME_DISPLAY = 22;
	   
	   public static Vector2[][] StringVectors;
	   public static float[] PressdownPosition;
	   
	   public static float musicVolumeMissed=0.55f;
	   public static float musicVolumeHitted=1.0f;	   
	   public static float soundsVolume=1.0f;
	   public static float bannerHeightBottom;
	   public static float bannerHeightTop;
	   public static float bannerHeightMenus;
	   
	   public static enumGraphicQuality graphicsConf;
	   public static SongInfo actualSong;
	   public static String actualLocation;
	   public static String usedLanguage="";
	   public static int screenHeight, screenWidth;	
	   public static int circleRadius;
	   
	   public static boolean isLangChangedByUser;
	   
	   
	   public static float timeToArriveNote; 
	   public static float actualTime=0; 
	   public static int hitRate=0;  
	   public static int totalNotes = 0; 	
	   public static int goodHits = 0;
	   public static int perfectHits = 0;
	   public static int badHits = 0;
	   public static int missHits = 0;
	   public static int niceHits = 0;
	   public static int maxCombo = 0;	
	   public static boolean CareerModuleEnabled = false;
	   public static boolean ShopModuleEnabled = false;
	   public static boolean PlayerModuleEnabled = false;	   
	   public static int availableBackgrounds = 2;
	   /**
	    * Counts the PRESSDOWN constants once, at class load.
	    */
	   public static int PRESSDOWN_TYPES = PRESSDOWN.values().length;
   
	   public static float timeBetwenScreens = 0.4f;
	   public static Preferences preferences;
	  
	   
	   public static long timeNoteToVibrate = 10;
	   public static int noteRateEasy = 2;
	   public static int noteRateMedium = 4;
	   public static int noteRateHard = 5;

	/**
	 * Registers the newest instance as the static one that getIntegerSetting(Enum) calls through.
	 */
	public BaseConfig(){
		BaseConfig.instance = this;
	}
	
	public static void setDifficultySetting(enumDifficultySettings difficultySetting, String value){
		setDifficultySetting(difficultySetting.toString(), value);	
	}
		
	/**
	 * The value is stored as a string under the given key and flushed at once.
	 */
	public static void setDifficultySetting(String difficultySetting, String value){
		preferences.putString(difficultySetting, value);
		preferences.flush();
	}

	/**
	 * A missing key is created with an empty value and flushed, so the first read returns "" and
	 * later reads find the key.
	 */
	public static String getStringSetting(String setting){
		String config = "";
		if (preferences.contains(setting))
			config = preferences.getString(setting);
		else			
			setStringSetting(setting, "");

		return  config;		
	}
	
	public static String getStringSetting(enumStringSettings setting){
		return getStringSetting(setting.toString());
	}
	
	public static void setStringSetting(enumStringSettings setting, String value){
		 setStringSetting(setting.toString(), value);
	}
	
	public static void setStringSetting(String setting, String value){
		preferences.putString(setting, value);
		preferences.flush();
	}

	/**
	 * Same pattern as the string getter: a missing key is stored as false before false is
	 * returned.
	 */
	public static boolean getBooleanSetting(String setting){
		boolean config = false;
		if (preferences.contains(setting))
			config = preferences.getBoolean(setting);
		else			
			setBooleanSetting(setting, false);

		return  config;		
	}
	
	public static boolean getBooleanSetting(enumBooleanSettings setting){
		return getBooleanSetting(setting.toString());
	}
	
	public static void setBooleanSetting(enumBooleanSettings setting, boolean value){
		 setBooleanSetting(setting.toString(), value);
	}
	
	public static void setBooleanSetting(String setting, boolean value){
		preferences.putBoolean(setting, value);
		preferences.flush();
	}
	
	/**
	 * Goes through the registered instance, so a BaseConfig subclass must already have been
	 * constructed; the key is the enum's toString.
	 */
	public static int getIntegerSetting(Enum setting){
		return instance.getIntegerSetting(setting.toString());
	}
	
	/**
	 * Unlike the string and boolean getters, a missing key is not written back; 0 is returned.
	 */
	public int getIntegerSetting(String setting){
		int config = 0;
		if (preferences.contains(setting))
			config = preferences.getInteger(setting, config);				
		return config;
	}	
	
	public static void setIntegerSetting(enumIntegerSettings setting, int value){
		setIntegerSetting(setting.toString(), value);
	}
	
	public static void setIntegerSetting(String setting, int value){
		preferences.putInteger(setting, value);
		preferences.flush();
	}

	public abstract int getTotalScore();
	
	/**
	 * Upper-cases the first character and lower-cases the rest, so "hELLO" gives "Hello". An empty
	 * string throws at charAt(0).
	 */
	public static String capitalize(String s){
		  return String.valueOf(s.charAt(0)).toUpperCase() +
		         s.substring(1).toLowerCase();
	}
	
	public static boolean USE_OLD_BACK_KEY = false;
	
	public static int maxStarNotes = 20;
	
	public static boolean vibrate;
	
	public static boolean showNoteTime = false;
	
	private static boolean soundEnabled;
	
	/**
	 * Static fields initialize in declaration order, so this starts at soundsVolume's 1.0. It
	 * remembers the volume to restore when sound is turned back on.
	 */
	private static float lastSoundsVolume = soundsVolume;
	
	/**
	 * Records the flag, forwards it to the sound manager, and keeps soundsVolume and the popup
	 * button volume in step with it.
	 */
	public static void setSound(boolean enabled)
	{
		soundEnabled = enabled;
		SoundManager.getInstance().setEnabled(enabled);
		if (enabled)
		{
			// Restores the last nonzero volume rather than a fixed default.
			soundsVolume = lastSoundsVolume;			
			PopupManager.getInstance().setButtonTouchedVolume(soundsVolume);
		}
		else
		{
			// This must run before the next line, or the value remembered would be 0; a second
			// disabling in a row keeps the volume remembered by the first.
			if (soundsVolume > 0) lastSoundsVolume = soundsVolume;
			soundsVolume = 0.0f;
			PopupManager.getInstance().setButtonTouchedVolume(soundsVolume);
		}
	}
	
	public static boolean isSoundEnabled()
	{
		return soundEnabled;		
	}
	
	private static int score;
	
	public static void setCurrentScore(int value)
	{
		score = value;
	}
	
	public static int getCurrentScore()
	{
		return score;
	}
	
	private GameSkin currentGameSkin = null;
	private static final String GAME_SKIN = "GAME_SKIN";
	public GameSkin DefaultGameSkin = null;
	
	public void setGameSkin(GameSkin gameSkin)
	{
		setStringSetting(GAME_SKIN, gameSkin.toString());
		currentGameSkin = gameSkin;
	}
		
	/**
	 * Reads the stored skin name. An empty or unrecognized name is replaced by DefaultGameSkin,
	 * which is then stored and returned. DefaultGameSkin must be set first, since setGameSkin
	 * calls toString on it.
	 */
	public GameSkin getGameSkin()
	{
		String rightSkinString = getStringSetting(GAME_SKIN);
		
		// An empty string also covers a key that never existed, because getStringSetting creates
		// it empty.
		if (rightSkinString.equals(""))						
			setGameSkin(DefaultGameSkin);
		else
		{
			try 
			{
				currentGameSkin = GameSkin.valueOf(rightSkinString);
			} 
			catch (IllegalArgumentException iae)
			{
				setGameSkin(DefaultGameSkin);
			}
		}				

		return currentGameSkin;		
	}
}
