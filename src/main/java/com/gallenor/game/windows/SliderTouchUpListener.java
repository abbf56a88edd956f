/*
 * Applies the slider when the touch is released: it writes the current difficulty and slider value
 * into the shared DifficultyConfiguration, then calls BaseGame.setDifficulty.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.BaseGame;

class SliderTouchUpListener extends ClickListener {
    final OptionsGroup options;

    SliderTouchUpListener(OptionsGroup opt) {
        options = opt;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {
        options.difficultyConfig.setDifficulty(options.difficulty);
        options.difficultyConfig.setTimeToArriveNote(options.speedSlider.getValue());
        BaseGame.instance.setDifficulty(options.difficultyConfig);
        // The super call keeps ClickListener's own pressed and click tracking working.
        super.touchUp(event, x, y, pointer, button);
    }

}
