/*
 * Clears the track's pending-delete flag, then asks the track's handler to remove that track's
 * song.
 */
package com.gallenor.game.windows.elements;

class DeleteSongRunnable implements Runnable {
    final RatedTrackDeleteListener listener;

    DeleteSongRunnable(RatedTrackDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.track.pendingDelete = false;
        listener.track.handler.removeSong(listener.track);
    }
}
