/*
 * Timer task that, when it fires, passes a DelayedScreenSwitchRunnable to Gdx.app.postRunnable, so
 * the switch to the stored screen happens before the next render call.
 */
package com.selrotra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.enums.Screens;

class ScreenChangeTask extends Timer.Task {
    final Testing testing;
    final Screens screen;

    ScreenChangeTask(Testing testing, Screens screen) {
        this.testing = testing;
        this.screen = screen;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new DelayedScreenSwitchRunnable(this));
    }

}
