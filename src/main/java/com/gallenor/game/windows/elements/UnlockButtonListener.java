/*
 * Handles presses on a SongItem's unlock button by playing the button sound and scale effect
 * through ScaleButtonAction with an UnlockButtonRunnable.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class UnlockButtonListener extends ClickListener {

	final SongItem item;

	UnlockButtonListener(SongItem item) {
		this.item = item;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		boolean handled = true;
		// Returns false while the button still runs actions, so the press is dropped and no second
		// runnable is queued.
		if (item.unlockButton.hasActions()) {
			handled = false;
		} else {
			ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance()
					.getSndButton(), item.unlockButton,
					new UnlockButtonRunnable(this));
		}
		return handled;
	}

}
