/*
 * Handles taps on the thanks page's OK button. It starts the scale-and-sound effect with an
 * OkRunnable that advances the popup when run; a tap while the button already has an action skips
 * the effect.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class OkClickListener extends ClickListener {

    final RatePopup popup;

    final TextButton button;

    OkClickListener(RatePopup popup, TextButton btn) {
        this.popup = popup;
        button = btn;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
            if (button.hasActions()) {
                return super.touchDown(event, x, y, pointer, btn);
            }

            ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), button, new OkRunnable(this));
            return super.touchDown(event, x, y, pointer, btn);
    }
}
