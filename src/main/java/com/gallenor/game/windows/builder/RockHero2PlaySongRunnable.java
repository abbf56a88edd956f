/*
 * Runnable created for each accepted play tap. It stops the selection's music if that music is
 * playing, and clears any song loading, the preview and the loaded music. It then records the
 * chosen song in BaseConfig.actualSong and calls onplayAction.
 */
package com.gallenor.game.windows.builder;

import com.gallenor.game.windows.AbstractMusicSelection;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.media.music.IMusic;

/**
 * Runs after the play button's scale animation and sound finish. It releases all audio, then
 * starts the chosen song.
 */
class RockHero2PlaySongRunnable implements Runnable {

	final RockHero2PlayButtonListener listener;
	final AbstractMusicSelection screen;
	
	RockHero2PlaySongRunnable(RockHero2PlayButtonListener listener) {
		this.listener = listener;
		screen = listener.screen;
	}
	
	@Override
	public void run() {
		// getMusic may return null when no song is loaded; then only the clearing steps run.
		IMusic actualSong = listener.screen.getMusic();
		if ( (actualSong != null) && (actualSong.isPlaying()) ) {
			BaseGame.instance.getAssets().stopMusic(actualSong);
		}
		listener.screen.cancelLoadingSong();
		listener.screen.stopPreviewMusic();
		listener.screen.unloadMusic();
		// getLastSelected() was non-null when the button was clicked.
		BaseConfig.actualSong = screen.getLastSelected().getSongInfo();
		listener.screen.onplayAction(screen);
	}
}
