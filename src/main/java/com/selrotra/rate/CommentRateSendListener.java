/*
 * Plays the button sound and a press animation on the comment-rate popup's send button, then runs
 * the popup's onSend callback.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CommentRateSendListener extends ClickListener {
    final CommentRatePopup popup;

	CommentRateSendListener(CommentRatePopup popup) {
		this.popup=popup;
	}

	@Override
    public void clicked(InputEvent event, float x, float y) {
	// While the button is still animating, clicks are ignored, so onSend runs once per press.
	if(popup.sendButton.getActions().size==0) {
    	PopupManager.getInstance().playButtonSound();
    	// The steps are 0.2 s shrink, 0.2 s regrow and a 0.4 s wait, so onSend fires about 0.8 s
    	// after the click.
    	popup.sendButton.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f),Actions.delay(0.4f),Actions.run(popup.onSend)));
    	}
    }
}
