/*
 * Handles a click on one difficulty button, identified by its index. It plays the switch sound
 * only when that index differs from the current selection, then applies the index through
 * OptionsGroup.setDifficultyIndex.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.BaseConfig;
import com.selrotra.GenericBaseAssets;

class DifficultyButtonListener extends ClickListener {
    final OptionsGroup options;
    final int index;

    DifficultyButtonListener(OptionsGroup opt, int i) {
        options = opt;
        index = i;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A click on the button that is already selected makes no sound.
        if (index != options.selectedDifficultyIndex) {
            GenericBaseAssets.playSound(
                    options.resources.get("data/sounds/switchDifficulty.ogg",
                            Sound.class),
                    BaseConfig.soundsVolume);
        }
        options.setDifficultyIndex(index);
    }
}
