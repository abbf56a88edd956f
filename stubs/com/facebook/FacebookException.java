package com.facebook;

/** Stand-in for the social sign-in service's error type (com.facebook SDK). */
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
