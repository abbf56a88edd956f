/*
 * dismiss chains a 0.2 second fade-out with a PopupDismissTask given the popup and the callback,
 * and the sequence holds that task back until the fade has finished.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Base of popups shown as the current screen's active popup.
 */
public abstract class AbstractPopup extends Group {

	/** Fades out, then removes the popup, clears the screen's active popup and runs onComplete. */
	public void dismiss(Runnable onComplete) {
		addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new PopupDismissTask(this, this, onComplete))));
	}
}
