/*
 * Lists named button style identifiers; the constants carry nothing beyond name and ordinal.
 */
package com.selrotra.enums;

public enum BUTTONSTYLES {
	bluePatch,
	blueSmall,
	blueAdd,
	green,
	greenSmall,
	orange,
	red,
	redPatch,
	violetSearch,
	grey,
	fromphone,
	greenPatch,
	blue,
	acceptButton,
	cancelButton,
	popupRateAccept, 
	popupRateNow, 
	popupRateLater,


}
