/*
 * Timer task that later shows its stored frame on the left lane; onLaneHit schedules it 0.1 s
 * ahead.
 */
package com.gallenor.game;

import com.badlogic.gdx.utils.Timer;

class LeftLaneTask extends Timer.Task {
	final FretBoard board;
	final int frame;

	LeftLaneTask(FretBoard board, int frame) {
		this.board = board;
		this.frame = frame;
	}

	@Override
	public void run() {
		board.lanes[0].showFrame(frame);
	}
}
