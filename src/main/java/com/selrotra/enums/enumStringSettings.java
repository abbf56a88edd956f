/*
 * Keys naming string-valued settings, one key per constant.
 */
package com.selrotra.enums;

public enum enumStringSettings {
	SAVE_DATA, LANGUAGE, DIFFICULTY, PLAYER_NAME, CHAR_SELECTED, PLAYER_NAME_FEMALE, FONTS_GENERATED
}
