/*
 * String names for the pause and score-submit popups, with a constructor that passes its name to
 * enumPopups.
 */
package com.gallenor.enums;

import com.selrotra.screens.enumPopups;

public class enumPopupsRockHero extends enumPopups {
	
	public static final String PAUSE = "PausePopup";
	public static final String SCORE_SUBMIT = "ScoreSubmitPopup";
	
	public enumPopupsRockHero(String s) {
		super(s);
	}

}
