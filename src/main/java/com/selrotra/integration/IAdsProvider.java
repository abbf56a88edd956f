/*
 * Declares an ad source: setup, availability check, rewarded video and lifecycle callbacks.
 */
package com.selrotra.integration;

public interface IAdsProvider {
	void init();
	boolean isAdAvailable();
	void showVideoReward();
	void onVideoStarted();
	void onHide();
	void onShow();
	void onResume();
}
