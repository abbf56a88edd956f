/*
 * Listens for clicks on a RunnableImageButton. A click plays the touched-button sound, scales the
 * button and hands its action to ScaleButtonAction, then lets ClickListener finish the click.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class ButtonSoundListener extends ClickListener {
  final RunnableImageButton owner;

  ButtonSoundListener(RunnableImageButton button) {
    this.owner = button;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    ScaleButtonAction.scaleAndPlaySound(
        RockHeroAssets.getInstance().getSndButtonTouched(), owner,
        owner.action);
    super.clicked(event, x, y);
  }
}
