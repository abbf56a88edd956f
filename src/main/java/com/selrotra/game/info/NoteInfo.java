/*
 * Carries a note's timing, type, lane and link data as bean properties that gdx Json fills, plus
 * two object references that TrackInfo.linkNotes rebuilds after loading.
 */
package com.selrotra.game.info;

import com.selrotra.enums.NOTES;

/**
 * One note of a chart or of the analyser's output. Times are in seconds; a duration of 0 is a tap.
 * Linked notes form a chain through linkTo (the next note's id, 0 ends it); linkedChild and
 * linkedParent are the same chain as objects and are not stored.
 */
public class NoteInfo {
	private float time;
	private float duration;
	private NOTES type;
	private NOTES stringType;
	private int stringIndex;
	private int id;
	/**
	 * This flag is what PoolManager checks to choose a Node; linkTo alone doesn't decide that.
	 */
	private boolean linked;
	private int linkTo;
	/**
	 * Transient, so Json never writes or reads them; until linkNotes runs, both are null even when
	 * linkTo is set.
	 */
	private transient NoteInfo linkedChild, linkedParent;

	public float getTime() { return time; }
	public void setTime(float time) { this.time = time; }
	public float getDuration() { return duration; }
	public void setDuration(float duration) { this.duration = duration; }
	public NOTES getType() { return type; }
	public void setType(NOTES type) { this.type = type; }
	public NOTES getStringType() { return stringType; }
	public void setStringType(NOTES stringType) { this.stringType = stringType; }
	public int getStringIndex() { return stringIndex; }
	public void setStringIndex(int stringIndex) { this.stringIndex = stringIndex; }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public boolean isLinked() { return linked; }
	public void setLinked(boolean linked) { this.linked = linked; }
	public int getLinkTo() { return linkTo; }
	public void setLinkTo(int linkTo) { this.linkTo = linkTo; }
	public NoteInfo getLinkedChild() { return linkedChild; }
	public void setLinkedChild(NoteInfo linkedChild) { this.linkedChild = linkedChild; }
	public NoteInfo getLinkedParent() { return linkedParent; }
	public void setLinkedParent(NoteInfo linkedParent) { this.linkedParent = linkedParent; }
}
