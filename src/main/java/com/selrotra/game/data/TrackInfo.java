/*
 * Groups a difficulty's per-string note lists and, after loading, rebuilds the object links
 * between chained notes from their stored ids.
 */
package com.selrotra.game.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.selrotra.game.info.NoteInfo;

/**
 * A song's chart for one difficulty: one StringInfo per string, 0 = RED, 1 = GREEN, 2 = BLUE.
 */
public class TrackInfo {
	private Array<StringInfo> arrStrings = new Array<StringInfo>();

	public Array<StringInfo> getArrStrings() {
		return arrStrings;
	}

	/** Joins the linked notes of every string again from their stored linkTo ids. */
	public void linkNotes() {
		// Ids from every string go into one map, so a chain may run across strings; when two notes
		// share an id, only the last one put stays in the map.
		IntMap<NoteInfo> byId = new IntMap<NoteInfo>();
		for (StringInfo s : arrStrings)
			for (NoteInfo n : s.getArrNotes())
				byId.put(n.getId(), n);
		for (NoteInfo n : byId.values()) {
			// A linkTo of 0 ends the chain, and an id that no note has is skipped; for example,
			// note 5 with linkTo 7 becomes 7's parent, and 7 becomes 5's child.
			NoteInfo child = n.getLinkTo() == 0 ? null : byId.get(n.getLinkTo());
			if (child != null) {
				n.setLinkedChild(child);
				child.setLinkedParent(n);
			}
		}
	}
}
