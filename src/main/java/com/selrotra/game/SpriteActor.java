/*
 * Base actor for notes, frets and links; subclasses swap sprites through setSprite and draw on top
 * of this draw.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor drawing its current sprite at its position, size, scale, rotation and colour.
 */
public class SpriteActor extends Actor {
	protected Sprite sprite;

	/** Also takes the sprite's size. */
	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
		// A null sprite keeps the old size and makes draw do nothing.
		if (sprite != null)
			setSize(sprite.getWidth(), sprite.getHeight());
	}

	public Sprite getSprite() {
		return sprite;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (sprite == null)
			return;
		Color c = getColor();
		// The parent's alpha multiplies the actor's own alpha.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
