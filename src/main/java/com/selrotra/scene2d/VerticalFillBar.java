/*
 * A bar whose fill height follows a value between 0 and 1. changeValue clamps the target and
 * applies it at once for time <= 0, otherwise it sets a speed. act steps value toward target each
 * frame. setBarValue recuts barTexture from the untouched fullRegion. The actor built by
 * createDrawActor draws the cut region at the given offset.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Vertical bar filled from the bottom, from 0 (empty) to 1 (full). The fill is the bar texture cut
 * to the value's share of its height, drawn by an inner actor; a new value is reached over the
 * given time.
 */
public class VerticalFillBar extends Group {
	public static final float TIME_ANIM = 0.3f;
	/**
	 * Public so the draw actor can read the current cut. fullRegion keeps the uncut bounds, so
	 * repeated cuts never compound.
	 */
	public TextureRegion barTexture;
	private final TextureRegion fullRegion;
	private float value, target, speed;

	/** The fill is drawn at (offsetX, padding + offsetY) inside a width x height bar. */
	public VerticalFillBar(int value, float width, float height, Sprite bar, int offsetX, float padding, int offsetY) {
		fullRegion = new TextureRegion(bar);
		barTexture = new TextureRegion(bar);
		// An overridable hook called from the constructor. An override runs before the subclass's
		// own fields are set.
		Actor drawActor = createDrawActor();
		drawActor.setPosition(offsetX, padding + offsetY);
		addActor(drawActor);
		setSize(width, height);
		// The int is clamped like any value, so any start of 1 or more shows a full bar and any
		// start of 0 or less an empty one.
		changeValue(value, 0);
	}

	protected Actor createDrawActor() {
		return new VerticalFillBarActor(this);
	}

	public void changeValue(float newValue, float time) {
		target = MathUtils.clamp(newValue, 0, 1);
		// The speed is the distance divided by the time. Going from 1 to 0.25 over 0.3 s gives 2.5
		// per second.
		if (time <= 0) setBarValue(target);
		else speed = Math.abs(target - value) / time;
	}

	public float getValue() {
		return value;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (value != target) setBarValue(value < target ? Math.min(target, value + speed * delta) : Math.max(target, value - speed * delta));
	}

	private void setBarValue(float newValue) {
		value = newValue;
		// Keeps the bottom part of the texture: the texture's y grows downwards.
		int height = Math.round(fullRegion.getRegionHeight() * value);
		// Example: a region at y 100 with height 200 and value 0.25 gives height 50 and y 250,
		// which is the last 50 rows of the texture.
		barTexture.setRegion(fullRegion.getRegionX(), fullRegion.getRegionY() + fullRegion.getRegionHeight() - height, fullRegion.getRegionWidth(), height);
	}
}
