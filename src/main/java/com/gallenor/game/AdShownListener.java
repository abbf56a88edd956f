/*
 * Single-method callback interface; implementors put their follow-up work in afterAdsShown.
 */
package com.gallenor.game;

public interface AdShownListener {
	public void afterAdsShown();
}
