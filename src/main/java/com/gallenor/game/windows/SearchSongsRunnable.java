/*
 * Last link of the search chain: it reaches the screen through two parent links and calls
 * searchForSongs.
 */
package com.gallenor.game.windows;

class SearchSongsRunnable implements Runnable {
    final RequestPermissionForSearchRunnable parent;

    SearchSongsRunnable(RequestPermissionForSearchRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.screen.searchForSongs();
    }
}
