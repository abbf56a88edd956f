/*
 * Holds one lane's chart notes in a libGDX Array that gdx Json fills on load; getArrNotes hands
 * out that same array, so changes to it change the chart.
 */
package com.selrotra.game.data;

import com.badlogic.gdx.utils.Array;
import com.selrotra.game.info.NoteInfo;

/**
 * The chart's notes of one string (lane), sorted by time.
 */
public class StringInfo {
	private Array<NoteInfo> arrNotes = new Array<NoteInfo>();

	public Array<NoteInfo> getArrNotes() {
		return arrNotes;
	}
}
