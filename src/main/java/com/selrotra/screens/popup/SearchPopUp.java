/*
 * A one-button popup built on SimplePopup. The button is red "cancel" unless the type is
 * TYPE_MESSAGE. changeToOkButton rebuilds the same button group in place as a green "ok", so the
 * click listener added by SimplePopup keeps working.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrotra.lang.LanguageManager;

/**
 * The popup of the song search: while searching it offers "cancel" (closing it stops the search);
 * changeToOkButton turns that button into "ok" once there is a result to read.
 */
public class SearchPopUp extends SimplePopup {
	private final Sprite btnGreen;

	public SearchPopUp(Poppeable owner, String msg, int type, BitmapFont msgFont, BitmapFont btnFont, Sprite bg,
			Sprite btnGreen, Sprite btnRed, Sound click) {
		// The sprite parameters arrive green then red but are passed to the superclass red then
		// green. confirm is false, so there is only the primary button.
		super(owner, msg, false, type, true, msgFont, btnFont, bg, btnRed, btnGreen, click);
		this.btnGreen = btnGreen;
	}

	public void changeToOkButton() {
		// Assumes content is the Group made by makeButton. Clearing only the children keeps the
		// listener on the group itself.
		Group button = (Group) content;
		button.clearChildren();
		Group ok = makeButton(btnGreen, LanguageManager.getInstance().getString("ok"));
		// The group takes the new sprite's size and is then recentred horizontally, since the ok
		// sprite may differ in width.
		button.setSize(ok.getWidth(), ok.getHeight());
		// Each addActor takes the child out of ok, so index 0 gives the image, then the caption.
		button.addActor(ok.getChild(0));
		button.addActor(ok.getChild(0));
		button.setX((getWidth() - button.getWidth()) * 0.5f);
	}
}
