/*
 * Counts a value up from zero to a fixed target, showing each step through showValue and landing
 * exactly on the target when it stops.
 */
package com.gallenor.game.windows.animations;

public abstract class CountingAnimation extends AnimationBase {

    protected float value;
    protected float speed = 10000;
    protected final float target;

    public CountingAnimation(WindowHost host, float target) {
        super(host);
        this.target = target;
    }

    @Override
    public boolean update(float delta) {
        boolean updated = false;
        if (active) {
            // The value grows by four times speed per second: with speed 10000 and a 0.016s frame
            // it rises by 640. An overshooting value is shown first, then stop shows the target.
            value += (speed*delta)/0.25f;
            showValue(value);
            if (value >= target)
                stop();
            else
                updated = true;
        }
        return updated;
    }

    @Override
    public void start() {
        if (active) {
            super.start();
            value = 0;
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (!finished) {
            value = target;
            showValue(target);
            finished = true;
        }
    }

    /**
     * Shows the specified value somewhere
     *
     * @param value the value to show
     */
    public abstract void showValue(float value);

}
