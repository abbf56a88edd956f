/*
 * Implements crash reporting on top of the libGDX application log: exceptions go to the error log
 * with their stack trace, reports go to the normal log, and all key setters do nothing.
 */
package com.selrotra.integration;

import com.badlogic.gdx.Gdx;

/**
 * Used where no crash reporting exists: reports and exceptions go to the libGDX log, keys are dropped.
 */
public class DummyCrashlytics implements ICrashlytics {
	private static final String TAG = "Crashlytics";

	@Override
	public void logException(Exception ex) {
		Gdx.app.error(TAG, ex.getMessage(), ex);
	}

	@Override
	public void report(String tag, String content) {
		// Written as "tag: content" under the fixed TAG.
		Gdx.app.log(TAG, tag + ": " + content);
	}

	@Override
	public void setKey(String key, String data) {
	}

	@Override
	public void setKey(String key, int data) {
	}

	@Override
	public void setKey(String key, float data) {
	}

	@Override
	public void setKey(String key, boolean data) {
	}

	@Override
	public void setKey(String key, double data) {
	}
}
