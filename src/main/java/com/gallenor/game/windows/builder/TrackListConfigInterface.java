package com.gallenor.game.windows.builder;

import com.gallenor.game.windows.AbstractMusicSelection;

/**
 * This interface encapsulates how a track list screen builds its buttons and lays out its list.
 */
public interface TrackListConfigInterface {
	/**
	 * Creates the buttons of the screen and hands them over with setButtonPlay (required) and
	 * setBackButton (optional). The screen adds them to its stage.
	 * @param screen The screen being built
	 */
	public void initButtons(AbstractMusicSelection screen);

	/**
	 * @return Share of the list's height left free at its bottom, above the options panel
	 */
	public float getListBottomCut();

	/**
	 * @return Whether a tap on a locked song offers to buy it (the rows have no unlock button)
	 */
	public boolean unlockSongWithClick();

	/**
	 * @return Alpha of the play button while no song is selected
	 */
	public float getHiddenPlayButtonAlpha();
}
