/*
 * Toggles a local track's selection like TrackClickListener, but ignores clicks on or near the
 * delete button.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TrackSelectListener extends ClickListener {
    final RatedTrackItem track;

    TrackSelectListener(RatedTrackItem track) {
        this.track = track;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only clicks more than 15 units left of the button count; with the button at x 500,
        // clicks below 485 toggle.
        if (x < track.deleteButton.getX() - 15) {
            if (!track.isSelected()) {
                track.handler.select(track);
            } else track.handler.deselect();
        }
    }
}
