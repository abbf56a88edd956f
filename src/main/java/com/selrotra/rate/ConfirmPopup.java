/*
 * Wires two buttons to listener classes that receive this popup and read onYes and onNo from it;
 * null actions become EmptyRunnable, so neither field is ever null.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A yes/no popup of the rate flow; each button runs its action after its press animation.
 */
public class ConfirmPopup extends Group {
	final Actor yesButton, noButton;
	Runnable onYes = new EmptyRunnable(), onNo = new EmptyRunnable();

	public ConfirmPopup(Actor yesButton, Actor noButton, Runnable onYes, Runnable onNo) {
		this.yesButton = yesButton;
		this.noButton = noButton;
		if (onYes != null) this.onYes = onYes;
		if (onNo != null) this.onNo = onNo;
		yesButton.addListener(new ConfirmPopupYesListener(this));
		noButton.addListener(new ConfirmPopupNoListener(this));
		addActor(yesButton);
		addActor(noButton);
	}
}
