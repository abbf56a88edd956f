/*
 * Wraps a ParticleEffect in a scene2d Actor: positionChanged moves the effect with the actor, act
 * advances it and draw renders it. After dispose both of them skip the effect, so it is neither
 * updated nor drawn even while the actor is still referenced.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

/**
 * An actor that updates and draws a particle effect. Moving the actor moves the effect; the effect
 * can also be moved on its own. The effect belongs to whoever passed it in (an asset or a pool), so
 * dispose only stops and detaches this actor; calling it more than once is harmless.
 */
public class ActorEffect extends Actor implements Disposable {
	private final ParticleEffect effect;
	private boolean disposed;

	public ActorEffect(ParticleEffect effect) {
		this.effect = effect;
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	@Override
	protected void positionChanged() {
		// Runs only when the actor moves, so a position set directly on the effect lasts until the
		// next move.
		effect.setPosition(getX(), getY());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!disposed) effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!disposed) effect.draw(batch);
	}

	@Override
	public void dispose() {
		if (!disposed) {
			disposed = true;
			remove();
		}
	}
}
