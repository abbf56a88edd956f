/*
 * Builds the rockhero2 track list's back and play buttons from the screen's resource package and
 * supplies its list layout values. Both buttons rest on the top edge of the options panel. Each
 * press plays a scale animation and a sound before its action runs.
 */
package com.gallenor.game.windows.builder;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.AbstractMusicSelection;
import com.selrotra.BaseConfig;
import com.selrotra.game.windows.elements.ScaleButtonAction;
import com.selrotra.resources.ResourcePackage;

/**
 * Track list of the rockhero2 screens: a back button and a play button that is dimmed until a song
 * is selected. Its rows have no unlock button, so a tap on a locked song offers to buy it.
 */
public class RockHero2TrackListConfig implements TrackListConfigInterface {

	/**
	 * Constructor
	 */
	public RockHero2TrackListConfig() {

	}

	@Override
	public void initButtons(final AbstractMusicSelection screen) {
		final ResourcePackage resourcePackage = screen.getResources();
		// Read once and used as the y of both buttons.
		float bottom = resourcePackage.get("bg-options", Sprite.class).getHeight();
		final ImageButton backButton = new ImageButton(new SpriteDrawable(resourcePackage.get("btn-back", Sprite.class)));
		backButton.setPosition(backButton.getWidth() * 0.2f, bottom);
		// The back button leaves the screen as the back key does.
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// While the press animation runs, further taps are ignored, so onScreenExit runs
				// once per completed press.
				if (!backButton.hasActions()) {
					ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), backButton, new Runnable() {
						@Override
						public void run() {
							screen.onScreenExit();
						}
					});
				}
			}
		});
		final ImageButton playButton = new ImageButton(new SpriteDrawable(resourcePackage.get("btn-play", Sprite.class)));
		// Centred: a 720 wide screen and a 120 wide button give x = 300.
		playButton.setPosition((BaseConfig.screenWidth - playButton.getWidth()) * 0.5f, bottom);
		// At half alpha the button still receives clicks; its listener ignores them until a song
		// is selected.
		playButton.getColor().a = getHiddenPlayButtonAlpha();
		playButton.addListener(new RockHero2PlayButtonListener(this, screen, playButton, resourcePackage));
		// The buttons are handed to the screen only after their listeners are attached.
		screen.setBackButton(backButton);
		screen.setButtonPlay(playButton);
	}

	@Override
	public float getListBottomCut() {
		// Same share as RockHero1TrackListConfig, so both sets leave the same space at the bottom
		// of the list.
		return 0.25f;
	}

	@Override
	public boolean unlockSongWithClick() {
		return true;
	}

	@Override
	public float getHiddenPlayButtonAlpha() {
		return 0.5f;
	}
}
