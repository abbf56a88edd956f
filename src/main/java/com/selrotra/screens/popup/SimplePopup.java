/*
 * A popup Group made of a background image, a wrapped and centred message label, and up to two
 * buttons built by makeButton. The constructor lays out everything relative to the background's
 * size and centres the popup on the configured screen size. fit shrinks the message font until the
 * text fits its box, and setMessage reruns it. Button listeners call onPrimaryClicked and
 * onSecondaryClicked, which both hide the popup through the owner.
 */
package com.selrotra.screens.popup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseConfig;
import com.selrotra.lang.LanguageManager;

/**
 * A message popup centred on the screen, with a primary button ("ok", or "yes" in a confirmation)
 * and, in a confirmation, a secondary "no" button. Both buttons close it through the owner.
 */
public class SimplePopup extends Group {
	/** Popup type of a plain message closed with "ok". */
	public static final int TYPE_MESSAGE = 1;
	protected final Poppeable owner;
	protected final Label message;
	protected final BitmapFont buttonFont;
	/** The primary button and, in a confirmation, the secondary one; they shrink when pressed. */
	Actor content, secondaryContent;
	private final boolean confirm;

	/**
	 * @param confirm two buttons (yes and no) instead of one
	 * @param type TYPE_MESSAGE gives an "ok" button, any other type a "cancel" button
	 * @param withButton false shows the message alone
	 */
	public SimplePopup(Poppeable owner, String msg, boolean confirm, int type, boolean withButton, BitmapFont msgFont,
			BitmapFont btnFont, Sprite bg, Sprite btnRed, Sprite btnGreen, Sound click) {
		this.owner = owner;
		this.confirm = confirm;
		this.buttonFont = btnFont;
		Image background = new Image(bg);
		// The background's size defines the whole popup, and every later position is a fraction of
		// it.
		setSize(background.getWidth(), background.getHeight());
		addActor(background);

		message = new Label(msg, new Label.LabelStyle(msgFont, Color.WHITE));
		message.setWrap(true);
		message.setAlignment(Align.center);
		// Example: a 400x300 background gives a message box at (40, 105) of size 320x165, above
		// the buttons at 8% height.
		message.setBounds(getWidth() * 0.1f, getHeight() * 0.35f, getWidth() * 0.8f, getHeight() * 0.55f);
		// Runs before the label is added, so the first frame already shows the shrunken text.
		fit();
		addActor(message);

		LanguageManager lang = LanguageManager.getInstance();
		if (confirm) {
			content = makeButton(btnGreen, lang.getString("yes"));
			secondaryContent = makeButton(btnRed, lang.getString("no"));
			// The "yes" button ends at 48% of the width and "no" starts at 52%, leaving a centred
			// gap of 4%.
			content.setPosition(getWidth() * 0.5f - content.getWidth() - getWidth() * 0.02f, getHeight() * 0.08f);
			secondaryContent.setPosition(getWidth() * 0.52f, getHeight() * 0.08f);
			secondaryContent.addListener(new SecondaryPopupSoundClickListener(this, click));
			addActor(secondaryContent);
		} else if (withButton) {
			// Any type other than TYPE_MESSAGE, including unknown ones, gives the red "cancel"
			// button.
			content = type == TYPE_MESSAGE ? makeButton(btnGreen, lang.getString("ok")) : makeButton(btnRed, lang.getString("cancel"));
			content.setPosition((getWidth() - content.getWidth()) * 0.5f, getHeight() * 0.08f);
		}
		// content is null only when neither confirm nor withButton is set, leaving a message with
		// no button.
		if (content != null) {
			content.addListener(new PopupSoundClickListener(this, click));
			addActor(content);
		}
		// Centring uses BaseConfig.screenWidth and screenHeight, not the stage size. A centre
		// origin makes scale and rotation pivot around the middle of the popup.
		setPosition((BaseConfig.screenWidth - getWidth()) * 0.5f, (BaseConfig.screenHeight - getHeight()) * 0.5f);
		setOrigin(Align.center);
	}

	/** A button: the sprite with its caption centred on it. */
	protected Group makeButton(Sprite sprite, String caption) {
		// The label takes the image's size, so centre alignment puts the caption in the middle of
		// the sprite.
		Group button = new Group();
		Image image = new Image(sprite);
		button.setSize(image.getWidth(), image.getHeight());
		button.addActor(image);
		Label label = new Label(caption, new Label.LabelStyle(buttonFont, Color.WHITE));
		label.setAlignment(Align.center);
		label.setSize(image.getWidth(), image.getHeight());
		button.addActor(label);
		return button;
	}

	public void setMessage(String msg) {
		message.setText(msg);
		// The new text may need a different scale, so fit starts again from scale 1.
		fit();
	}

	/** The message at its font's size where it fits its area above the buttons, else smaller until it does. */
	private void fit() {
		message.setFontScale(1);
		// The scale drops by 0.1 per step (1.0, 0.9, 0.8 and so on) while the text overflows,
		// stopping at about 0.3. Text that still overflows at that point is drawn too tall.
		while (message.getPrefHeight() > message.getHeight() && message.getFontScaleX() > 0.3f)
			message.setFontScale(message.getFontScaleX() - 0.1f);
	}

	public boolean hasConfirm() {
		return confirm;
	}

	public void onPrimaryClicked() {
		// Both buttons only close the popup. Subclasses override these to add behaviour.
		owner.hidePopup();
	}

	public void onSecondaryClicked() {
		owner.hidePopup();
	}
}
