/*
 * Toggles a track row's selection on click: an unselected track asks its handler to select it, a
 * selected one asks it to deselect.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TrackClickListener extends ClickListener {
    final RatedTrackItem track;

    TrackClickListener(RatedTrackItem track) {
        this.track = track;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!track.isSelected()) {
            track.handler.select(track);
        } else track.handler.deselect();
    }
}
