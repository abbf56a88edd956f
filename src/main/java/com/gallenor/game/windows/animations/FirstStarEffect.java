/*
 * Runs at the peak of the first star's pop: it starts that star's particle effect and plays the
 * first star sound at the configured volume.
 */
package com.gallenor.game.windows.animations;

import com.badlogic.gdx.audio.Sound;
import com.selrotra.BaseConfig;
import com.selrotra.GenericBaseAssets;

class FirstStarEffect implements Runnable {

    final StarsAnimation owner;
    final Sound[] starSounds;

    FirstStarEffect(StarsAnimation owner, Sound[] starSounds) {
        this.owner = owner;
        this.starSounds = starSounds;
    }

    @Override
    public void run() {
        owner.starParticles[0].getEffect().start();
        GenericBaseAssets.playSound(this.starSounds[0], BaseConfig.soundsVolume);
    }
}
