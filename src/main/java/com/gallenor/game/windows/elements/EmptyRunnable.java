/*
 * Does nothing; RatePopup uses it as the default for all five callbacks so advance can run them
 * without null checks.
 */
package com.gallenor.game.windows.elements;

class EmptyRunnable implements Runnable {

    final RatePopup popup;

    EmptyRunnable(RatePopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {}
}
