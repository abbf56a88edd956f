/*
 * Runs as the last step of HideDownloadPopupRunnable's fade. It hides the transparency actor,
 * removes the download popup and shows the current coin total in the top bar.
 */
package com.gallenor.game.windows;

import com.gallenor.Config;

class HideTransparencyRunnable implements Runnable {
    final HideDownloadPopupRunnable parent;

    HideTransparencyRunnable(HideDownloadPopupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.screen.transparency.setVisible(false);
        parent.screen.popupConfirmDownload.remove();
        parent.screen.scoreTopBar.setCoinCount(Config.getCoins());
    }
}
