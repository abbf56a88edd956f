/*
 * Plain state plus a NoteInfo: GameEngine calls init after taking a note from the pool, reads and
 * sets the flags while it falls, and reset clears it for reuse. Subclasses add trails and links.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.selrotra.game.info.NoteInfo;

/**
 * A pooled falling note on one lane, carrying its NoteInfo. The engine places it by the song
 * position, hits it, or runs a NoteMissTask once it has passed the lane's touch circle unhit.
 */
public class Note extends SpriteActor implements Pool.Poolable {
	/** In play, hit, and missed. */
	public boolean inPlay, hit, missed;
	public boolean isLinked;
	public boolean hittable;
	public boolean missHandled;
	public NoteInfo info;
	public GameEngine gameEngine;

	public Note(GameEngine owner) {
		gameEngine = owner;
	}

	void init(NoteInfo info, Sprite sprite) {
		this.info = info;
		// Every reuse sets all the flags afresh, including hittable and missHandled, which reset
		// leaves alone.
		inPlay = hittable = true;
		hit = missed = missHandled = false;
		isLinked = info.isLinked();
		setSprite(sprite);
		// With the origin at the centre, the engine's perspective scaling keeps the note centred.
		setOrigin(getWidth() / 2, getHeight() / 2);
		setTouchable(Touchable.enabled);
		setVisible(true);
	}

	public int getStringIndex() {
		return info.getStringIndex();
	}

	/** True when the note is a node whose next node is on the board. */
	public static boolean isParentOfLink(Note note) {
		return note instanceof Node && ((Node) note).next != null;
	}

	public void onMissed() {
		missed = true;
		gameEngine.onMissNote();
	}

	@Override
	public void reset() {
		// Leaves the stage and drops pending actions before reuse.
		remove();
		clearActions();
		info = null;
		inPlay = hit = missed = false;
	}
}
