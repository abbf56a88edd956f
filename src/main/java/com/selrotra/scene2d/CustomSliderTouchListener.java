/*
 * Tracks whether a CustomSlider is being touched by setting its isDragging flag on press and drag
 * and clearing it on release.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CustomSliderTouchListener extends ClickListener {
	final CustomSlider slider;
	
	CustomSliderTouchListener (CustomSlider customSlider) {
		this.slider = customSlider;
	}

	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		slider.isDragging = true;
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {		
		slider.isDragging = true;
		// Claiming the touch is what keeps touchUp coming here, so the flag set here gets cleared
		// on release.
		return true;
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		slider.isDragging = false;
	}
}
