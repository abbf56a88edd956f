/*
 * Plays the button sound and a press animation on the confirm popup's yes button, then runs the
 * popup's onYes callback.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmPopupYesListener extends ClickListener {
    final ConfirmPopup popup;

	ConfirmPopupYesListener(ConfirmPopup popup) {
		this.popup=popup;
	}

	@Override
    public void clicked(InputEvent event, float x, float y) {
	// Clicks are ignored while the button still has actions, so onYes is not queued twice.
	if(popup.yesButton.getActions().size==0) {
    	PopupManager.getInstance().playButtonSound();
    	// With no delay step, onYes runs after about 0.4 s: 0.2 s shrinking and 0.2 s regrowing.
    	popup.yesButton.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f),Actions.run(popup.onYes)));
    	}
    }
}
