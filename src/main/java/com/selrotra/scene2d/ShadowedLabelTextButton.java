/*
 * A TextButton whose caption is a ShadowLabel. TextButton builds its caption through newLabel,
 * which this class overrides. The offset constructor moves the caption within its cell, and the
 * drawable constructor replaces the caption with a given label.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A text button whose caption is a ShadowLabel.
 */
public class ShadowedLabelTextButton extends TextButton {

	public ShadowedLabelTextButton(String text, TextButtonStyle style) {
		super(text, style);
	}

	/** labelOffsetY moves the caption up (positive) or down (negative) inside the button. */
	public ShadowedLabelTextButton(String text, TextButtonStyle style, int labelOffsetY) {
		super(text, style);
		// Equal and opposite padding shifts the caption without changing the cell's total height.
		// An offset of 4 gives a bottom pad of 4 and a top pad of -4.
		getLabelCell().padBottom(labelOffsetY).padTop(-labelOffsetY);
	}

	/** The "on" drawable shows while pressed and while checked. */
	public ShadowedLabelTextButton(Drawable off, Drawable on, ShadowLabel label) {
		// The empty text's caption is swapped by setLabel right after. The font comes from the
		// given label's style.
		super("", new TextButtonStyle(off, on, on, label.getStyle().font));
		setLabel(label);
		// Sizes the button to its preferred size, measured after the label swap.
		setSize(getPrefWidth(), getPrefHeight());
	}

	@Override
	protected Label newLabel(String text, LabelStyle style) {
		// The shadow falls 1 pixel right and 2 pixels down. The offsets are constants, so this
		// also works when TextButton calls it during construction.
		return new ShadowLabel(text, style, 1, -2);
	}
}
