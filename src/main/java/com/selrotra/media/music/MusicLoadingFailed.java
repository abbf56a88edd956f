/*
 * An event that carries the message describing why a music file could not be loaded.
 */
package com.selrotra.media.music;

import com.selrotra.events.types.Event;

/**
 * Published when a music file can't be loaded.
 */
public class MusicLoadingFailed implements Event {
	public final String message;

	public MusicLoadingFailed(String message) {
		this.message = message;
	}
}
