/*
 * Shows a box image that listens for taps through ScoreBoxClickListener and can open a PopUpScore,
 * scaled in from zero, over a full-screen dimming image. Tapping the dimming image scales the
 * popup back to zero and then runs ScoreBoxHideRunnable. The popup field doubles as the open flag.
 */
package com.selrotra.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.BaseConfig;
import com.selrotra.screens.ScreenHandler;
import com.selrotra.screens.popup.PopUpScore;

/**
 * The score box of a screen: a tap opens the score popup (view, submit, cancel) over a dimmed
 * screen; a tap on the dimmed part closes it again.
 */
public class ScoreBox extends Group {
	private final ScreenHandler screen;
	private final Image transparency;
	private PopUpScore popup;

	public ScoreBox(ScreenHandler screen, Sprite box, Sprite transparency) {
		this.screen = screen;
		Image image = new Image(box);
		setSize(image.getWidth(), image.getHeight());
		addActor(image);
		addListener(new ScoreBoxClickListener(this));
		this.transparency = new Image(transparency);
		// Sized to the whole screen so that every tap outside the popup lands on it.
		this.transparency.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
		this.transparency.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The hasActions check ignores taps while the popup is still scaling in or out, so
				// the close sequence can't be queued twice.
				if (popup != null && !popup.hasActions()) popup.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.25f), Actions.run(new ScoreBoxHideRunnable(ScoreBox.this))));
			}
		});
	}

	public void showPopup() {
		// A second call while the popup exists does nothing.
		if (popup == null) {
			popup = new PopUpScore(screen, this);
			// The dimming image goes on the stage first, so the popup is drawn and hit-tested
			// above it.
			screen.stage.addActor(transparency);
			screen.stage.addActor(popup);
			popup.setScale(0);
			popup.addAction(Actions.scaleTo(1, 1, 0.25f));
		}
	}

	public void hidePopup() {
		if (popup != null) {
			popup.remove();
			transparency.remove();
			// Clearing popup lets the next showPopup build a fresh one.
			popup = null;
		}
	}
}
