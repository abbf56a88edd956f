/*
 * Runs at the third star's pop peak: it starts that star's particles and plays the third star
 * sound, reached through its ThirdStarScale.
 */
package com.gallenor.game.windows.animations;

import com.selrotra.BaseConfig;
import com.selrotra.GenericBaseAssets;

class ThirdStarEffect implements Runnable {

    final ThirdStarScale owner;

    ThirdStarEffect(ThirdStarScale owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.starParticles[2].getEffect().start();
        GenericBaseAssets.playSound(owner.starSounds[2], BaseConfig.soundsVolume);
    }
}
