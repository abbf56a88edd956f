/*
 * Pushes each speed slider change into the game. On a ChangeEvent it copies the current difficulty
 * and slider value into the shared DifficultyConfiguration and hands that object to BaseGame.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selrotra.BaseGame;

class SliderChangeListener implements EventListener {
    final OptionsGroup options;

    SliderChangeListener(OptionsGroup opt) {
        options = opt;
    }

    @Override
    public boolean handle(Event event) {
        // Only a ChangeEvent is marked handled with true; every other event returns false and
        // continues to other listeners.
        boolean result = false;
        if (event instanceof ChangeListener.ChangeEvent) {
            options.difficultyConfig.setDifficulty(options.difficulty);
            options.difficultyConfig.setTimeToArriveNote(options.speedSlider.getValue());
            BaseGame.instance.setDifficulty(options.difficultyConfig);
            result = true;
        }
        return result;
    }

}
