/*
 * Teardown and hand-off that run after the play button's press animation; the runnable reaches the
 * selection screen through the listener that created it.
 */
package com.gallenor.game.windows.builder;

import com.gallenor.game.windows.AbstractMusicSelection;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.media.music.IMusic;

/**
 * Releases every piece of audio the screen holds, then hands the last selected song over to play.
 */
class RockHero1PlaySongRunnable implements Runnable {

	final RockHero1PlayButtonListener listener;
	final AbstractMusicSelection screen;
	
	RockHero1PlaySongRunnable(RockHero1PlayButtonListener listener) {
		this.listener = listener;
		screen = listener.screen;
	}
	
	@Override
	public void run() {
		IMusic actualSong = listener.screen.getMusic();
		// A null or paused song is not stopped; loading and preview are still cleared in both
		// cases.
		if ( (actualSong != null) && (actualSong.isPlaying()) ) {
			BaseGame.instance.getAssets().stopMusic(actualSong);
		}
		// Cancel, stop and unload run in this order before the hand-off, so no selection audio is
		// still loading or playing when play starts.
		listener.screen.cancelLoadingSong();
		listener.screen.stopPreviewMusic();
		listener.screen.unloadMusic();
		// This is set before onplayAction runs.
		BaseConfig.actualSong = screen.getLastSelected().getSongInfo();
		// screen and listener.screen are the same object, copied in the constructor.
		listener.screen.onplayAction(screen);
	}
}
