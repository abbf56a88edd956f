/*
 * AbstractSongListProvider that never fetches songs. It reports no internet and no permission to
 * check the server, returns empty user data, and leaves updateSongList empty.
 */
package com.soltarix.guitarbts;

import com.gallenor.game.external.AbstractSongListProvider;

import java.util.Hashtable;

/**
 * Dummy class to disable song providing methods on GuitarBTS.
 */

public class DummySongListProvider extends AbstractSongListProvider {
    public DummySongListProvider(String destinationFolder, int appVersion, String serverURL) {
        super(destinationFolder, appVersion, serverURL);
    }

    @Override
    public Hashtable<String, String> getUserData() {
        // Returns a new empty table on each call, so a caller can add to it without affecting
        // later calls.
        return new Hashtable<String, String>();
    }

    @Override
    public void updateSongList() {
        //nothing
    }

    @Override
    public boolean isConnectedToInternet() {
        return false;
    }

    @Override
    public boolean isAllowedToCheckServer(Hashtable<String, String> userData) {
        // Returning false for any user data, empty or not, means no server check is ever allowed.
        return false;
    }
}
