/*
 * Runs at the second star's pop peak: it starts that star's particles and plays the second star
 * sound, reached through its SecondStarScale.
 */
package com.gallenor.game.windows.animations;

import com.selrotra.BaseConfig;
import com.selrotra.GenericBaseAssets;

class SecondStarEffect implements Runnable {

    final SecondStarScale owner;

    SecondStarEffect(SecondStarScale owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.starParticles[1].getEffect().start();
        GenericBaseAssets.playSound(owner.starSounds[1], BaseConfig.soundsVolume);
    }
}
