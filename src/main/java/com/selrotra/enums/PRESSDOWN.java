/*
 * Lists pressdown buttons, each with an explicit int value equal to its ordinal.
 */
package com.selrotra.enums;

public enum PRESSDOWN {
	RED(0), GREEN(1), BLUE(2), SPECIALMODE(3);

	public final int value;

	private PRESSDOWN(int value) {
		this.value = value;
	}

}
