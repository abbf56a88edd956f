/*
 * Listens for clicks on the CoinLifePopup cancel button, plays the button sound and scales that
 * button.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class CancelClickListener extends ClickListener {
  final CoinLifePopup owner;

  CancelClickListener(CoinLifePopup owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // cancelAction is read when the click happens, so a later setCancelAction call still takes
    // effect.
    ScaleButtonAction.scaleAndPlaySound(
        RockHeroAssets.getInstance().getSndButton(), owner.cancelButton,
        owner.cancelAction);
    super.clicked(event, x, y);
  }
}
