/*
 * Reached through SaveOptionsThenNextScreenRunnable, it calls NextScreen on the game to move on.
 */
package com.gallenor.game.windows;

class NextScreenRunnable implements Runnable {
    final SaveOptionsThenNextScreenRunnable parent;

    NextScreenRunnable(SaveOptionsThenNextScreenRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.screen.game.NextScreen();
    }
}
