/*
 * Image button that keeps a Runnable in a package-visible field and registers a
 * ButtonSoundListener built with this button.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class RunnableImageButton extends ImageButton {
	Runnable action;

	public RunnableImageButton(Drawable drawable, Runnable action) {
		super(drawable);

		this.action = action;
		addListener(new ButtonSoundListener(this));
	}
}
