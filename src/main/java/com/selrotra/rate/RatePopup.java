/*
 * Hands this popup to a listener class for each button; null actions become EmptyRunnable, so
 * those listeners can run onLeft or onRight without checks. The click sound comes from the
 * PopupManager singleton, so it is silent until a sound is set there.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A rate popup with two buttons; a press plays the click sound, then runs onLeft or onRight.
 */
public class RatePopup extends Group {
	final Actor leftButton, rightButton;
	Runnable onLeft = new EmptyRunnable(), onRight = new EmptyRunnable();

	public RatePopup(Actor leftButton, Actor rightButton, Runnable onLeft, Runnable onRight) {
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		if (onLeft != null) this.onLeft = onLeft;
		if (onRight != null) this.onRight = onRight;
		leftButton.addListener(new RatePopupLeftButtonListener(this));
		rightButton.addListener(new RatePopupRightButtonListener(this));
		addActor(leftButton);
		addActor(rightButton);
	}

	void onButtonClicked() {
		PopupManager.getInstance().playButtonSound();
	}
}
