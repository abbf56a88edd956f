/*
 * Sets up GenericEventFilter with UpdateSongListEvent's class and adds nothing else.
 */
package com.selrotra.event;

public class UpdateSongListEventFilter extends GenericEventFilter {
	public UpdateSongListEventFilter() {
		super(UpdateSongListEvent.class);
	}
}
