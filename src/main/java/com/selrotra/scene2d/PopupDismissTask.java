/*
 * Removes a popup from its parent actor, clears the running screen's active popup, and then runs
 * the optional completion callback.
 */
package com.selrotra.scene2d;

import com.selrotra.BaseGame;

class PopupDismissTask implements Runnable {
	final AbstractPopup parentPopup;
	final AbstractPopup popupToRemove;
	final Runnable onComplete;

	PopupDismissTask (AbstractPopup parentPopup, AbstractPopup popup, Runnable onComplete) {
		this.parentPopup = parentPopup;
		this.popupToRemove = popup;
		this.onComplete = onComplete;
	}

	@Override
	public void run () {
		popupToRemove.remove();
		BaseGame.getInstance().getActualScreenHandler().setActivePopup(null);
		if (onComplete != null) {
			onComplete.run();
		}
	}
}
