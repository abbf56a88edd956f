/*
 * Wraps a particle effect, created by name through the shared particle factory, as a scene2d actor
 * so that a stage updates and draws it with its other actors; dispose releases the effect.
 */
package com.selrotra.engine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.BaseAssets;

public class NotesEffect extends Actor implements Disposable {

	private ParticleEffect effect;

	public NotesEffect(String particle) {
		this.effect = BaseAssets.particleFactory.createParticle(particle);
	}

	@Override
	public void act(float delta) {
		// The effect is advanced before the actor's own actions run.
		this.effect.update(delta);
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The effect is drawn at its own position; neither the actor's position nor parentAlpha is
		// passed to it.
		this.effect.draw(batch);
		super.draw(batch, parentAlpha);
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	@Override
	public void dispose() {
		effect.dispose();
	}
}
