/*
 * Submit button: after the common button handling it passes the config's total score to the
 * connection-dependent submit. It then fires "onScoreSubmitted" whatever that submit did.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrotra.BaseGame;
import com.selrotra.game.windows.elements.CommonButtonListener;

class SubmitScoreListener extends CommonButtonListener {
	final PopUpScore popup;

	SubmitScoreListener(PopUpScore popup) {
		this.popup = popup;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		BaseGame.instance.activityHandler.submitScoreIfConnected(BaseGame.instance.config.getTotalScore());
		BaseGame.instance.achievementsHandler.fireAchievement("onScoreSubmitted");
	}
}
