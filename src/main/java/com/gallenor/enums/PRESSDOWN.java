/*
 * Three press colours plus a special mode, each holding a fixed int code from 0 to 3.
 */
package com.gallenor.enums;

public enum PRESSDOWN {
	RED(0), GREEN(1), BLUE(2),SPECIALMODE(3);
	
	public final int  value;
	private PRESSDOWN(int value) {
	      this.value = value;
	    }
}
