/*
 * Deferred callback that tells the cancel listener's ScoreBox to hide its popup.
 */
package com.selrotra.screens.popup;

class HidePopupRunnable implements Runnable {
	final CancelScoreListener owner;

	HidePopupRunnable(CancelScoreListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.box.hidePopup();
	}
}
