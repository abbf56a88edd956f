/*
 * An Image that keeps its index in the row and reports it to Listener through
 * StarButtonClickListener, which is given this button.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * One star of a rating row; a tap tells the listener the star's index.
 */
public class StarButton extends Image {
	public interface Listener {
		void onClicked(int index);
	}

	final int index;
	final Listener listener;

	public StarButton(Drawable star, int index, Listener listener) {
		super(star);
		this.index = index;
		this.listener = listener;
		addListener(new StarButtonClickListener(this));
	}
}
