/*
 * A libGDX pool whose new objects are the KCounter sound fetched from the owning LevelWonPackage's
 * AssetManager, so that sound must already be loaded before the pool first needs to create an
 * object.
 */
package com.gallenor.assets.packages;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Pool;
import com.gallenor.RockHeroAssets;

class KCounterSoundPool extends Pool {
	
	
	final LevelWonPackage  levelWonPackage;

	KCounterSoundPool(LevelWonPackage levelWonPackage, int initialCapacity, int max) {
		super(initialCapacity, max);
		this.levelWonPackage = levelWonPackage;
	}

	@Override
	protected Object newObject() {
		return createSound();
	}

	protected Sound createSound() {
		return levelWonPackage.assets.get(RockHeroAssets.PathSndKCounter, Sound.class);
	}
    
}
