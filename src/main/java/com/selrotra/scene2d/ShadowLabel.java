/*
 * A Label subclass that draws itself twice per frame. First it tints and shifts itself to draw the
 * shadow, then it restores its colour and position and draws the text on top.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label drawn twice: first a dark copy moved by the shadow offset, then the text itself.
 */
public class ShadowLabel extends Label {
	private final float shadowX, shadowY;
	/**
	 * 60% black. The final shadow alpha is 0.6 times the label's alpha, so a label at alpha 0.5
	 * casts a shadow at 0.3.
	 */
	private final Color shadowColor = new Color(0, 0, 0, 0.6f);

	public ShadowLabel(CharSequence text, LabelStyle style, float shadowX, float shadowY) {
		super(text, style);
		this.shadowX = shadowX;
		this.shadowY = shadowY;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		float r = color.r, g = color.g, b = color.b, a = color.a;
		// The shadow keeps the label's alpha, so a fading label fades its shadow too.
		setColor(shadowColor.r, shadowColor.g, shadowColor.b, shadowColor.a * a);
		// Position and colour are changed only around the shadow draw and undone before the text
		// draw, so other code never sees the shifted actor.
		moveBy(shadowX, shadowY);
		super.draw(batch, parentAlpha);
		moveBy(-shadowX, -shadowY);
		setColor(r, g, b, a);
		super.draw(batch, parentAlpha);
	}
}
