/*
 * Secondary button listener: like the primary one, it ignores clicks while popup actions run. It
 * animates secondaryContent and then calls onSecondaryClicked. Unlike the primary listener, it
 * skips ClickListener's own clicked handling.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class SecondaryPopupSoundClickListener extends ClickListener {
	final SimplePopup popup;
	final Sound sound;

	SecondaryPopupSoundClickListener(SimplePopup popup, Sound sound) {
		this.popup = popup;
		this.sound = sound;

	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (popup.getActions().size <= 0) {
			ScaleButtonAction.scaleAndPlaySound(sound, popup.secondaryContent, new SecondaryPopupSoundRunnable(this));
		}
	}
}
