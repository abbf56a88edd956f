/*
 * Lists named text style identifiers; the constants carry no other data.
 */
package com.selrotra.enums;

public enum TEXTSTYLES {
	blueText,
	title,
	txt,
	blueTextSmall,
	txtGreySmall,
	pink,
	txtWhiteSmall,
	green,
	txtRed,
	titleGrey
}
