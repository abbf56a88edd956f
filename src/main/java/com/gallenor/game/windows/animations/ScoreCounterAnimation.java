/*
 * Counts a label up to a target while feeding the host's extra score. Each step's growth, times
 * the multiplier, is added to the host with a click sound. Stop sets the exact total.
 */
package com.gallenor.game.windows.animations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrotra.audio.SoundManager;

public class ScoreCounterAnimation extends CountingAnimation {

    private float initialExtraScore;
    private float multiplier = 100;
    private float delay = 0;

    protected final Label label;


    public ScoreCounterAnimation(WindowHost host, float target, Label label, int multiplier) {
        super(host, target);
        this.label = label;
        this.multiplier = multiplier;
        // Dividing speed by the multiplier keeps multiplier times speed at 10000. With 50, speed
        // is 200, so the label climbs 800 per second.
        this.speed = this.speed / multiplier;
    }

    @Override
    public boolean update(float delta) {
        if (delay > 0)
            delay -= delta;
        else {
            float increase = value;
            if (!super.update(delta)) {
                // CountingAnimation.update has already called this stop on the last step. That
                // step's growth never reaches increaseExtraScore, but stop's total of start value
                // plus multiplier times count covers it.
                stop();
                return false;
            } else {
                increase = value - increase;
                if (value > 0) {
                    host.increaseExtraScore((int)(increase*multiplier));
                    SoundManager.getInstance().play(host.getResources().get("soundClickScoreCounter", Sound.class));
                }
            }
        }
        return active;
    }

    @Override
    public void start() {
        super.start();
        initialExtraScore = host.getExtraScore();
        label.setVisible(true);
    }

    @Override
    public void stop() {
        super.stop();
        label.setVisible(true);
        this.host.setExtraScore((int) multiplier*value + initialExtraScore); //Buscamos un valor preciso
    }

    @Override
    public void showValue(float value) {
        this.label.setText(Integer.toString((int) value));
    }
}
