/*
 * Attached to every star on the rate page. Any touch on a star turns the Accept button white,
 * undoing the gray tint it gets when the page is built; nothing here sets it back to gray.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonColorListener extends ClickListener {

    final RatePopup popup;

    final TextButton button;

    ButtonColorListener(RatePopup popup, TextButton btn) {
        this.popup = popup;
        button = btn;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
        button.setColor(Color.WHITE);
        return super.touchDown(event, x, y, pointer, btn);
    }
}
