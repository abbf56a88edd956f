/*
 * Starts the coin offer video ad through the activity handler, then runs
 * popupConfirmDownloadCancel to close the download popup.
 */
package com.gallenor.game.windows;

class ShowCoinOfferRunnable implements Runnable {
    final AbstractMusicSelection screen;

    ShowCoinOfferRunnable(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void run() {
        screen.game.getActivityHandler().showCoinOfferVideoAd();
        screen.popupConfirmDownloadCancel.run();
    }
}
