package com.gallenor.game.windows.elements;

/**
 * Advances with the text typed in the feedback page's field, and this becomes the text returned
 * by getFeedbackText().
 */
class FeedbackSentRunnable implements Runnable {

    final FeedbackClickListener parent;

    FeedbackSentRunnable(FeedbackClickListener aParent) {
        parent = aParent;
    }

    @Override
    public void run() {
        parent.popup.advance(parent.popup.commentField.getText());
    }
}
