/*
 * Implements IActivityHandler without any platform service: many calls only write their name and
 * any argument to the libGDX log under the tag ActivityHandler, screen changes use their own tag,
 * and the rest do nothing. Queries return fixed answers: no share or like text, write permission
 * granted, no internet connection, a 480 and 800 resolution pair, zero cores and the rate popup
 * always allowed. Permission and dialog requests are dropped, so their callbacks never run.
 */
package com.selrotra.integration;

import com.badlogic.gdx.Gdx;

public class DummyActivityHandler implements IActivityHandler
{

	@Override
	public void onExit() {
		Gdx.app.log("ActivityHandler", "onExit");
	}

	@Override
	public void vibrate(long time) {
		Gdx.app.log("ActivityHandler", "vibrate "+time);
	}

	@Override
	public void onMoreGamesClick() {
		Gdx.app.log("ActivityHandler", "onMoreGamesClick");
	}

	@Override
	public void showScoreLoop(int score) {
		Gdx.app.log("ActivityHandler", "showScoreLoop "+score);
	}
	/**
	 * Silent, unlike showScoreLoop, so score submission leaves no log entry.
	 */
	@Override
	public void submitScoreIfConnected(int score){
		
	}
	@Override
	public void onRateClick() {
		Gdx.app.log("ActivityHandler", "onRateClick");
	}

	@Override
	public void showFileDialog() {
		Gdx.app.log("ActivityHandler", "showFileDialog");
	}

	@Override
	public void showBanner(boolean visible) {
	}

	@Override
	public void hideBanner() {
	}

	@Override
	public void hideNavigationButtons() {
	}

	/**
	 * Logs and returns 0 rather than a real core count, so a caller dividing work by this value
	 * must cope with zero.
	 */
	@Override
	public int getCores() {
		Gdx.app.log("ActivityHandler", "getCores 0");
		return 0;
	}

	@Override
	public void onGameOver() {
		Gdx.app.log("ActivityHandler", "onGameOver");
	}

	@Override
	public void onLevelWin() {
		Gdx.app.log("ActivityHandler", "onLevelWin");
	}

	@Override
	public void showPlusOne() {
		Gdx.app.log("ActivityHandler", "showPlusOne");
	}

	@Override
	public void hidePlusOne() {
		Gdx.app.log("ActivityHandler", "hidePlusOne");
	}

	@Override
	public void afterFirstLoading() {
		Gdx.app.log("ActivityHandler", "afterFirstLoading");
	}

	@Override
	public void showMainMenuContent() {
		Gdx.app.log("ActivityHandler", "showMainMenuContent");
	}

	@Override
	public void onMesageClick() {
		Gdx.app.log("ActivityHandler", "onMesageClick");
	}

	@Override
	public void showToast(String message) {
		Gdx.app.log("ActivityHandler", "showToast "+message);
	}

	/**
	 * Returns null, as do the two link getters below, so callers get no share text or links.
	 */
	@Override
	public String getShareMessage() {
		return null;
	}

	@Override
	public String getShareGameLink() {
		return null;
	}

	@Override
	public String getLikeLink() {
		return null;
	}

	@Override
	public void onResume() {}

	@Override
	public void onDestroy() {}

	@Override
	public void onAchievementsPressed() {
		Gdx.app.log("ActivityHandler", "onAchievementsPressed");
	}

	@Override
	public void onLeaderBoardsPressed() {
		Gdx.app.log("ActivityHandler", "onLeaderBoardsPressed");
	}

	/**
	 * Always grants write permission, so no permission request is needed before writing.
	 */
	@Override
	public boolean hasWritePermission() {
		return true;
	}

	@Override
	public void cantAccessExternalStorage() {
		Gdx.app.log("ActivityHandler", "cantAccessExternalStorage");
	}

	/**
	 * Neither runnable is called, so code waiting on a permission result does not continue.
	 */
	@Override
	public void requestPermissions(String type, Runnable onPermissionGranted, Runnable onPermissionDenied, boolean showNoPermissionMessage) {}

	/**
	 * onAccept is never run.
	 */
	@Override
	public void showDialog(String title, String message, Runnable onAccept) {}

	/**
	 * A new array is built on each call, so changing the returned values does not affect later
	 * calls.
	 */
	@Override
	public int[] getResolution() {
		return new int[]{480,800};
	}

	@Override
	public void setPlusOneButtonX(float x) {}

	@Override
	public void setPlusOneButtonScale(float scale) {}

	@Override
	public void sendComment(String login, String comment) {}

	@Override
	public void screenChanged(String currentScreen) {
		Gdx.app.log("screenChanged", currentScreen);
	}

	/**
	 * With a main screen "A" and no popup name, this logs "Screen:A Popup:null isOpening:true",
	 * since string concatenation turns null into "null".
	 */
	@Override
	public void screenChanged(String mainScreen, String popUpScreen, boolean showing) {
		Gdx.app.log("screenChanged","Screen:"+mainScreen+" Popup:"+popUpScreen+ " isOpening:"+showing);
	}

	@Override
	public void submitRate(int rate) {
	}

	@Override
	public void submitRate(int rate, String comment) {
	}

	@Override
	public void showCoinOfferVideoAd() {
		Gdx.app.log("ActivityHandler", "showOfferVideo");
	}

	/**
	 * Reports no connection on every call.
	 */
	@Override
	public boolean isConnectedToInternet() {
		return false;
	}

	@Override
	public void openGooglePlaystore() {
	}
	/**
	 * Always true, so the rate popup check passes every time.
	 */
	@Override
	public boolean shouldIShowPopupRate() {
		return true;//dummy
	}

	/**
	 * Returns a new DummyCrashlytics on each call rather than a shared one.
	 */
	@Override
	public ICrashlytics getCrashlytics() {
		return new DummyCrashlytics();
	}
}
