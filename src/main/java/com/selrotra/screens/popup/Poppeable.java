/*
 * The owner of a SimplePopup. Both popup buttons end by calling hidePopup.
 */
package com.selrotra.screens.popup;

/**
 * Something that shows one popup at a time: a message popup of a given type, closed by hidePopup.
 */
public interface Poppeable {
	void hidePopup();

	void showPopUp(String msg, int type);
}
