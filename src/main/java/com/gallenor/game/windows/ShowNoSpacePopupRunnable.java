/*
 * Shows the no-space popup. The transparency actor is added first, so it is drawn below the popup;
 * then both are made visible and the popup takes touches again.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class ShowNoSpacePopupRunnable implements Runnable {
    final AbstractMusicSelection screen;

    ShowNoSpacePopupRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        screen.stage.addActor(screen.transparency);
        screen.stage.addActor(screen.noSpaceAvailablePopup);
        screen.transparency.setVisible(true);
        screen.noSpaceAvailablePopup.setVisible(true);
        screen.noSpaceAvailablePopup.setTouchable(Touchable.enabled);
    }
}
