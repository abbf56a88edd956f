/*
 * A bar whose fill width follows a value between 0 and 1. changeValue clamps the target and either
 * applies it at once or sets a speed. act then moves value toward target each frame, and
 * setBarValue cuts barTexture to that share of fullWidth. The first constructor draws the border
 * over the fill; the second places the fill over a back image of the given size.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Horizontal bar filled from the left, from 0 (empty) to 1 (full). The fill is the bar texture cut
 * to the value's share of its width and drawn by a ProgressBarActor. In smooth mode a new value is
 * reached over the given time, otherwise at once.
 */
public class ProgressBarOfDeath extends Group {
	public static final float TIME_ANIM = 0.3f;
	/**
	 * Package-private and handed to barActor through the ProgressBarActor constructor. Its region
	 * width is cut on every value change.
	 */
	TextureRegion barTexture;
	private final int fullWidth;
	private final ProgressBarActor barActor = new ProgressBarActor(this);
	private float value, target, speed;
	private boolean smoothMode;

	/** The fill sits at (x, y) inside the border, which is drawn over it. */
	public ProgressBarOfDeath(Sprite border, Sprite fill, float x, float y) {
		barTexture = new TextureRegion(fill);
		// The uncut width, read before any cut, so every later cut is measured from the full
		// texture.
		fullWidth = barTexture.getRegionWidth();
		barActor.setPosition(x, y);
		addActor(barActor);
		Image image = new Image(border);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
	}

	/** The bar is centred on the back, then moved by (offsetX, offsetY). */
	public ProgressBarOfDeath(Sprite back, Sprite bar, float backWidth, float backHeight, float barWidth, float barHeight, int offsetX, int offsetY) {
		Image image = new Image(back);
		image.setSize(backWidth, backHeight);
		addActor(image);
		barTexture = new TextureRegion(bar);
		fullWidth = barTexture.getRegionWidth();
		// Example: a 300x60 back and a 260x40 bar with offsets 0 give the fill a position of (20,
		// 10).
		barActor.setPosition((backWidth - barWidth) * 0.5f + offsetX, (backHeight - barHeight) * 0.5f + offsetY);
		addActor(barActor);
		setSize(backWidth, backHeight);
	}

	public void setSmoothMode(boolean smoothMode) {
		this.smoothMode = smoothMode;
	}

	public void changeValue(float newValue, float time) {
		target = MathUtils.clamp(newValue, 0, 1);
		// The speed is the distance divided by the time, so the whole move takes the given time.
		// Going from 0.2 to 0.8 over 0.3 s gives 2 per second.
		if (!smoothMode || time <= 0) setBarValue(target);
		else speed = Math.abs(target - value) / time;
	}

	public float getValue() {
		return value;
	}

	/** The x, in the bar's own coordinates, where the fill ends. */
	public float getBarLeftPosition() {
		// Reads the current cut width, so the result follows the fill's right edge as it moves.
		return barActor.getX() + barTexture.getRegionWidth();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// min and max stop the step at the target, so a large delta never overshoots, and the
		// equality test then ends the animation.
		if (value != target) setBarValue(value < target ? Math.min(target, value + speed * delta) : Math.max(target, value - speed * delta));
	}

	private void setBarValue(float newValue) {
		value = newValue;
		// Example: fullWidth 200 and value 0.333 give a region 67 pixels wide.
		barTexture.setRegionWidth(Math.round(fullWidth * value));
	}
}
