package com.gallenor.game.windows.builder;

import com.gallenor.game.windows.AbstractMusicSelection;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.media.music.IMusic;

/**
 * Releases every piece of audio the screen holds, then hands the last selected song over to play.
 */
class RockHero1TrackListConfig$1$1 implements Runnable {

	final RockHero1TrackListConfig$1 outer;
	final AbstractMusicSelection screen;
	
	RockHero1TrackListConfig$1$1(RockHero1TrackListConfig$1 outer) {
		this.outer = outer;
		screen = outer.screen;
	}
	
	@Override
	public void run() {
		IMusic actualSong = outer.screen.getMusic();
		// A null or paused song is not stopped; loading and preview are still cleared in both
		// cases.
		if ( (actualSong != null) && (actualSong.isPlaying()) ) {
			BaseGame.instance.getAssets().stopMusic(actualSong);
		}
		outer.screen.cancelLoadingSong();
		outer.screen.stopPreviewMusic();
		outer.screen.unloadMusic();
		// This is set before onplayAction runs.
		BaseConfig.actualSong = screen.getLastSelected().getSongInfo();
		outer.screen.onplayAction(screen);
	}
}
