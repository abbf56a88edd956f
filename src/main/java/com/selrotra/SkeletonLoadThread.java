/*
 * Loads the animator's skeleton from its source off the calling thread, then sets the animator's
 * loaded flag.
 */
package com.selrotra;

class SkeletonLoadThread extends Thread {
	final AnimatorLoadCallback callback;

	SkeletonLoadThread(AnimatorLoadCallback callback, String name) {
		super(name);
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.animator.loadSkeleton(callback.animator.skeletonSource);
		callback.animator.skeletonLoaded = true;
	}
}
