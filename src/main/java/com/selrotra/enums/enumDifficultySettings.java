/*
 * Lists four difficulty levels, declared from EASY through LEGEND.
 */
package com.selrotra.enums;

public enum enumDifficultySettings {
	EASY, MEDIUM, HARD, LEGEND
}
