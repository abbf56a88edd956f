/*
 * Passes true to advance; on the Google page that runs onPositive and then onDone.
 */
package com.gallenor.game.windows.elements;

class RateNowRunnable implements Runnable {

    final RateNowClickListener parent;

    RateNowRunnable(RateNowClickListener aParent) {
        parent = aParent;
    }

    @Override
    public void run() {
        parent.popup.advance(Boolean.valueOf(true));
    }
}
