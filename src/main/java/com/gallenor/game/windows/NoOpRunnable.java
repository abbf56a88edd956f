/*
 * A public Runnable that does nothing, for callbacks that need no action.
 */
package com.gallenor.game.windows;

public class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        // Do nothing
    }
}
