/*
 * Draws the barTexture of its ProgressBarOfDeath at the actor's position, at the texture's own
 * size and with no scaling or tint.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

class ProgressBarActor extends Actor {
	final ProgressBarOfDeath progressBar;
	
	ProgressBarActor (ProgressBarOfDeath progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		batch.draw(progressBar.barTexture, this.getX(), this.getY());
	}
}
