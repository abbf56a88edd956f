/*
 * Click listener that plays the sound stored on an ImageButtonAction, at its volume, before
 * handing the click to ClickListener's default handling.
 */
package com.selrotra;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonSoundListener extends ClickListener {

    final ImageButtonAction action;

    ButtonSoundListener(ImageButtonAction action) {
        this.action = action;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        BaseAssets.playSound(action.sound, action.volume);
        super.clicked(event, x, y);
    }
}
