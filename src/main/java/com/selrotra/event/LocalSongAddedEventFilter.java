/*
 * Sets up GenericEventFilter with LocalSongAddedEvent's class and adds nothing else.
 */
package com.selrotra.event;

public class LocalSongAddedEventFilter extends GenericEventFilter {
	public LocalSongAddedEventFilter() {
		super(LocalSongAddedEvent.class);
	}
}
