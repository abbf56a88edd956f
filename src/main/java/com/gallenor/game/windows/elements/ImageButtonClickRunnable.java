/*
 * Starts the owning RatePopup's dismiss animation, then runs its onClose callback.
 */
package com.gallenor.game.windows.elements;

class ImageButtonClickRunnable implements Runnable{
	final ImageButtonClickListener listener;

	ImageButtonClickRunnable(ImageButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.parent.dismissAnimated();
		listener.parent.onClose.run();
	}
}
