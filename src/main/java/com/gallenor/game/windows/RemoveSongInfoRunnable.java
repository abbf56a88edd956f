/*
 * Removes a song by its SongInfo, passing true to removeSongFromList, then fades the confirm popup
 * out in 0.25 seconds and removes it.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.game.data.classicmode.SongInfo;

class RemoveSongInfoRunnable implements Runnable {
    final AbstractMusicSelection screen;
    final SongInfo song;

    RemoveSongInfoRunnable(AbstractMusicSelection ms, SongInfo si) {
        screen = ms;
        song = si;
    }

    @Override
    public void run() {
        // An existing action on the popup blocks the removal, so repeated confirms cannot act
        // twice.
        if (screen.confirmPopup.getActions().size == 0) {
            screen.removeSongFromList(song, true);
            screen.confirmPopup.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.removeActor()));
        }
    }
}
