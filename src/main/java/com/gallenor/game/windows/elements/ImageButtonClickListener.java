/*
 * Handles touches on an image button of a RatePopup. A press plays the button sound and scale
 * effect through ScaleButtonAction, with an ImageButtonClickRunnable that closes the popup.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class ImageButtonClickListener extends ClickListener {
	final RatePopup parent;
	final ImageButton button;

	ImageButtonClickListener(RatePopup parent, ImageButton button) {
		this.parent = parent;
		this.button = button;
	}
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // this.button is needed because the int parameter named button hides the field. While the
        // button still runs actions, such as an earlier scale, no second effect or runnable is
        // queued, but ClickListener still tracks the touch.
        if (this.button.hasActions()) {
            return super.touchDown(event, x, y, pointer, button);
        }
        ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                this.button, new ImageButtonClickRunnable(this));

        return super.touchDown(event, x, y, pointer, button);
    }

}
