package com.gallenor.game.windows.animations;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ExtraScoreCounter extends ScoreCounterAnimation {


    /**
     * @param target     How much we want to increase extra score
     * @param scoreLabel Which will show the extra score we have
     */
    public ExtraScoreCounter(WindowHost host, float target, Label scoreLabel) {
        // With a multiplier of 50, speed becomes 10000/50 = 200, and each counted unit adds 50 to
        // the extra score.
        super(host, target, scoreLabel, 50);
    }
}
