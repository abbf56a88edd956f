/*
 * Touch handler for a local-song row's delete button. It acts on touchDown rather than on a click,
 * and hands itself to DeleteSongRunnable, which runs after the press animation.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

/**
 * Delete button handler for a local-song row.
 */
class RatedTrackDeleteListener extends ClickListener {
    final RatedTrackItem track;

    RatedTrackDeleteListener(RatedTrackItem track) {
        this.track = track;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), track.deleteButton, new DeleteSongRunnable(this));
        // Cancelling keeps the press from reaching the row's select listener. Returning true keeps
        // touch focus so touchUp arrives.
        event.cancel();
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The release is cancelled as well, so the row never sees the matching touchUp.
        event.cancel();
    }
}
