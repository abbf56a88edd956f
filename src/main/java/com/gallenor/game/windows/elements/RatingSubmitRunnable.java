/*
 * Carries the star count fixed when Accept was tapped and, when run, hands it to advance as an
 * Integer, the type the rate page requires.
 */
package com.gallenor.game.windows.elements;

class RatingSubmitRunnable implements Runnable {

    final AcceptClickListener parent;

    final int rating;

    RatingSubmitRunnable(AcceptClickListener aParent, int r) {
        parent = aParent;
        rating = r;
    }

    @Override
    public void run() {
        parent.popup.advance(Integer.valueOf(rating));
    }
}
