/*
 * Runnable for a music selection screen: it saves the screen's option group, then schedules
 * NextScreenRunnable, passing it this runnable.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.Gdx;

class SaveOptionsThenNextScreenRunnable implements Runnable {
    final AbstractMusicSelection screen;

    SaveOptionsThenNextScreenRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        // Settings are saved before the screen change, which is posted to run on a later frame.
        screen.optionGroup.saveSettings();
        Gdx.app.postRunnable(new NextScreenRunnable(this));
    }
}
