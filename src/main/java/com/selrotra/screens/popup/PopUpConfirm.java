/*
 * A confirmation popup: SimplePopup with confirm and withButton both set.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A message popup with "yes" and "no" buttons.
 */
public class PopUpConfirm extends SimplePopup {

	public PopUpConfirm(Poppeable owner, String msg, int type, BitmapFont msgFont, BitmapFont btnFont, Sprite bg,
			Sprite btnRed, Sprite btnGreen, Sound click) {
		// Green becomes "yes" and red becomes "no". The type has no effect on the labels once
		// confirm is true.
		super(owner, msg, true, type, true, msgFont, btnFont, bg, btnRed, btnGreen, click);
	}
}
