/*
 * Puts both images on one group sized to the normal image, hides the pressed image, and leaves
 * press and sound behaviour to two listeners that share this group's fields.
 */
package com.selrotra;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A button of two stacked images: the pressed one shows while a touch is held, and a click plays
 * the button sound.
 */
public class ImageButtonAction extends Group {
	Image normalImage, pressedImage;
	Sound sound;
	float volume;

	public ImageButtonAction(Drawable normal, Drawable pressed) {
		normalImage = new Image(normal);
		pressedImage = new Image(pressed);
		pressedImage.setVisible(false);
		addActor(normalImage);
		addActor(pressedImage);
		setSize(normalImage.getWidth(), normalImage.getHeight());
		// The sound and volume are copied when the button is built, so later changes to
		// BaseAssets.sndButton or BaseConfig.soundsVolume do not reach it.
		sound = BaseAssets.sndButton;
		volume = BaseConfig.soundsVolume;
		addListener(new ImageButtonPressListener(this));
		addListener(new ButtonSoundListener(this));
	}
}
