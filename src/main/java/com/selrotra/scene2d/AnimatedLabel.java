/*
 * A WidgetGroup that holds one packed Label and clips drawing to its own bounds, so only the part
 * inside the window shows. start, stop and disableMovement switch the running flag that act reads
 * each frame. The placeholder has no label and starts disabled, so start never sets it running and
 * draw returns early.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/**
 * A label shown through a window of fixed width. While started it scrolls to the left and comes
 * back in from the right edge (a marquee). The no-argument form is an empty placeholder.
 */
public class AnimatedLabel extends WidgetGroup {
	public enum AnimatedLabelMode {
		Scrolleable
	}

	/** Scrolling speed in pixels per second. */
	private static final float SPEED = 40f;
	private Label label;
	private AnimatedLabelMode mode;
	private boolean disabled = true;
	private boolean running;

	public AnimatedLabel() {
		setTransform(false);
	}

	public AnimatedLabel(String text, LabelStyle style, float width, AnimatedLabelMode mode) {
		setTransform(false);
		this.mode = mode;
		label = new Label(text, style);
		label.pack();
		disabled = false;
		setSize(width, label.getHeight());
		addActor(label);
	}

	public Label getLabel() {
		return label;
	}

	/** The label stays still from now on, wherever it was placed. */
	public void disableMovement() {
		disabled = true;
		running = false;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void start() {
		// Only Scrolleable mode scrolls, and a disabled label ignores start.
		running = !disabled && mode == AnimatedLabelMode.Scrolleable;
	}

	/** Stops scrolling and shows the start of the text again. */
	public void stop() {
		if (running) label.setX(0);
		running = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (running) {
			label.moveBy(-SPEED * delta, 0);
			// When the right edge passes the left edge, the label re-enters from the right.
			// Example: a label 200 px wide starting at 0 has left the window after 200 / 40 = 5 s.
			if (label.getRight() < 0) label.setX(getWidth());
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (label == null) return;
		// Flushes before and after the clip so the scissor affects only this label's draws.
		batch.flush();
		if (clipBegin(getX(), getY(), getWidth(), getHeight())) {
			super.draw(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
