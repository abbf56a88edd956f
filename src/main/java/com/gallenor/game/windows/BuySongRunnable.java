package com.gallenor.game.windows;

import com.gallenor.game.windows.elements.SongScreenController;

class BuySongRunnable implements Runnable {
    final AbstractMusicSelection screen;
    final SongScreenController song;
    final Runnable callback;

    BuySongRunnable(AbstractMusicSelection ms, SongScreenController sc, Runnable cb) {
        screen = ms;
        song = sc;
        callback = cb;
    }

    @Override
    public void run() {
        // Order matters: buy, close the popup, unlock the song, and only then run the caller's
        // callback.
        screen.game.buySong(song.getSongInfo());
        screen.popupConfirmDownloadCancel.run();
        song.setLocked(false);
        callback.run();
    }
}
