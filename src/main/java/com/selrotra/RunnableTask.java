/*
 * Adapts a plain Runnable into a libGDX Timer task, so the Runnable runs each time the task fires.
 */
package com.selrotra;

import com.badlogic.gdx.utils.Timer;

class RunnableTask extends Timer.Task {

    final Testing testing;
    final Runnable runnable;

    RunnableTask(Testing testing, Runnable runnable) {
        this.testing = testing;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
