/*
 * Hands out TextureRegion objects over one shared texture through libGDX's Pool, so freed regions
 * are reused instead of being allocated for each note.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

/**
 * Regions over one trail texture, reused between notes.
 */
public class TextureRegionPool extends Pool<TextureRegion> {
	final Texture texture;

	public TextureRegionPool(Texture texture) {
		this.texture = texture;
	}

	@Override
	protected TextureRegion newObject() {
		// A fresh region spans the whole texture; a caller that wants only part of it must set the
		// region's bounds after obtaining it.
		return new TextureRegion(texture);
	}
}
