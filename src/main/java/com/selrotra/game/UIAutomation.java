/*
 * Declares what the game engine needs from the UI stage: per-lane pressdown images, touch circles
 * and effect flags, plus pause, popup, timing-text and coin-counter calls. The int constants
 * choose which flag array getLaneFlags returns, so a kind outside 0 to 6 has no array defined
 * here.
 */
package com.selrotra.game;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.enums.enumComboLbl;

/**
 * What the game's UI stage is to the game and to the TestBot: each lane's pressdown image, touch
 * circle and effect flags, and the UI's countdown, pause window and popups.
 */
public interface UIAutomation {

	/** Lane flag arrays, for getLaneFlags. */
	int SHOW_HIT = 0, SHOW_STAR_HIT = 1, SHOW_STAR_HIT_CONT = 2, SHOW_EFFECT = 3, SHOW_RAY = 4, HITTING_LARGE_NOTE = 5, PRESSING = 6;

	Image getPressdown(int lane);

	Circle getTouchCircle(int lane);

	void setPressingButton(int lane, boolean pressing);

	/** The UI's own per-lane flag array of the given kind; the game sets and reads its values. */
	boolean[] getLaneFlags(int kind);

	void putPressdowns();

	void setTimingText(enumComboLbl timing);

	void reload();

	void resetEffects();

	void activatePauseWindow();

	void pauseSpecialMode();

	void setPause();

	void showPopupTutorialEnd();

	void clearHittingLargeNote(int lane);

	Combo getGroupCombo();

	void updateCoinCounter();
}
