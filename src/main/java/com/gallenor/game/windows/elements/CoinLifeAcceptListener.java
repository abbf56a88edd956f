/*
 * Click handler for the coin-life popup's accept button. It animates the button with the shared
 * button sound and then runs the popup's accept action, while pulsing the coin group.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

/**
 * Accept button: same as cancel, plus a pulse on the coin amount drawn over the button.
 */
class CoinLifeAcceptListener extends ClickListener {
  final CoinLifePopup owner;

  CoinLifeAcceptListener(CoinLifePopup owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // owner.acceptAction is passed as the callback, so it runs only once the scale animation and
    // sound finish.
    ScaleButtonAction.scaleAndPlaySound(
        RockHeroAssets.getInstance().getSndButton(), owner.acceptButton,
        owner.acceptAction);
    // The coin group is not part of the button, so it is pulsed separately to follow the press;
    // this is skipped while it is already pulsing.
    if (!owner.coinGroup.hasActions())
      owner.coinGroup.addAction(Actions.sequence(Actions.scaleTo(.9f, .9f, .1f), Actions.scaleTo(1f, 1f, .1f)));
    // The base ClickListener still receives the click after the actions are queued.
    super.clicked(event, x, y);
  }
}
