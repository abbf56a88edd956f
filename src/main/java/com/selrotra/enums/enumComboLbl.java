/*
 * Lists hit-timing grades; Combo indexes its image and padding arrays by their ordinals.
 */
package com.selrotra.enums;

public enum enumComboLbl {
	MISS,BAD,GOOD,PERFECT;
}
