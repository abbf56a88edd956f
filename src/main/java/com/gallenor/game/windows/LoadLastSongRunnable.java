/*
 * Reached through SaveOptionsThenLoadSongRunnable, it calls loadAsyncSong with the screen's last
 * selected track.
 */
package com.gallenor.game.windows;

class LoadLastSongRunnable implements Runnable {
    final SaveOptionsThenLoadSongRunnable parent;

    LoadLastSongRunnable(SaveOptionsThenLoadSongRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.screen.loadAsyncSong(parent.screen.lastSelectedTrack);
    }
}
