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
    // Gated on the star counter's actions, so a star tap is ignored while its own animation runs.
    if (!owner.starCounter.hasActions()) {
      ScaleButtonAction.scaleAndPlaySound(
          RockHeroAssets.getInstance().getSndButton(), owner.starCounter,
          new ShowScoreOverlayRunnable(this));
    }
  }
}
