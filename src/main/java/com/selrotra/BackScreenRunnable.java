/*
 * When run, calls BackScreen on the screen manager held by the given Testing instance.
 */
package com.selrotra;

class BackScreenRunnable implements Runnable {
    final Testing testing;

    BackScreenRunnable(Testing testing) {
        this.testing = testing;
    }

    @Override
    public void run() {
        testing.screenManager.BackScreen();
    }
}
