/*
 * Runs after the secondary button's scale-and-sound effect and forwards to the popup's
 * onSecondaryClicked.
 */
package com.selrotra.screens.popup;

class SecondaryPopupSoundRunnable implements Runnable {
	final SecondaryPopupSoundClickListener owner;

	SecondaryPopupSoundRunnable(SecondaryPopupSoundClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.popup.onSecondaryClicked();

	}
}
