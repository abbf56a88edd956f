/*
 * A pooled line actor that ignores touches; GameEngine sets its time, positions it each frame and
 * frees it once it leaves the screen.
 */
package com.selrotra.game;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.selrotra.screens.AbstractGame;

/**
 * A fret line across the board, moving down with the notes; one per second of song.
 */
public class Fret extends SpriteActor implements Pool.Poolable {
	/**
	 * The song second this line marks; GameEngine.yOf(time) gives its y.
	 */
	float time;

	public Fret(AbstractGame owner) {
		setSprite(owner.getFretSprite());
		setTouchable(Touchable.disabled);
	}

	@Override
	public void reset() {
		remove();
	}
}
