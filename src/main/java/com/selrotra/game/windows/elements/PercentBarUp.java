/*
 * Builds a vertical fill bar sized to its sprite and hands its drawing to a PercentBarUpDrawActor
 * through the createDrawActor hook.
 */
package com.selrotra.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrotra.scene2d.VerticalFillBar;

/**
 * A bar that fills upwards by percent, drawn by a PercentBarUpDrawActor.
 */
public class PercentBarUp extends VerticalFillBar {

	public PercentBarUp(Sprite bar) {
		super(0, bar.getWidth(), bar.getHeight(), bar, 0, 0, 0);
	}

	@Override
	protected Actor createDrawActor() {
		return new PercentBarUpDrawActor(this);
	}
}
