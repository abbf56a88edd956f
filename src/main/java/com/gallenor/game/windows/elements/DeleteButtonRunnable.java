/*
 * Clears the row's removing flag, then asks the track list screen to remove that row's song.
 */
package com.gallenor.game.windows.elements;

class DeleteButtonRunnable implements Runnable {
	final DeleteButtonListener listener;

	DeleteButtonRunnable(DeleteButtonListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.item.removing = false;
		listener.item.selectionHandler.removeSong(listener.item);
	}
	
}
