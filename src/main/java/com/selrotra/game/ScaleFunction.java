/*
 * GameEngine.place calls getX, getScaleX and getScaleY with the progress p and adds the scales to
 * 1.
 */
package com.selrotra.game;

/**
 * The fretboard's perspective as a function of a note's progress down the board (0 at the hit
 * line, 1 where it appears): offsets added to a note's x, scale and size.
 */
public interface ScaleFunction {

	float getX(float time);

	float getScaleY(float time);

	float getScaleX(float time);

	float getWidth(float time);

	float getHeight(float time);
}
