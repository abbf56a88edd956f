/*
 * Timer task, run 0.15 s after a release, that sends the lane standing at the released position
 * back to state 1 at its home frame.
 */
package com.gallenor.game;

import com.badlogic.gdx.utils.Timer;

class ResetLaneTask extends Timer.Task {
	final FretBoard board;
	final int lane;

	ResetLaneTask(FretBoard board, int lane) {
		this.board = board;
		this.lane = lane;
	}

	@Override
	public void run() {
		// The left lane is checked first, so only one lane is reset even if both match.
		if (lane == board.lanes[0].getPositionStatus()) {
			board.lanes[0].setState(1);
			board.lanes[0].showFrame(0);
		} else if (lane == board.lanes[1].getPositionStatus()) {
			board.lanes[1].setState(1);
			board.lanes[1].showFrame(2);
		}
	}
}
