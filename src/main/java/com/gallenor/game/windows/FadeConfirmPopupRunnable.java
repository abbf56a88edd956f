/*
 * Fades the confirm popup out in 0.4 seconds and removes it. It does nothing while another action
 * is still running on the popup.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeConfirmPopupRunnable implements Runnable {
    final AbstractMusicSelection screen;

    FadeConfirmPopupRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        if (screen.confirmPopup.getActions().size == 0) {
            screen.confirmPopup.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.removeActor()));
        }
    }
}
