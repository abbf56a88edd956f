package com.gallenor;

import com.selrotra.integration.IAdsProvider;

/**
 * An ads provider that does nothing and always reports an ad as available.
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
		
	}

	@Override
	public boolean isAdAvailable() {
		return true;
	}

}
