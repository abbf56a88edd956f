/*
 * Confirms removal of a song controller: it removes the song from the screen's list, then fades
 * the confirm popup out over 0.25 seconds and removes the popup.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.gallenor.game.windows.elements.SongScreenController;

class RemoveSongFromListRunnable implements Runnable {
    final AbstractMusicSelection screen;
    final SongScreenController song;

    RemoveSongFromListRunnable(AbstractMusicSelection ms, SongScreenController sc) {
        screen = ms;
        song = sc;
    }

    @Override
    public void run() {
        // Nothing happens while the popup already has an action, so a second confirm during the
        // fade cannot remove the song twice.
        if (screen.confirmPopup.getActions().size == 0) {
            screen.removeSongFromList(song);
            screen.confirmPopup.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.removeActor()));
        }
    }
}
