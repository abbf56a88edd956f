/*
 * Runnable for a music selection screen: it saves the screen's option group, then schedules
 * LoadLastSongRunnable, which receives this runnable rather than the screen.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.Gdx;

class SaveOptionsThenLoadSongRunnable implements Runnable {
    final AbstractMusicSelection screen;

    SaveOptionsThenLoadSongRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        // Settings are saved immediately. Loading the last song is posted so it runs on a later
        // frame.
        screen.optionGroup.saveSettings();
        Gdx.app.postRunnable(new LoadLastSongRunnable(this));
    }
}
