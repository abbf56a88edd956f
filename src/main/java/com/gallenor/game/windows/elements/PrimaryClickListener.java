/*
 * Sends a click to the owner window's coinClickAction, read when the click happens, then lets
 * ClickListener finish its own handling.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrimaryClickListener extends ClickListener {
  final CoinOfferWindow owner;

  PrimaryClickListener(CoinOfferWindow owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    owner.coinClickAction.run();
    super.clicked(event, x, y);
  }
}
