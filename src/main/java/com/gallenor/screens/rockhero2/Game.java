/*
 * Reuses the rockhero game screen but supplies this package's UI stage and sends the exit popup to
 * its tutorial exit popup.
 */
package com.gallenor.screens.rockhero2;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The GAME screen of this set: the rockhero game screen with this set's UI.
 */
public class Game extends com.gallenor.screens.rockhero.Game {

	public Game(boolean withTransitions) {
		super(withTransitions);
	}

	@Override
	protected Stage createUI() {
		return new UI(this);
	}

	@Override
	protected void showExitPopup() {
		((UI) ui).showTutorialExitPopup();
	}
}
