/*
 * Decides what a coin-counter tap does, depending on where the offer dialog is.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class OfferButtonRunnable implements Runnable {
  final CoinOfferWindow owner;

  OfferButtonRunnable(CoinOfferWindow owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Taps are ignored while the dialog is still moving or pulsing.
    if (!owner.dialog.hasActions()) {
      if (owner.dialog.getY() < owner.getHeight()) {
        // When the dialog is already shown, a tap pulses it to 0.9 scale and back, 0.1 seconds
        // each way. When it is hidden, the counter plays its press animation and then runs
        // AdUnavailableRunnable.
        owner.dialog.addAction(Actions.sequence(Actions.scaleTo(.9f,
            .9f, .1f), Actions.scaleTo(1f, 1f, .1f)));
      } else {
        ScaleButtonAction.scaleAndPlaySound(
            RockHeroAssets.getInstance().getSndButton(), owner.coinCounter,
            new AdUnavailableRunnable(this));
      }
    }
  }
}
