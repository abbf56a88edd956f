/*
 * Three graphic quality levels, declared in order from LOW to HIGH.
 */
package com.selrotra.enums;

public enum enumGraphicQuality {
	LOW,
	MEDIUM,
	HIGH
}
