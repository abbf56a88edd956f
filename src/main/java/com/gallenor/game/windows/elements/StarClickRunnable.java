package com.gallenor.game.windows.elements;

import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

/**
 * Star counter tap: animates the star counter and then shows the overlay.
 */
class StarClickRunnable implements Runnable {
  final CoinOfferWindow owner;

  StarClickRunnable(CoinOfferWindow owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Gated on the coin counter's actions, so a star tap is ignored while the coin counter is
    // animating.
    if (!owner.coinCounter.hasActions()) {
      ScaleButtonAction.scaleAndPlaySound(
          RockHeroAssets.getInstance().getSndButton(), owner.starCounter,
          new CloseOfferRunnable(this));
    }
  }
}
