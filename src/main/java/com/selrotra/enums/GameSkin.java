/*
 * Four skin choices as plain constants, each with its ordinal.
 */
package com.selrotra.enums;

public enum GameSkin {
	GOLD,
	EVOLUTION,
	CLASSIC,
	POWERFUL
}
