/*
 * Cancel button of the score dialog: after the common button handling it shrinks the dialog to
 * zero over 0.25 seconds, then has the ScoreBox hide its popup.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.game.windows.elements.CommonButtonListener;
import com.selrotra.game.windows.elements.ScoreBox;

class CancelScoreListener extends CommonButtonListener {
	final PopUpScore popup;
	final ScoreBox box;

	CancelScoreListener(PopUpScore popup, ScoreBox box) {
		this.popup = popup;
		this.box = box;

	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);

		// The sequence defers the hide until the shrink animation has finished.
		popup.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.25f), Actions.run(new HidePopupRunnable(this))));
	}
}
