/*
 * Groups a comment field with close and send buttons and hands this popup to each listener class,
 * which reads its package-private fields and runnables. Null callbacks are replaced by
 * EmptyRunnable, so the listeners can always run onClose and onSend.
 */
package com.selrotra.rate;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * The popup asking for a comment: a text field, a send button and a close button.
 */
public class CommentRatePopup extends Group {
	final Actor closeButton, sendButton;
	final TextField commentField;
	Runnable onClose = new EmptyRunnable(), onSend = new EmptyRunnable();

	public CommentRatePopup(TextField commentField, Actor closeButton, Actor sendButton, Runnable onClose, Runnable onSend) {
		this.commentField = commentField;
		this.closeButton = closeButton;
		this.sendButton = sendButton;
		if (onClose != null) this.onClose = onClose;
		if (onSend != null) this.onSend = onSend;
		commentField.setTextFieldListener(new OnscreenKeyboardHideListener(this));
		closeButton.addListener(new CommentRateCloseListener(this));
		sendButton.addListener(new CommentRateSendListener(this));
		addActor(commentField);
		addActor(closeButton);
		addActor(sendButton);
	}
}
