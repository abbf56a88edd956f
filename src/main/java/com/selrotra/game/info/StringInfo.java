/*
 * Holds one lane's notes in a synchronized list shared between the analysis thread and the game.
 */
package com.selrotra.game.info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The analyser's live notes of one string (lane), added while the song is analysed and removed
 * as the game uses them.
 */
public class StringInfo {
	// Synchronized: the analysis thread adds while the game reads and removes.
	private final List<NoteInfo> arrNotes = Collections.synchronizedList(new ArrayList<NoteInfo>());

	/**
	 * Single calls are locked, but iterating the returned list still needs a synchronized block on
	 * it, as Collections.synchronizedList requires.
	 */
	public List<NoteInfo> getArrNotes() {
		return arrNotes;
	}
}
