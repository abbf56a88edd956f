package com.selrotra.game.windows.elements;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;

public class CommonButtonListener extends ClickListener
{
	private Sound sound;
	/**
	 * The sound must be non-null, or clicked() throws.
	 */
	public CommonButtonListener(Sound sound){
		this.sound=sound;
	}
	/**
	 * Takes BaseAssets.sndButton as it is now; later reassignment does not reach this listener.
	 */
	public CommonButtonListener(){
		this.sound=BaseAssets.sndButton;
	}
	@Override
	public void clicked (InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			// Plays at the sounds volume of the settings, and not while sound is off.
			BaseAssets.playSound(sound, BaseConfig.soundsVolume);
	}
}
