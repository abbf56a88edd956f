/*
 * Sends a click to the owner window's starClickAction, read when the click happens, then lets
 * ClickListener finish its own handling.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondaryClickListener extends ClickListener {
  final CoinOfferWindow owner;

  SecondaryClickListener(CoinOfferWindow owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    owner.starClickAction.run();
    super.clicked(event, x, y);
  }
}
