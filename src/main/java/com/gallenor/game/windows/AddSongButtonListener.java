/*
 * Turns a tap on the add-song button into a scaled button animation with a sound, after which it
 * starts the permission request for adding local songs.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class AddSongButtonListener extends ClickListener {

    final AbstractMusicSelection screen;

    AddSongButtonListener(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A pending action on the button means an earlier tap is still animating, so this tap is
        // dropped.
        if (screen.btnAdd.getActions().size <= 0) {
            ScaleButtonAction.scaleAndPlaySound(
                    RockHeroAssets.getInstance().getSndButton(),
                    screen.btnAdd,
                    new RequestPermissionForAddRunnable(this));
            super.clicked(event, x, y);
        }
    }
}
