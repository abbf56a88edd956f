/*
 * Swaps an image button's two images on touch: the pressed image shows while the pointer is down
 * and the normal one returns on release. Both handlers then defer to ClickListener, so click
 * detection still runs.
 */
package com.selrotra;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ImageButtonPressListener extends ClickListener {
	final ImageButtonAction action;

	ImageButtonPressListener(ImageButtonAction imageButtonAction) {
		action = imageButtonAction;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		action.normalImage.setVisible(false);
		action.pressedImage.setVisible(true);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		action.normalImage.setVisible(true);
		action.pressedImage.setVisible(false);
		super.touchUp(event, x, y, pointer, button);
	}
}
