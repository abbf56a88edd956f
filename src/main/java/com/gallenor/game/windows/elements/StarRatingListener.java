/*
 * Fills the rating up to the tapped star. Each star has its own listener, and a tap shows the
 * stars up to and including that star and hides the rest. It records each star's shown state in
 * its user object, which countSelectedStars reads.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StarRatingListener extends ClickListener {

    final RatePopup popup;

    final int starIndex;
    final ImageButton[] stars;
    int selectedCount;

    StarRatingListener(RatePopup popup, int i, ImageButton[] btns) {
        this.popup = popup;
        starIndex = i;
        stars = btns;
        selectedCount = i;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){

        // A star that still runs an action ignores the tap and only passes it to the base
        // listener.
        if (stars[selectedCount].hasActions())
            return super.touchDown(event, x, y, pointer, button);

        for (int i=0; i<stars.length; i++){
            Color color = stars[i].getColor();
            // For example, tapping index 2 makes stars 0 to 2 opaque and selected and hides stars
            // 3 and 4, so the count becomes 3; stars already opaque at or below the tapped one are
            // left as they are.
            if (i <= selectedCount && color.a == 0)
                color.a = 1;
            else if (i > selectedCount)
                color.a = 0;

            stars[i].setUserObject(color.a == 1);
        }

        return super.touchDown(event, x, y, pointer, button);
    }
}
