/*
 * Handles touches on a local song row's delete button. A press plays the button sound and scale
 * effect through ScaleButtonAction with a DeleteButtonRunnable that removes the row.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class DeleteButtonListener extends ClickListener {
	final LocalSongItem item;

	DeleteButtonListener(LocalSongItem item) {
		this.item = item;
	}

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                item.deleteButton, new DeleteButtonRunnable(this));
        // Cancelling stops the event from reaching listeners on the row, so the row's own click
        // listener does not also toggle selection.
        event.cancel();
        return true;
	}

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        event.cancel();
    }

}
