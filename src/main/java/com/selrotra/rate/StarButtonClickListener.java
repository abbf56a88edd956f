/*
 * Passes a click on a star button to that button's listener, along with the button's index, and
 * then lets ClickListener's own click handling run.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StarButtonClickListener extends ClickListener {
	final StarButton button;
	StarButtonClickListener(StarButton button){
		this.button=button;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		button.listener.onClicked(button.index);
		super.clicked(event, x, y);
	}
}
