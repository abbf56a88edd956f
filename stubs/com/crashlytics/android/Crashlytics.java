package com.crashlytics.android;

import android.util.Log;

/** Stand-in for the crash-report service (Crashlytics): writes what it is given to the log and sends nothing. */
public class Crashlytics {
	private static final String TAG = "Crashlytics";

	public static void logException(Throwable throwable) {
		Log.e(TAG, "exception", throwable);
	}

	public static void log(int priority, String tag, String msg) {
		// Priorities below Log.VERBOSE are raised to VERBOSE before printing.
		Log.println(Math.max(Log.VERBOSE, priority), tag, msg);
	}

	public static void setString(String key, String value) {
		Log.d(TAG, key + " = " + value);
	}

	public static void setInt(String key, int value) {
		setString(key, String.valueOf(value));
	}

	public static void setFloat(String key, float value) {
		setString(key, String.valueOf(value));
	}

	public static void setBool(String key, boolean value) {
		setString(key, String.valueOf(value));
	}

	public static void setDouble(String key, double value) {
		setString(key, String.valueOf(value));
	}
}
