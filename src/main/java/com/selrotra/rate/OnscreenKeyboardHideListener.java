package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

class OnscreenKeyboardHideListener implements TextField.TextFieldListener {
    final CommentRatePopup popup;

	OnscreenKeyboardHideListener(CommentRatePopup popup) {
		this.popup=popup;
	}

	@Override
	public void keyTyped(TextField textField, char c) {
		// Enter (a carriage return or a newline) or character 4 hides the on-screen keyboard; every
		// other key leaves it as it is.
		if ((c=='\r')||(c=='\n')||(c==(char)4)){
			textField.getOnscreenKeyboard().show(false);
		}
	}
}
