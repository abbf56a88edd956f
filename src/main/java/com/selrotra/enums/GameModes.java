/*
 * Three play modes, declared as constants with no fields or logic.
 */
package com.selrotra.enums;

public enum GameModes {
	CLASSIC,
	FROMPHONE,
	TUTORIAL
}
