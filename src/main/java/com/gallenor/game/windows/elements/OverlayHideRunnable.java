/*
 * Runs after the popup's shrink-and-fade, blocks input on it and removes both the popup and the
 * background from the stage.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class OverlayHideRunnable implements Runnable {
    final ScoreSubmitOverlay overlay;

    OverlayHideRunnable(ScoreSubmitOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.popup.setTouchable(Touchable.disabled);
        overlay.popup.remove();
        overlay.background.remove();
    }
}
