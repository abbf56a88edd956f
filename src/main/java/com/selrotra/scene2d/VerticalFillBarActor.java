/*
 * Draws the barTexture of its VerticalFillBar at the actor's position, at the texture's own size
 * and with no scaling.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

class VerticalFillBarActor extends Actor {
	final VerticalFillBar fillBar;
	
	VerticalFillBarActor (VerticalFillBar fillBar) {
		this.fillBar = fillBar;
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		batch.draw(fillBar.barTexture, this.getX(), this.getY());
	}
}
