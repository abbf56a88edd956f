package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

class OnscreenKeyboardHideListener implements TextField.TextFieldListener {
    final CommentRatePopup popup;

	OnscreenKeyboardHideListener(CommentRatePopup popup) {
		this.popup=popup;
	}

	@Override
	public void keyTyped(TextField textField, char c) {
		// Either character hides the on-screen keyboard; every other key leaves it as it is.
		if ((c=='B')||(c==(char)4)){
			textField.getOnscreenKeyboard().show(false);
		}
	}
}
