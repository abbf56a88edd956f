/*
 * Handles taps on the rate page's Accept button. It counts the stars now marked selected and, if
 * at least one is, starts the button's scale-and-sound effect. The effect carries a
 * RatingSubmitRunnable holding that count, which calls RatePopup.advance with it when run.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class AcceptClickListener extends ClickListener {

    final RatePopup popup;

    final ImageButton[] stars;
    final TextButton acceptButton;

    AcceptClickListener(RatePopup popup, ImageButton[] btns, TextButton acceptbtn) {
        this.popup = popup;
        stars = btns;
        acceptButton = acceptbtn;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The count is taken at tap time, so star taps made after this one do not change the
            // rating this tap carries.
            int rating = popup.countSelectedStars(stars);

            // A running action means an earlier tap's effect is still on the button, so repeat
            // taps skip the effect; with no star selected the popup stays on the rate page.
            if (acceptButton.hasActions() || rating == 0) {
                return super.touchDown(event, x, y, pointer, button);
            }

            ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), 
                acceptButton, new RatingSubmitRunnable(this, rating));
            return super.touchDown(event, x, y, pointer, button);
    }
}
