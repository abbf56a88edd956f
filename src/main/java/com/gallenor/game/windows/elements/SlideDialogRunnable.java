/*
 * Slides the offer dialog up to y equal to the window's height, its hidden position, over 0.26
 * seconds.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class SlideDialogRunnable implements Runnable {
  final CoinOfferWindow owner;

  SlideDialogRunnable(CoinOfferWindow owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.dialog.addAction(Actions.moveTo(owner.dialog.getX(), owner.getHeight(), .26f));
  }
}
