/*
 * Builds the rockhero track list's buttons from the screen's resource package and supplies its
 * list layout values. Both buttons sit on the top edge of the options panel sprite.
 */
package com.gallenor.game.windows.builder;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.game.windows.AbstractMusicSelection;
import com.gallenor.game.windows.elements.RunnableImageButton;
import com.selrotra.BaseConfig;
import com.selrotra.resources.ResourcePackage;

/**
 * Track list of the rockhero screens: a back button and a play button hidden until a song is
 * selected. Its rows carry their own unlock button.
 */
public class RockHero1TrackListConfig implements TrackListConfigInterface {

	/**
	 * Constructor
	 */
	public RockHero1TrackListConfig() {

	}

	@Override
	public void initButtons(final AbstractMusicSelection screen) {
		ResourcePackage resourcePackage = screen.getResources();
		// Bottom left, leaving the screen as the rockhero2 back button does.
		ImageButton backButton = new RunnableImageButton(new SpriteDrawable(resourcePackage.get("btn-back", Sprite.class)), screen::onScreenExit);
		// x is a fifth of the button's own width from the left; y is the height of the bg-options
		// sprite.
		backButton.setPosition(backButton.getWidth() * 0.2f, resourcePackage.get("bg-options", Sprite.class).getHeight());
		screen.setBackButton(backButton);
		ImageButton playButton = new ImageButton(new SpriteDrawable(resourcePackage.get("btn-play", Sprite.class)));
		// Centred, resting on the options panel.
		playButton.setPosition((BaseConfig.screenWidth - playButton.getWidth()) * 0.5f, resourcePackage.get("bg-options", Sprite.class).getHeight());
		// At alpha 0 the button starts invisible but still receives clicks; its listener ignores
		// them until a song is selected.
		playButton.getColor().a = getHiddenPlayButtonAlpha();
		playButton.addListener(new RockHero1PlayButtonListener(screen, playButton, resourcePackage));
		screen.setButtonPlay(playButton);
	}

	@Override
	public float getListBottomCut() {
		return 0.25f;
	}

	@Override
	public boolean unlockSongWithClick() {
		// false: locked songs are unlocked through each row's own button, not by tapping the row.
		return false;
	}

	@Override
	public float getHiddenPlayButtonAlpha() {
		return 0f;
	}
}
