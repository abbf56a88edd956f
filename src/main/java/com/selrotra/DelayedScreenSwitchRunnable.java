/*
 * Runnable that sets the actual screen on a ScreenChangeTask's Testing instance to that task's
 * screen; ScreenChangeTask posts it through Gdx.app.postRunnable.
 */
package com.selrotra;

class DelayedScreenSwitchRunnable implements Runnable {
    final ScreenChangeTask task;

    DelayedScreenSwitchRunnable(ScreenChangeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.testing.screenManager.setActualScreen(task.screen);
    }
}
