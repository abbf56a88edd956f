/*
 * Keeps value within min and max and, when snapping, on a step grid; draw derives the fill width
 * and knob position from it every frame. The touch and change listener classes are given the
 * slider. act polls the package-private isDragging and follows the pointer through Gdx.input
 * rather than through drag events.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Pools;

/**
 * Horizontal slider drawn from three sprites: the background, a fill that grows with the value and
 * a knob at the end of the fill. A touch moves the knob there; while the touch is held the knob
 * follows the pointer. Every change fires a ChangeEvent.
 */
public class CustomSlider extends Widget {
	private final Sprite knob, fill, background;
	private final TextureRegion fillRegion = new TextureRegion();
	/** Offset of the fill inside the background. */
	private final float fillX, fillY;
	/**
	 * The defaults give a 0 to 1 range with no step.
	 */
	private float min = 0, max = 1, step = 0, value = 0;
	private boolean snap;
	boolean isDragging;
	private final Vector2 tmp = new Vector2();

	public CustomSlider(Sprite knob, Sprite fill, Sprite background, float fillX, float fillY) {
		this.knob = knob;
		this.fill = fill;
		this.background = background;
		this.fillX = fillX;
		this.fillY = fillY;
		setSize(background.getWidth(), Math.max(background.getHeight(), knob.getHeight()));
		addListener(new CustomSliderChangeListener(this));
		addListener(new CustomSliderTouchListener(this));
	}

	/** snapToStep rounds every value to a multiple of step above min. */
	public void setValueRange(float min, float max, float step, boolean snapToStep) {
		this.min = min;
		this.max = max;
		this.step = step;
		this.snap = snapToStep;
		// Applies the current value again so it fits the new range and step.
		setExactValue(value);
	}

	public void setPercentValue(float percent) {
		setExactValue(min + MathUtils.clamp(percent, 0, 1) * (max - min));
	}

	public void setExactValue(float newValue) {
		newValue = MathUtils.clamp(newValue, min, max);
		// Rounds to the nearest step from min, then clamps again because that step can pass max.
		// Example: min 0, max 1, step 0.6: 0.2 snaps to 0, while 1 rounds to 1.2 and is clamped
		// back to 1.
		if (snap && step > 0) newValue = MathUtils.clamp(min + Math.round((newValue - min) / step) * step, min, max);
		value = newValue;
	}

	public float getValue() {
		return value;
	}

	private float getPercent() {
		// An empty range reports 0, so draw never divides by zero.
		return max == min ? 0 : (value - min) / (max - min);
	}

	/** x is in the slider's own coordinates. */
	public void setValueFromX(float x) {
		// Measures x from the fill's left edge as a fraction of the fill width, and
		// setPercentValue clamps positions outside it. Example: fillX 10, fill width 200 and x 110
		// give 0.5.
		setPercentValue((x - fillX) / fill.getWidth());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isDragging && getStage() != null) {
			float old = value;
			// Reads the first pointer's screen position every frame and converts it to the
			// slider's own coordinates.
			tmp.set(Gdx.input.getX(), Gdx.input.getY());
			screenToLocalCoordinates(tmp);
			setValueFromX(tmp.x);
			// Fires a pooled ChangeEvent only when the value actually moved, and frees it
			// afterwards.
			if (old != value) {
				ChangeListener.ChangeEvent changeEvent = Pools.obtain(ChangeListener.ChangeEvent.class);
				fire(changeEvent);
				Pools.free(changeEvent);
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		float x = getX(), y = getY(), midY = y + getHeight() * 0.5f;
		batch.draw(background, x, midY - background.getHeight() * 0.5f, background.getWidth(), background.getHeight());
		float p = getPercent();
		// Setting the texture first lets the UV call below cut a region of the fill's own texture.
		fillRegion.setRegion(fill.getTexture());
		// Cuts the same fraction of the fill's U range, so the image is cropped, not stretched.
		fillRegion.setRegion(fill.getU(), fill.getV(), fill.getU() + (fill.getU2() - fill.getU()) * p, fill.getV2());
		batch.draw(fillRegion, x + fillX, midY - background.getHeight() * 0.5f + fillY, fill.getWidth() * p, fill.getHeight());
		// Centres the knob on the end of the fill.
		batch.draw(knob, x + fillX + fill.getWidth() * p - knob.getWidth() * 0.5f, midY - knob.getHeight() * 0.5f, knob.getWidth(), knob.getHeight());
		// Resets the batch colour so later draws are not tinted.
		batch.setColor(1, 1, 1, 1);
	}

	@Override
	public float getPrefWidth() {
		return background.getWidth();
	}

	@Override
	public float getPrefHeight() {
		return Math.max(background.getHeight(), knob.getHeight());
	}
}
