package com.facebook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the social sign-in service's session (com.facebook SDK 3.x). There is no service here: the one active
 * session is never signed in, and each attempt to open it or to get permissions fails as a refused login does
 * (state CLOSED_LOGIN_FAILED, callbacks called with a FacebookException).
 */
public class Session {
	private static final Session active = new Session();
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		public NewPermissionsRequest(Activity activity, String... permissions) {
		}
	}

	public static Session getActiveSession() {
		return active;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		active.loginFailed(callback);
		return active;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions, StatusCallback callback) {
		return openActiveSession(activity, allowLoginUI, callback);
	}

	public void openForRead(OpenRequest request) {
		loginFailed(request.callback);
	}

	public void requestNewReadPermissions(NewPermissionsRequest request) {
		loginFailed(null);
	}

	private void loginFailed(StatusCallback callback) {
		state = SessionState.CLOSED_LOGIN_FAILED;
		FacebookException e = new FacebookException("The sign-in service is not available");
		if (callback != null) callback.call(this, state, e);
		for (StatusCallback c : new ArrayList<StatusCallback>(callbacks)) c.call(this, state, e);
	}

	void addCallback(StatusCallback callback) {
		callbacks.add(callback);
	}

	void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public SessionState getState() {
		return state;
	}

	/**
	 * Always empty, since no session is ever opened here; the SDK's session returns the
	 * permissions granted to it.
	 */
	public List<String> getPermissions() {
		return Collections.emptyList();
	}

	/**
	 * Sets the state without calling any registered callback, while the SDK's close() reports the
	 * state change to its callbacks.
	 */
	public void close() {
		state = SessionState.CLOSED;
	}

	public void closeAndClearTokenInformation() {
		close();
	}
}
