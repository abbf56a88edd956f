package com.facebook;

/** Stand-in for the social sign-in service's session states (com.facebook SDK 3.x). */
public enum SessionState {
	/**
	 * The SDK also has OPENING, CREATED_TOKEN_LOADED and OPENED_TOKEN_UPDATED, which this stub
	 * lacks.
	 */
	CREATED, OPENED, CLOSED_LOGIN_FAILED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED_LOGIN_FAILED || this == CLOSED;
	}
}
