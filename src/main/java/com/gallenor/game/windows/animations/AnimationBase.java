/*
 * Base for window animations: it holds the host, an active flag that start sets and stop clears,
 * and a finished flag that subclasses use so their stop work runs once.
 */
package com.gallenor.game.windows.animations;

public abstract class AnimationBase {

    protected boolean active = true;
    protected boolean finished = false;
    protected WindowHost host;


    public AnimationBase(WindowHost host) {
        this.host = host;
    }

    /**
     * Starts this animation
     */
    public void start() {
        this.active = true;
    }

    /**
     * Updates this animation
     *
     * @param delta elapsed time
     */
    public boolean update(float delta) {
        return active;
    }


    public void stop() {
        this.active = false;
    }
}
