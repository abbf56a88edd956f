/*
 * Its run method does nothing; it keeps a screen reference but never reads it.
 */
package com.gallenor.game.windows;

class IdleRunnable implements Runnable {
    final AbstractMusicSelection screen;

    IdleRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }
    @Override
    public void run() {
        // Do nothing
    }
}
