/*
 * Declares the crash-reporting calls the game makes: exception logging, tagged reports, and custom
 * keys of five value types.
 */
package com.selrotra.integration;

/**
 * Crash reporting as the platform provides it.
 */
public interface ICrashlytics {
	void logException(Exception ex);

	void report(String tag, String content);

	void setKey(String key, String data);

	void setKey(String key, int data);

	void setKey(String key, float data);

	void setKey(String key, boolean data);

	void setKey(String key, double data);
}
