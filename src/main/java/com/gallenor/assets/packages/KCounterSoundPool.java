package com.gallenor.assets.packages;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Pool;
import com.gallenor.RockHeroAssets;

/**
 * Every new object is the single PathSndKCounter Sound held by the package's AssetManager, so that
 * sound must be loaded before the pool is used.
 */
class KCounterSoundPool extends Pool {
	
	
	final LevelWonPackage  o;

	KCounterSoundPool(LevelWonPackage o, int initialCapacity, int max) {
		super(initialCapacity, max);
		this.o = o;
	}

	@Override
	protected Object newObject() {
		return createSound();
	}

	protected Sound createSound() {
		return o.assets.get(RockHeroAssets.PathSndKCounter, Sound.class);
	}
    
}
