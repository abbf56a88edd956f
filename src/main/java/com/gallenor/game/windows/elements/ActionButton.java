/*
 * Alias class: all behaviour comes from RunnableImageButton, and the constructor only forwards its
 * arguments.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The name the rockhero2 settings screen uses for a RunnableImageButton.
 */
public class ActionButton extends RunnableImageButton {

	public ActionButton(Drawable drawable, Runnable action) {
		super(drawable, action);
	}
}
