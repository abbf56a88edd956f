/*
 * Calls advance(false) on the RatePopup that owns the pressed text button.
 */
package com.gallenor.game.windows.elements;

class TextButtonClickRunnable implements Runnable {
	final TextButtonClickListener listener;

	TextButtonClickRunnable(TextButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.parent.advance(false);
	}

}
