/*
 * Onset sample: time in seconds of the song, and the kept flux amplitude, which is 0 below the
 * threshold.
 */
package com.selrotra.game;

class OnsetPoint {
	public float time = 0;
    public Float amplitude = 0f;
    public Float smoothed = 0f;
}
