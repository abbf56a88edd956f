/*
 * Runs once the popup's intro animation ends and re-enables input on it, which show keeps off
 * until then.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class OverlayShowRunnable implements Runnable {
    final ScoreSubmitOverlay overlay;

    OverlayShowRunnable(ScoreSubmitOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.popup.setTouchable(Touchable.enabled);
    }
}
