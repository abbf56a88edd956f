/*
 * Queued on the offer dialog, this first shows the coin video ad and then slides the dialog up to
 * the window's top edge over 0.26 seconds, which hides it.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class AcceptOfferRunnable implements Runnable {
  final CoinOfferWindow owner;

  AcceptOfferRunnable(CoinOfferWindow owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    //Show AD
    owner.dialog.addAction(Actions.sequence(
        Actions.run(new ShowCoinAdRunnable(this)),
        Actions.moveTo(owner.dialog.getX(), owner.getHeight(), .26f)));
  }
}
