/*
 * Owns one pool each for notes, nodes, large notes, frets and side links, and routes obtain and
 * free calls to the right pool by the note's data or by the object's runtime class.
 */
package com.selrotra.game.pools;

import com.selrotra.game.Fret;
import com.selrotra.game.GameEngine;
import com.selrotra.game.LargeNote;
import com.selrotra.game.Node;
import com.selrotra.game.NodeSideLink;
import com.selrotra.game.Note;
import com.selrotra.game.info.NoteInfo;
import com.selrotra.screens.AbstractGame;

/**
 * The game's pools of notes and frets.
 */
public class PoolManager {
	final GameEngine noteOwner;
	final AbstractGame fretOwner;
	/**
	 * Each pool gets this manager before the constructor has set noteOwner and fretOwner.
	 */
	private final BasePool notes = new NotePool(this), nodes = new NodePool(this), largeNotes = new LargeNotePool(this), frets = new FretPool(this), sideLinks = new NodeSideLinkPool(this);

	public PoolManager(GameEngine noteOwner, AbstractGame fretOwner) {
		this.noteOwner = noteOwner;
		this.fretOwner = fretOwner;
	}

	/** A Node for a linked note, a LargeNote for a hold, else a Note. */
	public Note obtainNote(NoteInfo info) {
		// Linked wins over duration: a linked note lasting 2 seconds still comes from the node
		// pool.
		return (Note) (info.isLinked() ? nodes : info.getDuration() > 0 ? largeNotes : notes).obtain();
	}

	public Fret obtainFret() {
		return (Fret) frets.obtain();
	}

	public NodeSideLink obtainNodeSideLink() {
		return (NodeSideLink) sideLinks.obtain();
	}

	/**
	 * Node and LargeNote are tested before Note, since obtainNote returns both as Note; any object
	 * that matches none of the tests goes to the side-link pool.
	 */
	public void free(Object o) {
		(o instanceof Node ? nodes : o instanceof LargeNote ? largeNotes : o instanceof Note ? notes : o instanceof Fret ? frets : sideLinks).free(o);
	}
}
