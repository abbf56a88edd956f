package com.gallenor.game.windows.builder;

import com.gallenor.game.windows.AbstractMusicSelection;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.media.music.IMusic;

/**
 * Runs after the play button's scale animation and sound finish. It releases all audio, then
 * starts the chosen song.
 */
class RockHero2TrackListConfig$2$1 implements Runnable {

	final RockHero2TrackListConfig$2 outer;
	final AbstractMusicSelection screen;
	
	RockHero2TrackListConfig$2$1(RockHero2TrackListConfig$2 outer) {
		this.outer = outer;
		screen = outer.screen;
	}
	
	@Override
	public void run() {
		IMusic actualSong = outer.screen.getMusic();
		if ( (actualSong != null) && (actualSong.isPlaying()) ) {
			BaseGame.instance.getAssets().stopMusic(actualSong);
		}
		outer.screen.cancelLoadingSong();
		outer.screen.stopPreviewMusic();
		outer.screen.unloadMusic();
		// getLastSelected() was non-null when the button was clicked.
		BaseConfig.actualSong = screen.getLastSelected().getSongInfo();
		outer.screen.onplayAction(screen);
	}
}
