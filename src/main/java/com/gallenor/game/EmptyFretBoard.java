/*
 * A do-nothing FretBoard built without lanes: every method that touches lanes is overridden empty,
 * so touches, slides, releases and hits all end in no-ops instead of reaching the null lanes
 * array.
 */
package com.gallenor.game;

import com.badlogic.gdx.math.Vector2;

public class EmptyFretBoard extends FretBoard {
	@Override
	public void handleInput(int laneIndex, boolean down, int posChange) {
	}
	@Override
	public void scheduleLaneReset(int laneIndex) {
	}
	@Override
	public void onLaneHit(int successCode, int laneIndex) {
	}
	@Override
	public void setState1Positions(Vector2[] v) {
	}
	@Override
	public void setState0Positions(Vector2[] v) {
	}
	@Override
	public void setState2Positions(Vector2[] v) {
	}
	@Override
	public void showStartFrames() {
	}
	@Override
	public void resetLanes() {
	}
}
