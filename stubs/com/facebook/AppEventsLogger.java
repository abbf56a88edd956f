package com.facebook;

import android.content.Context;

/** Stand-in for the social sign-in service's app-event reporting (com.facebook SDK): reports nothing. */
public class AppEventsLogger {
	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}
}
