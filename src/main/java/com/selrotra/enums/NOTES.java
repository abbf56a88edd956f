/*
 * Enumerates note types; TestBot compares a linked note's type against NODE.
 */
package com.selrotra.enums;

public enum NOTES {
	RED, GREEN, BLUE, ORANGE, SPECIALMODE, STAR, NODE, PICK,

	LARGERED, LARGEGREEN, LARGEBLUE



}
