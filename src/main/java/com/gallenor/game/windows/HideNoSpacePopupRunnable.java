/*
 * Undoes ShowNoSpacePopupRunnable. It hides the transparency actor and the no-space popup, stops
 * the popup from taking touches, and removes the popup from the stage.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class HideNoSpacePopupRunnable implements Runnable {
    final AbstractMusicSelection screen;

    HideNoSpacePopupRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        screen.transparency.setVisible(false);
        screen.noSpaceAvailablePopup.setVisible(false);
        screen.noSpaceAvailablePopup.setTouchable(Touchable.disabled);
        screen.noSpaceAvailablePopup.remove();
    }
}
