/*
 * Builds a horizontal row of left arrow, preview and right arrow that starts on the configured
 * skin, and each arrow click moves one shared index. That index picks the preview drawable and,
 * through GameSkin.values(), the skin written back to the game config, so the previews must line
 * up with the enum.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.BaseGame;
import com.selrotra.enums.GameSkin;

/**
 * The skin row of the settings (both sets): left arrow, preview of the chosen skin, right arrow.
 * The arrows cycle through the skins (previews are in GameSkin order) and store the choice.
 */
public class SkinSelection extends Group {

	private final SpriteDrawable[] previews;
	private final Image preview;
	private int index;

	public SkinSelection(Sprite left, Sprite right, SpriteDrawable[] previews, float previewScale) {
		this.previews = previews;
		// The row starts from the saved skin's ordinal, so previews needs at least that ordinal
		// plus one entries.
		index = BaseGame.instance.config.getGameSkin().ordinal();
		Image leftArrow = new Image(left);
		preview = new Image(previews[index]);
		preview.setSize(preview.getWidth() * previewScale, preview.getHeight() * previewScale);
		Image rightArrow = new Image(right);
		// Only the preview and the left arrow decide the row height, and every piece is centred in
		// it; for example, a 40-high arrow beside a 50-high preview sits at y 5.
		float height = Math.max(preview.getHeight(), leftArrow.getHeight());
		leftArrow.setY((height - leftArrow.getHeight()) / 2);
		preview.setPosition(leftArrow.getWidth(), (height - preview.getHeight()) / 2);
		rightArrow.setPosition(preview.getX() + preview.getWidth(), (height - rightArrow.getHeight()) / 2);
		setSize(rightArrow.getX() + rightArrow.getWidth(), height);
		leftArrow.addListener(new ArrowListener(-1));
		rightArrow.addListener(new ArrowListener(1));
		addActor(leftArrow);
		addActor(preview);
		addActor(rightArrow);
	}

	private class ArrowListener extends ClickListener {
		private final int step;

		ArrowListener(int step) {
			this.step = step;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			BaseAssets.playSound(RockHeroAssets.getInstance().getSndButton(), 1);
			// Adding the length before the modulo keeps a step of -1 from going negative: with 3
			// previews, index 0 steps to (0 - 1 + 3) % 3 = 2.
			index = (index + step + previews.length) % previews.length;
			preview.setDrawable(previews[index]);
			BaseGame.instance.config.setGameSkin(GameSkin.values()[index]);
		}
	}
}
