package com.selrotra.game.info;

import java.util.ArrayList;
import java.util.List;

/**
 * The analyser's live notes of one string (lane), added while the song is analysed and removed
 * as the game uses them.
 */
public class StringInfo {
	private final List<NoteInfo> arrNotes = new ArrayList<NoteInfo>();

	public List<NoteInfo> getArrNotes() {
		return arrNotes;
	}
}
