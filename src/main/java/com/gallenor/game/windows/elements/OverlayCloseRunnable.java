/*
 * Runs at the end of the close button's pulse and hides the overlay that listener belongs to.
 */
package com.gallenor.game.windows.elements;

class OverlayCloseRunnable implements Runnable {
    final OverlayCloseListener closeListener;

    OverlayCloseRunnable(OverlayCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void run() {
        closeListener.overlay.hide();
    }
}
