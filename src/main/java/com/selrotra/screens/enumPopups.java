/*
 * Only its type differs from enumScreens, which changes how equals matches.
 */
package com.selrotra.screens;

public class enumPopups extends enumScreens {
	
	public enumPopups(String value) {
		super(value);
	}
	
}
