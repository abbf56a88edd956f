package com.gallenor.game.windows.elements;

import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;

/**
 * Only switches to LOCAL_MUSIC_SELECTION; run() never reads the screen field.
 */
class OpenLocalMusicRunnable implements Runnable {

	final LocalModeAction screen;
	
	OpenLocalMusicRunnable(LocalModeAction screen) {
		this.screen = screen;
	}
	
	@Override
	public void run() {
		BaseGame.instance.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
	}
	
}
