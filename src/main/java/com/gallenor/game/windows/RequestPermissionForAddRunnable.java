/*
 * Calls showRequiresPermissionsForLocalSongs, passing ShowFileDialogRunnable and the screen's
 * voidAction as its two callbacks.
 */
package com.gallenor.game.windows;

class RequestPermissionForAddRunnable implements Runnable {
    final AddSongButtonListener parent;

    RequestPermissionForAddRunnable(AddSongButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.screen.game.showRequiresPermissionsForLocalSongs(new ShowFileDialogRunnable(this), parent.screen.voidAction);
    }
}
