package com.gallenor.game.windows.elements;

import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;

/**
 * Only switches to LOCAL_MUSIC_SELECTION; run() never reads the parentAction field.
 */
class OpenLocalMusicRunnable implements Runnable {

	final LocalModeAction parentAction;
	
	OpenLocalMusicRunnable(LocalModeAction action) {
		this.parentAction = action;
	}
	
	@Override
	public void run() {
		BaseGame.instance.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
	}
	
}
