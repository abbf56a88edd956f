/*
 * Fades the download confirmation popup out over 0.4 seconds and hides it, then runs
 * HideTransparencyRunnable to finish the teardown.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class HideDownloadPopupRunnable implements Runnable {
    final AbstractMusicSelection screen;

    HideDownloadPopupRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        screen.popupConfirmDownload.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.visible(false), Actions.run(new HideTransparencyRunnable(this))));
    }
}
