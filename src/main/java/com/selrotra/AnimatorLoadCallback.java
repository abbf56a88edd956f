/*
 * When an asset finishes loading, tells the animator its assets are loaded, then starts a separate
 * thread that loads its skeleton.
 */
package com.selrotra;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;

class AnimatorLoadCallback implements AssetLoaderParameters.LoadedCallback {
	final Animator animator;

	AnimatorLoadCallback(Animator animator) {
		this.animator = animator;
	}
	@Override
	public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
		animator.onAssetsLoaded();
		new SkeletonLoadThread(this, "LoadSkeletonThead").start();
	}
}
