/*
 * Calls showRequiresPermissionsForLocalSongs, passing SearchSongsRunnable and the screen's
 * voidAction as its two callbacks.
 */
package com.gallenor.game.windows;

class RequestPermissionForSearchRunnable implements Runnable {
    final SearchButtonListener parent;

    RequestPermissionForSearchRunnable(SearchButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.screen.game.showRequiresPermissionsForLocalSongs(new SearchSongsRunnable(this), parent.screen.voidAction);
    }
}
