/*
 * Draws one lane at frame position 0, 1 or 2 in state 0, 1 or 2, taking its sprite and coordinates
 * from that state's arrays. showFrame moves within the current state, setState redraws the current
 * frame under another state, and getPositionStatus reads the position back from x. The left lane
 * uses frames 0 and 1, the right lane frames 1 and 2.
 */
package com.gallenor.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.selrotra.game.SpriteActor;

/**
 * Describes a lane of the FretBoard
 */
public class LaneActor extends SpriteActor {

    /**
     * Stores the frames for each state.
     */
    private Sprite[] sprites0, sprites1;
    /**
     * Single sprite for state 2, used for every frame; only the position changes.
     */
    private Sprite sprite2;
    /**
     * Stores the position for each frame in each state.
     */
    private Vector2[] state0Positions, state1Positions, state2Positions;
    /**
     * Stores the current state
     */
    private int state = 1;
    /**
     * Stores current frame.
     */
    private int frameIndex = -1;
    /**
     * Stores which lane this is.
     * 0 = left, 1 = right
     */
    private int side;

    /**
     * @param sprites0 The frames for state 0.
     * @param sprites1 The frames for state 1.
     * @param sprite2  The frame for state 2.
     * @param side     The side of this lane. 0 = left, 1 = right
     */
    public LaneActor(Sprite[] sprites0, Sprite[] sprites1, Sprite sprite2, int side) {
        this.side = side;
        this.sprites0 = sprites0;
        this.sprites1 = sprites1;
        this.sprite2 = sprite2;
    }

    public int getState() {
        return state;
    }

    /**
     * Home is index 0 for the left lane and 2 for the right; an x within 0.01 of the current
     * state's home returns that index, any other x returns 1, and an unknown side or state returns
     * -1.
     */
    public int getPositionStatus() {
        if (side == 0) {
            switch (state) {
                case 0:
                    return (Math.abs(getX() - state0Positions[0].x) < 0.01f) ? 0 : 1;
                case 1:
                    return (Math.abs(getX() - state1Positions[0].x) < 0.01f) ? 0 : 1;
                case 2:
                    return (Math.abs(getX() - state2Positions[0].x) < 0.01f) ? 0 : 1;
            }
        } else if (side == 1) {
            switch (state) {
                case 0:
                    return (Math.abs(getX() - state0Positions[2].x) < 0.01f) ? 2 : 1;
                case 1:
                    return (Math.abs(getX() - state1Positions[2].x) < 0.01f) ? 2 : 1;
                case 2:
                    return (Math.abs(getX() - state2Positions[2].x) < 0.01f) ? 2 : 1;
            }
        }
        return -1;
    }

    public void showFrame(int frame) {
        // Don't show the invalid frames.
        if (frame > 1 && side == 0 || frame < 1 && side == 1)
        	return;

        // sprites0 and sprites1 need indices up to 2, since the right lane shows frame 2.
        switch (state) {
            case 0:
                setSprite(sprites0[frame]);
                setPosition(state0Positions[frame].x, state0Positions[frame].y);
                break;
            case 1:
                setSprite(sprites1[frame]);
                setPosition(state1Positions[frame].x, state1Positions[frame].y);
                break;
            case 2:
                setSprite(sprite2);
                setPosition(state2Positions[frame].x, state2Positions[frame].y);
                break;
        }
        // Remembered so that setState can redraw this frame under another state.
        frameIndex = frame;
    }

    /**
     * Needs a prior showFrame, since frameIndex starts at -1 and would index the arrays out of
     * bounds. The new state's arrays are used before the field is stored; an unknown value changes
     * no sprite but is still stored.
     */
    public void setState(int state) {
        switch (state) {
            case 0:
                setSprite(sprites0[frameIndex]);
                setPosition(state0Positions[frameIndex].x, state0Positions[frameIndex].y);
                break;
            case 1:
                setSprite(sprites1[frameIndex]);
                setPosition(state1Positions[frameIndex].x, state1Positions[frameIndex].y);
                break;
            case 2:
                setSprite(sprite2);
                setPosition(state2Positions[frameIndex].x, state2Positions[frameIndex].y);
                break;
        }
        this.state = state;
    }


    public void setState0Positions(Vector2[] state0Positions) {
        this.state0Positions = state0Positions;
    }

    public void setState1Positions(Vector2[] state1Positions) {
        this.state1Positions = state1Positions;
    }

    public void setState2Positions(Vector2[] state2Positions) {
        this.state2Positions = state2Positions;
    }
}
