/*
 * Advances the popup from the thanks page, where advance ignores the value, so true only fills the
 * parameter.
 */
package com.gallenor.game.windows.elements;

class OkRunnable implements Runnable {

    final OkClickListener parent;

    OkRunnable(OkClickListener aParent) {
        parent = aParent;
    }

    @Override
    public void run() {
        parent.popup.advance(Boolean.valueOf(true));
    }
}
