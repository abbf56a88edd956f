/*
 * Combines java.util.Observable with libGDX's ApplicationListener. Subclasses supply every
 * platform hook, while this class only stores the ad flag and forwards events.
 */
package com.selrotra.game;

import java.util.Observable;

import com.badlogic.gdx.ApplicationListener;
import com.selrotra.events.EventService;
import com.selrotra.events.types.Event;

/**
 * The libGDX application behind every game: observers hear of its GameEvents, and the platform
 * calls the hooks below (back key, ads, main menu).
 */
public abstract class AbstractGdxGame extends Observable implements ApplicationListener {
	private boolean showingAd;

	public abstract void onBackKeyPressed();

	/**
	 * Called when an interstitial ad closes; true when the current screen handles it.
	 */
	public abstract boolean onAdDisplayEnd();

	public abstract boolean isOnGame();

	public abstract void showMainMenu();

	public abstract void show();

	public abstract boolean canShowAds();

	public abstract void addCoinsFromRewardedVideo();

	public abstract void showMessageRewardedVideoFail();

	public void setShowingAd(boolean showingAd) {
		this.showingAd = showingAd;
	}


	/**
	 * Sends the event through the EventService, on the calling thread.
	 */
	public void publish(Event event) {
		// Goes through the process-wide EventService singleton, so every matching subscriber has
		// run before this call returns.
		EventService.instance().publish(event);
	}
}
