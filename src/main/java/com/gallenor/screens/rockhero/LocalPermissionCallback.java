/*
 * Only raises forceRefresh on the LocalMusicSelection it was built with; the reload follows from
 * that flag, not from this call.
 */
package com.gallenor.screens.rockhero;

/**
 * Runs when the storage permission is granted: the screen reloads its song list, which it read
 * before it could see the files.
 */
class LocalPermissionCallback implements Runnable {
	final LocalMusicSelection screen;

	LocalPermissionCallback(LocalMusicSelection screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.forceRefresh = true;
	}
}
