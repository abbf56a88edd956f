/*
 * Click handler of the rockhero play button. It decides from the screen's selection and the
 * button's own actions, and passes itself to RockHero1PlaySongRunnable so that runnable can reach
 * the screen.
 */
package com.gallenor.game.windows.builder;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.game.windows.AbstractMusicSelection;
import com.selrotra.game.windows.elements.ScaleButtonAction;
import com.selrotra.resources.ResourcePackage;

/**
 * The play button's listener: with a song selected and the button idle, it presses the button with
 * the play sound, then plays the song.
 */
class RockHero1PlayButtonListener extends ClickListener {

	final AbstractMusicSelection screen;
	final ImageButton button;
	final ResourcePackage resourcePackage;

	RockHero1PlayButtonListener(AbstractMusicSelection screen, ImageButton playButton, ResourcePackage resourcePackage) {
		this.screen = screen;
		this.button = playButton;
		this.resourcePackage = resourcePackage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// A pending action means an earlier tap is still animating, so repeated taps before it
		// ends queue nothing.
		if ( (screen.getLastSelected() != null) && (button.getActions().size <= 0) ) {
			// The sound is looked up in the package on every accepted click, so the package must
			// still hold it then.
			ScaleButtonAction.scaleAndPlaySound(resourcePackage.get("data/sounds/playSong.ogg", Sound.class), button, new RockHero1PlaySongRunnable(this));
		}
	}
}
