/*
 * View button: after the common button handling it asks the activity handler to show the score
 * loop, passing 0.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrotra.BaseGame;
import com.selrotra.game.windows.elements.CommonButtonListener;

class ViewScoreListener extends CommonButtonListener {
	final PopUpScore popup;

	ViewScoreListener(PopUpScore popup) {
		this.popup = popup;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);

		BaseGame.instance.activityHandler.showScoreLoop(0);
	}
}
