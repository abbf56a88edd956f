/*
 * A Runnable that writes a fixed tag and message through Gdx.app.log when run, so a log line can
 * be queued, for example with postRunnable, and written later.
 */
package com.selrotra.utils;

import com.badlogic.gdx.Gdx;

/**
 * A Runnable that writes one message to the libGDX log.
 */
public class RunnableLogger implements Runnable {
	private final String tag;
	private final String message;

	public RunnableLogger(String tag, String message) {
		this.tag = tag;
		this.message = message;
	}

	@Override
	public void run() {
		Gdx.app.log(tag, message);
	}
}
