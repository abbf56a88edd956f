/*
 * Counts up to the target and hands the current count to the host as the total score.
 */
package com.gallenor.game.windows.animations;

public class TotalScoreCounter extends CountingAnimation {

    public TotalScoreCounter(WindowHost host, float target) {
        super(host, target);
    }

    @Override
    public void showValue(float value) {
        this.host.setScore(this.value);
    }
}
