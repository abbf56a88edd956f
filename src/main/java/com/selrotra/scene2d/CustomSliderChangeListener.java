/*
 * Sets a CustomSlider's value from the x of a touch and at once fires a pooled ChangeEvent on the
 * slider, freeing the event after dispatch.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;

class CustomSliderChangeListener extends ClickListener {
	
	final CustomSlider slider;
	
	CustomSliderChangeListener (CustomSlider customSlider) {
		this.slider = customSlider;
	}

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		slider.setValueFromX(x);
		ChangeListener.ChangeEvent changeEvent = Pools.obtain(ChangeListener.ChangeEvent.class);
		slider.fire(changeEvent);
		Pools.free(changeEvent);
		// Returning true claims the touch, so the rest of the gesture goes to this listener.
		return true;
	}

}
