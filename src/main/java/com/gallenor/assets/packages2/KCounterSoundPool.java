/*
 * Pool of the counter tick Sound that newObject fetches from the owning LevelWonPackage's
 * AssetManager instead of loading it again, so that sound must be loaded before obtain is first
 * called.
 */
package com.gallenor.assets.packages2;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Pool;
import com.gallenor.RockHeroAssets;

class KCounterSoundPool extends Pool<Sound> {
    final LevelWonPackage levelWonPackage;

    KCounterSoundPool(LevelWonPackage levelWonPackage, int initialCapacity, int max) {
        super(initialCapacity, max);
        this.levelWonPackage = levelWonPackage;
    }

    @Override
    protected Sound newObject() {
        return createKCounterSound();
    }

    protected Sound createKCounterSound() {

        return levelWonPackage.assetManager.get(RockHeroAssets.PathSndKCounter, Sound.class);
    }
}
