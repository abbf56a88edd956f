/*
 * Run at the end of the first star's sequence to stop the stars animation.
 */
package com.gallenor.game.windows.animations;

class StarsFinisher implements Runnable {

    final StarsAnimation owner;

    StarsFinisher(StarsAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stop();
    }
}
