/*
 * Asks the track list screen to unlock the song of the row whose unlock button was pressed.
 */
package com.gallenor.game.windows.elements;

class UnlockButtonRunnable implements Runnable{

	final UnlockButtonListener listener;

	UnlockButtonRunnable(UnlockButtonListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.item.selectionHandler.unlockSong(listener.item);
	}
}
