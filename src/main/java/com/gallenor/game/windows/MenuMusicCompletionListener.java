/*
 * Calls the screen's playMenuMusic each time the watched Music finishes, so menu playback starts
 * again after every completion.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.audio.Music;

class MenuMusicCompletionListener implements Music.OnCompletionListener {
    final AbstractMusicSelection screen;

    MenuMusicCompletionListener(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void onCompletion(Music music) {
        screen.playMenuMusic();
    }
}
