/*
 * Hides the owning ScoreBox's popup each time it is run.
 */
package com.selrotra.game.windows.elements;

class ScoreBoxHideRunnable implements Runnable{
    final ScoreBox owner;
    ScoreBoxHideRunnable(ScoreBox owner){
        this.owner=owner;
    }
    @Override
    public void run() {
        owner.hidePopup();
    }
}
