/*
 * Runs after the primary button's effect and forwards to the popup's onPrimaryClicked.
 */
package com.selrotra.screens.popup;

class PopupSoundRunnable implements Runnable {
	final PopupSoundClickListener owner;

	PopupSoundRunnable(PopupSoundClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.popup.onPrimaryClicked();

	}
}
