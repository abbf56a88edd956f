/*
 * Fulfils the social integration contract with no network at all: the name is empty, login and
 * like state are always false, and every action and lifecycle call returns at once.
 */
package com.selrotra.integration.social;

/**
 * Used where no social network is available: never logged in, and every action does nothing.
 */
public class DummyFacebookAdapter implements FacebookIntegration {
	@Override
	public String getName() {
		return "";
	}

	@Override
	public void loginFacebook() {
	}

	@Override
	public void loginFacebook(Runnable onLoggedIn) {
	}

	@Override
	public void logout() {
	}

	@Override
	public boolean isLoggedIn() {
		return false;
	}

	@Override
	public boolean alreadyHasLike() {
		return false;
	}

	@Override
	public void likePressed(String objectId) {
	}

	@Override
	public void shareLink(String link) {
	}

	@Override
	public void shareMessage(String message, String link) {
	}

	@Override
	public void publishFeed(String name, String description, String link) {
	}

	@Override
	public void sendRequest(String message) {
	}

	@Override
	public void inviteFriends() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}
}
