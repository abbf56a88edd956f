/*
 * Handles the rate popup's left button by notifying the popup at once, then animating the button
 * before running onLeft.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RatePopupLeftButtonListener extends ClickListener {


	final RatePopup popup;
	RatePopupLeftButtonListener(RatePopup popup)
	{
		this.popup=popup;
	}
	@Override
    public void clicked(InputEvent event, float x, float y) {
       	// A click arriving while the button is still animating is dropped entirely, including the
       	// onButtonClicked call.
       	if(popup.leftButton.getActions().size==0) {
        	// Runs at click time, about 0.4 s before onLeft runs at the end of the scale
        	// animation.
        	popup.onButtonClicked();
        	popup.leftButton.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f),Actions.run(popup.onLeft)));
    	}
    }
}
