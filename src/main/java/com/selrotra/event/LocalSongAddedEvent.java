/*
 * Immutable event holding one SongInfo; EventService delivers it only to subscriptions registered
 * for exactly this class.
 */
package com.selrotra.event;

import com.selrotra.events.types.Event;
import com.selrotra.game.data.classicmode.SongInfo;

/**
 * A song file the user picked by hand, to be added to the local song list.
 */
public class LocalSongAddedEvent implements Event {
	private final SongInfo songInfo;

	public LocalSongAddedEvent(SongInfo songInfo) {
		this.songInfo = songInfo;
	}

	public SongInfo getSongInfo() {
		return songInfo;
	}
}
