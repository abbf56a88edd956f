/*
 * Click handler for the rockhero2 play button. It calls the ScaleButtonAction overload that takes
 * two extra floats, and passes itself to RockHero2PlaySongRunnable, which reaches the screen
 * through it.
 */
package com.gallenor.game.windows.builder;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.game.windows.AbstractMusicSelection;
import com.selrotra.game.windows.elements.ScaleButtonAction;
import com.selrotra.resources.ResourcePackage;

class RockHero2PlayButtonListener extends ClickListener {
	
	final RockHero2TrackListConfig config;
	final AbstractMusicSelection screen;
	final ImageButton button;
	final ResourcePackage resourcePackage;
	
	/**
	 * All four are final references fixed at construction, so the listener always acts on the
	 * screen and button it was built for.
	 */
	RockHero2PlayButtonListener(RockHero2TrackListConfig config, AbstractMusicSelection screen, ImageButton playButton, ResourcePackage resourcePackage) {
		this.config = config;
		this.screen = screen;
		this.button = playButton;
		this.resourcePackage = resourcePackage;
	}
	
	/**
	 * The sound is fetched from the package on every accepted click, so data/sounds/playSong.ogg
	 * must still be in the package at that time.
	 */
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Ignores clicks when no song is selected or while the button still runs actions. A second
		// tap during the scale animation cannot start play twice.
		if ( (screen.getLastSelected() != null) && (button.getActions().size <= 0) ) {
			// The same callback is queued in both cases; only the first accepted tap queues it.
			ScaleButtonAction.scaleAndPlaySound(0.8f, 0.7f, resourcePackage.get("data/sounds/playSong.ogg", Sound.class), button, new RockHero2PlaySongRunnable(this));
		}
	}
}
