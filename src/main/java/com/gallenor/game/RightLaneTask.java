/*
 * Timer task that later shows its stored frame on the right lane; onLaneHit schedules it 0.1 s
 * ahead.
 */
package com.gallenor.game;

import com.badlogic.gdx.utils.Timer;

class RightLaneTask extends Timer.Task {
	final FretBoard board;
	final int frame;

	RightLaneTask(FretBoard board, int frame) {
		this.board = board;
		this.frame = frame;
	}

	@Override
	public void run() {
		board.lanes[1].showFrame(frame);
	}
}
