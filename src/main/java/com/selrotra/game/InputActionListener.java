/*
 * Three callbacks keyed by lane index; a slide reports both its start and its end lane.
 */
package com.selrotra.game;

/**
 * Told of the TestBot's presses, releases and slides, e.g. to move the tutorial's hands.
 */
public interface InputActionListener {

	void onTouchDown(int lane, boolean distinctSounds, int soundIndex);

	void onTouchUp(int lane);

	void onSlide(int fromLane, int toLane);
}
