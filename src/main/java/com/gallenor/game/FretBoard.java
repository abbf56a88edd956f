/*
 * Moves two LaneActor sprites, which share the same sprite and position arrays, between frame
 * positions 0, 1 and 2. Touches and slides funnel into handleInput, releases schedule a
 * ResetLaneTask, and hits put a lane in state 2 and schedule a Left or RightLaneTask. Positions
 * must be set and showStartFrames called before any input, because a lane's setState redraws its
 * last shown frame.
 */
package com.gallenor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.game.InputActionListener;

/**
 * The board of notes.
 */
public class FretBoard extends Group implements InputActionListener {
	/* Works with exactly two lanes.
	 */

	LaneActor[] lanes;

	public FretBoard() {
	}

	public FretBoard(Sprite[] sprites0, Sprite[] sprites1, Sprite sprite2) {
		lanes = new LaneActor[2];
		lanes[0] = new LaneActor(sprites0, sprites1, sprite2, 0);
		lanes[1] = new LaneActor(sprites0, sprites1, sprite2, 1);

		addActor(lanes[0]);
		addActor(lanes[1]);
	}

	/**
	 * Position 0 or any other value maps to the left lane and 2 to the right; the middle goes to
	 * the right lane only if the left lane isn't there and either the right lane is, or only the
	 * right lane is in state 1.
	 */
	private int evaluateLane(int laneIndex) {
		int lane = 0;

		if (laneIndex == 1) {
			if (lanes[0].getPositionStatus() != 1) {
				if (lanes[1].getPositionStatus() == 1) {
					lane = 1;
				} else if (lanes[0].getState() != 1 && lanes[1].getState() == 1) {
					lane = 1;
				}
			}
		} else if (laneIndex == 2) {
			lane = 1;
		}

		return lane;
	}

	public void handleInput(int laneIndex, boolean down, int posChange) {
		int lane = evaluateLane(laneIndex);

		if (down) {
			if (laneIndex == 0) {
				lane = 0;
			} else if (laneIndex == 2) {
				// evaluateLane already picked the right lane
			} else if (laneIndex == 1 && posChange == -1) {
				// Moving left onto the middle: the left lane takes it and the right lane snaps
				// home to frame 2.
				lane = 0;
				lanes[1].showFrame(2);
			} else if (laneIndex == 1 && posChange == 1) {
				lane = 1;
				lanes[0].showFrame(0);
			}
		}

		// E.g. a slide from 0 to 1 gives posChange 1, so the left lane shows frame 0 and the right
		// lane enters state 0 at frame 1.
		lanes[lane].setState(0);
		lanes[lane].showFrame(laneIndex);
	}

	/**
	 * The TestBot's press: a chain head's soundIndex is the way its chain turns (1 right, 0 left).
	 */
	@Override
	public void onTouchDown(int lane, boolean distinctSounds, int soundIndex) {
		handleInput(lane, true, distinctSounds ? (soundIndex == 1 ? 1 : -1) : 0);
	}

	@Override
	public void onSlide(int fromLane, int toLane) {
		handleInput(toLane, true, toLane - fromLane);
	}

	@Override
	public void onTouchUp(int lane) {
		scheduleLaneReset(lane);
	}

	public void scheduleLaneReset(int laneIndex) {
		Timer.schedule(new ResetLaneTask(this, laneIndex), 0.15f);
	}

	public void onLaneHit(int successCode, int laneIndex) {
		if (successCode == 1 && laneIndex == 2) {
			if (lanes[0].getPositionStatus() == 1) {
				lanes[0].showFrame(0);
			}
		} else if (successCode == 1 && laneIndex == 0) {
			if (lanes[1].getPositionStatus() == 1) {
				lanes[1].showFrame(2);
			}
		}

		// The first lane standing at position successCode, left checked first, enters state 2 and
		// shows frame laneIndex 0.1 s later.
		if (lanes[0].getPositionStatus() == successCode) {
			lanes[0].setState(2);
			Timer.schedule(new LeftLaneTask(this, laneIndex), 0.1f);
		} else if (lanes[1].getPositionStatus() == successCode) {
			lanes[1].setState(2);
			Timer.schedule(new RightLaneTask(this, laneIndex), 0.1f);
		} else {
			Gdx.app.log("You", "Fucked up");
		}
	}

	public void setState1Positions(Vector2[] v) {
		lanes[0].setState1Positions(v);
		lanes[1].setState1Positions(v);
	}

	public void setState0Positions(Vector2[] v) {
		lanes[0].setState0Positions(v);
		lanes[1].setState0Positions(v);
	}

	public void setState2Positions(Vector2[] v) {
		lanes[0].setState2Positions(v);
		lanes[1].setState2Positions(v);
	}

	public void showStartFrames() {
		lanes[0].showFrame(0);
		lanes[1].showFrame(2);
	}

	public void resetLanes() {
		lanes[0].clearActions();
		lanes[1].clearActions();
		lanes[0].setState(1);
		lanes[0].showFrame(0);
		lanes[1].setState(1);
		lanes[1].showFrame(2);
	}
}
