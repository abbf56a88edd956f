/*
 * Plays a press animation on the comment-rate popup's close button, then runs the popup's onClose
 * callback.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CommentRateCloseListener extends ClickListener {
    final CommentRatePopup popup;

	CommentRateCloseListener(CommentRatePopup popup) { this.popup = popup;
	}

	@Override
    public void clicked(InputEvent event, float x, float y) {
    	// Clicks are ignored while the button still has an action running, so one press runs
    	// onClose only once.
    	if(popup.closeButton.getActions().size==0) {
    	
    	// The button shrinks for 0.2 s, regrows for 0.2 s and waits 0.4 s, so onClose runs about
    	// 0.8 s after the click.
    	popup.closeButton.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f),Actions.delay(0.4f),Actions.run(popup.onClose)));
    	}
    }
}
