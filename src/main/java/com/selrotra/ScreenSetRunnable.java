/*
 * Runnable that sets the screen manager's actual screen to a fixed screen straight away, on
 * whichever thread runs it.
 */
package com.selrotra;

import com.selrotra.enums.Screens;

class ScreenSetRunnable implements Runnable {
    final Testing testing;
    final Screens screen;

    ScreenSetRunnable(Testing testing, Screens screen) {
        this.testing = testing;
        this.screen = screen;
    }

    @Override
    public void run() {
        testing.screenManager.setActualScreen(screen);
    }
}
