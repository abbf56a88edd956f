/*
 * Defines the string names of the game's screens and maps each Screens constant to one of them,
 * handing any constructed name to the enumScreens superclass.
 */
package com.gallenor.enums;

import com.selrotra.enums.Screens;
import com.selrotra.screens.enumScreens;

public class enumScreensRockHero extends enumScreens {
	
	public static final String LOADING = "Loading";
	public static final String GAME = "Game";
	public static final String MAIN_MENU = "MainMenu";
	public static final String MUSIC_SELECTION = "MusicSelection";
	public static final String DIFFICULTY_SELECTION = "DifficultySelection";
	public static final String STYLE_SELECTION = "StyleSelection";
	public static final String GAME_OVER = "GameOver";
	public static final String HELP = "Help";
	public static final String LEVEL_WON = "LevelWon";
	public static final String SETTINGS = "Settings";
	public static final String LOCAL_MUSIC_SELECTION = "LocalMusicSelection";
	
	/**
	 * Both FIRST_LOAD and LOADING resolve to "Loading" and TUTORIAL resolves to "Help"; a null
	 * argument throws NullPointerException at the switch.
	 */
	public static String getFromScreen(Screens screens){
		String result;
		switch (screens) {
		case FIRST_LOAD: result = LOADING;
			break;
		case LOADING: result = LOADING;
			break;
		case MENU: result = MAIN_MENU;
			break;
		case TUTORIAL: result = HELP;
			break;
		case SETTINGS: result = SETTINGS;
			break;
		case STYLE: result = STYLE_SELECTION;
			break;
		case GAME: result = GAME;
			break;
		case MUSIC_SELECT: result = MUSIC_SELECTION;
			break;
		case DIFFICULTYSELECT: result = DIFFICULTY_SELECTION;
			break;
		case GAMEOVER: result = GAME_OVER;
			break;
		case LEVELCOMPLETED: result = LEVEL_WON;
			break;
		case LOCAL_MUSIC_SELECTION: result = LOCAL_MUSIC_SELECTION;
			break;
		// Any Screens constant not listed above falls back to the loading screen name.
		default:result = LOADING;
			break;
		}
		return result;
	}
	
	public enumScreensRockHero(String s) {
		super(s);
	}

}
