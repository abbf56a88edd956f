/*
 * Declares the social calls the game makes: login state, likes, sharing, feed posts, requests and
 * invites, plus hooks named after the app's lifecycle stages.
 */
package com.selrotra.integration.social;

/**
 * The social network features the game uses.
 */
public interface FacebookIntegration {
	String getName();

	void loginFacebook();

	void loginFacebook(Runnable onLoggedIn);

	void logout();

	boolean isLoggedIn();

	boolean alreadyHasLike();

	void likePressed(String objectId);

	void shareLink(String link);

	void shareMessage(String message, String link);

	void publishFeed(String name, String description, String link);

	void sendRequest(String message);

	void inviteFriends();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();
}
