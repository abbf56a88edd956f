/*
 * Timer task that calls gameEngine.delayedCall each time the libGDX Timer fires it.
 */
package com.selrotra.game;

import com.badlogic.gdx.utils.Timer;

class DelayedCallTask extends Timer.Task {
	final GameEngine gameEngine;
	
	DelayedCallTask(GameEngine gameEngine) {
		this.gameEngine = gameEngine;
	}

	@Override
	public void run() {
		gameEngine.delayedCall();
	}

}
