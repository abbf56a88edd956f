/*
 * Primary button listener for SimplePopup: while the popup has actions running it ignores clicks.
 * Otherwise it plays the scale-and-sound effect on popup.content and calls onPrimaryClicked when
 * that effect ends.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class PopupSoundClickListener extends ClickListener {
	final SimplePopup popup;
	final Sound sound;

	PopupSoundClickListener(SimplePopup popup, Sound sound) {
		this.popup = popup;
		this.sound = sound;

	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// An empty action list means no animation is running, which blocks repeat clicks during
		// the effect.
		if (popup.getActions().size <= 0) {
			super.clicked(event, x, y);
			ScaleButtonAction.scaleAndPlaySound(sound, popup.content, new PopupSoundRunnable(this));
		}
	}

}
