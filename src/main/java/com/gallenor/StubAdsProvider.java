package com.gallenor;

import com.selrotra.BaseGame;
import com.selrotra.integration.IAdsProvider;

/**
 * The ad service's stand-in: it has no video to show. It reports an ad as available, so the coin
 * offer is still made, and answers each video request as a video not watched, through the game's
 * failure path.
 */
public class StubAdsProvider implements IAdsProvider {

	@Override
	public void init() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public void onHide() {
		
	}

	@Override
	public void onVideoStarted() {
		
	}

	@Override
	public void showVideoReward() {
		BaseGame.getInstance().showMessageRewardedVideoFail();
	}

	@Override
	public boolean isAdAvailable() {
		return true;
	}

}
