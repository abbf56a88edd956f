/*
 * Wraps a libGDX ParticleEffect in a scene2d actor so the stage drives it: act advances the
 * effect, and draw moves it to the actor's position and renders it. The update flag lets the owner
 * freeze the effect while the actor still draws.
 */
package com.selrotra.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrotra.DummyParticleEffect;

/**
 * An actor that runs a particle effect at its own position. Without an effect (low graphics) it
 * holds an empty one, so every method works.
 */
public class ParticleActor extends Actor {
	private final ParticleEffect effect;
	private boolean update = true;

	public ParticleActor() {
		this(new DummyParticleEffect());
	}

	public ParticleActor(ParticleEffect effect) {
		this.effect = effect;
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	/** Starts the effect again from its beginning. */
	public void reset() {
		effect.reset();
	}

	/** False stops the effect from advancing in act, as while the game is paused. */
	public void setUpdate(boolean update) {
		this.update = update;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// super.act still runs while frozen, so the actor's own actions go on.
		if (update)
			effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The position is copied every frame, so moving the actor moves the effect with no other
		// call.
		effect.setPosition(getX(), getY());
		effect.draw(batch);
	}

	/** Tints every emitter with the colour. */
	@Override
	public void setColor(Color color) {
		super.setColor(color);
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// A timeline with one point at 0 keeps the tint constant over each particle's life.
			emitter.getTint().setTimeline(new float[] { 0 });
			emitter.getTint().setColors(new float[] { color.r, color.g, color.b });
		}
	}
}
