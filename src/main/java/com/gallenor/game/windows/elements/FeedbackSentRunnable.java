package com.gallenor.game.windows.elements;

/**
 * Always advances with an empty string, and this becomes the text returned by getFeedbackText().
 */
class FeedbackSentRunnable implements Runnable {

    final FeedbackClickListener parent;

    FeedbackSentRunnable(FeedbackClickListener aParent) {
        parent = aParent;
    }

    @Override
    public void run() {
        parent.popup.advance("");
    }
}
