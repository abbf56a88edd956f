/*
 * Timer task that ends slow motion: it sets the music tempo back to 1, clears slowmoStartTime and
 * turns the slowmo flag off.
 */
package com.selrotra.game;

import com.badlogic.gdx.utils.Timer;

class ResetSlowmoTask extends Timer.Task {
	final GameEngine gameEngine;
	
	ResetSlowmoTask(GameEngine gameEngine) {
		this.gameEngine = gameEngine;
	}


	@Override
	public void run() {
		 gameEngine.music.setTempo(1f);
         gameEngine.slowmoStartTime = 0;
         gameEngine.setInSlowmo(false);
	}

}
