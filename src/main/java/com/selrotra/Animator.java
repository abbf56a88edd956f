/*
 * Subclasses fill in the asset and skeleton steps; skeletonLoaded is volatile so that a value set
 * on the loading thread is seen by other threads.
 */
package com.selrotra;

import com.badlogic.gdx.files.FileHandle;

/**
 * An animation whose assets load through the asset manager (AnimatorLoadCallback) and whose
 * skeleton then loads on its own thread (SkeletonLoadThread). Nothing in the game uses one yet.
 */
public abstract class Animator {
	protected FileHandle skeletonSource;
	protected volatile boolean skeletonLoaded;

	protected abstract void onAssetsLoaded();

	protected abstract void loadSkeleton(FileHandle skeletonSource);
}
