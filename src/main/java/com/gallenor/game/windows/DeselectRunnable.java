/*
 * Lets an action or callback run the screen's deselect method.
 */
package com.gallenor.game.windows;

class DeselectRunnable implements Runnable {
    final AbstractMusicSelection screen;

    DeselectRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        screen.deselect();
    }
}
