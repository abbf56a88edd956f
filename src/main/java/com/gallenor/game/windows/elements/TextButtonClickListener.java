/*
 * Handles touches on a text button of a RatePopup. A press plays the button sound and scale effect
 * through ScaleButtonAction, with a TextButtonClickRunnable that advances the popup.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class TextButtonClickListener extends ClickListener {
	final RatePopup parent;
	final TextButton button;

	TextButtonClickListener(RatePopup parent, TextButton button) {
		this.parent = parent;
		this.button = button;
	}
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // this.button is needed because the int parameter named button hides the field. While the
        // button still runs actions, no second effect or runnable is queued, but ClickListener
        // still tracks the touch.
        if (this.button.hasActions()) {
            return super.touchDown(event, x, y, pointer, button);
        }
        ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                this.button, new TextButtonClickRunnable(this));

        return super.touchDown(event, x, y, pointer, button);
    }

}
