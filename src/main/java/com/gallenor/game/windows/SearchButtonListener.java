/*
 * Turns a tap on the search button into a scaled button animation with a sound. The animation then
 * leads through the permission request to the song search.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class SearchButtonListener extends ClickListener {
    final AbstractMusicSelection screen;

    SearchButtonListener(AbstractMusicSelection ms) {
        screen = ms;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Taps that arrive while the button still has actions are ignored, so one animation leads
        // to only one request.
        if (screen.btnSearch.getActions().size <= 0) {
            ScaleButtonAction.scaleAndPlaySound(
                    RockHeroAssets.getInstance().getSndButton(),
                    screen.btnSearch,
                    new RequestPermissionForSearchRunnable(this));
        }
    }
}
