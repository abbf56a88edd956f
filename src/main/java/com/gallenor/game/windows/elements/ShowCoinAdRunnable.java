/*
 * Asks the activity handler to show the coin offer video ad, then refreshes the window's coin
 * display from Config.
 */
package com.gallenor.game.windows.elements;

import com.gallenor.Config;
import com.selrotra.BaseGame;

class ShowCoinAdRunnable implements Runnable {
  final AcceptOfferRunnable owner;

  ShowCoinAdRunnable(AcceptOfferRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    BaseGame.instance.activityHandler.showCoinOfferVideoAd();
    owner.owner.setCoinCount(Config.getCoins());
  }
}
