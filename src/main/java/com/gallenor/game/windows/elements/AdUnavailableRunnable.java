/*
 * Decides what a coin-counter tap does once the press animation ends.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.BaseGame;
import com.selrotra.lang.LanguageManager;

class AdUnavailableRunnable implements Runnable {
  final OfferButtonRunnable owner;

  AdUnavailableRunnable(OfferButtonRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // If ads can't be shown, it shows a localized toast. Otherwise the dialog slides down over 0.4
    // seconds until its top edge sits 55 units below the window's top edge.
    if (!BaseGame.getInstance().canShowAds())
      BaseGame.getInstance().getActivityHandler().showToast(LanguageManager.getInstance().getString("no-ads-available"));
    else
      owner.owner.dialog.addAction(Actions.moveTo(owner.owner.dialog.getX(), owner.owner.getHeight()
          - owner.owner.dialog.getHeight() - 55f, .4f));
  }

}
