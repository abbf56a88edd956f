package com.gallenor.game.windows.animations;

/**
 *
 * An animation that never finishes and does nothing when started
 *
 */

public class IdleAnimation extends AnimationBase{

    public IdleAnimation(WindowHost host) {
        super(host);
    }

    @Override
    public boolean update(float delta) {
        // Always true, even after stop(), so this never reports itself done.
        return true;
    }

    @Override
    public void start() {
        //Don't start
    }
}
