/*
 * Plays the button sound and gives the overlay's close button a 0.3-second grow-and-shrink pulse,
 * and only when that finishes does OverlayCloseRunnable close the overlay.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseConfig;

class OverlayCloseListener extends ClickListener {
    final ScoreSubmitOverlay overlay;

    OverlayCloseListener(ScoreSubmitOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(), BaseConfig.soundsVolume);
        // Scaling around the center keeps the pulse from pushing the button toward one corner.
        overlay.closeButton.setOrigin(Align.center);
        overlay.closeButton.addAction(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.15f),
                Actions.scaleTo(1f, 1f, 0.15f),
                Actions.run(new OverlayCloseRunnable(this))
        ));
        super.clicked(event, x, y);
    }
}
