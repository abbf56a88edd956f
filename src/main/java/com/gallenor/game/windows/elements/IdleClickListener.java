/*
 * Only forwards touches to ClickListener. RatePopup adds it to the feedback page's close button,
 * next to the listener that createCloseButton already attaches there.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IdleClickListener extends ClickListener {

    final RatePopup popup;

    IdleClickListener(RatePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){

        return super.touchDown(event, x, y, pointer, button);
    }
}
