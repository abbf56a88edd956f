/*
 * Publishes a new UpdateSongListEvent through the game each time it runs, so listeners for that
 * event can react.
 */
package com.gallenor.game.windows;

import com.selrotra.event.UpdateSongListEvent;

class PublishUpdateSongListRunnable implements Runnable {
    final AbstractMusicSelection screen;

    PublishUpdateSongListRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        screen.game.publish(new UpdateSongListEvent());
    }
}
