/*
 * Runs after the add-song permission step. It sets dontCheckPermissionsAgain, pauses the preview
 * music, opens the platform file dialog and records an add_song_manual click.
 */
package com.gallenor.game.windows;

import com.selrotra.BaseGame;

class ShowFileDialogRunnable implements Runnable {
    final RequestPermissionForAddRunnable parent;

    ShowFileDialogRunnable(RequestPermissionForAddRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.screen.dontCheckPermissionsAgain = true;
        parent.parent.screen.previewMusic.pause();
        BaseGame.instance.activityHandler.showFileDialog();
        parent.parent.screen.game.trackEvent("clicks", "add_song_manual");
    }
}
