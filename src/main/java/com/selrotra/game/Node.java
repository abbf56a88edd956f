/*
 * Draws the link to its next node before its own sprite: a stretched trail when the next node is
 * on the same string, a pooled NodeSideLink when it is on another. GameEngine sets next when both
 * nodes are on the board and clears it when either is freed.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrotra.enums.NOTES;

/**
 * A linked note. next is the next node of its chain: on the same string (a vertical line to it)
 * or on another string at the same time (a side link across).
 */
public class Node extends Note implements IVerticalTrail {
	public Note next;
	private TextureRegion trail;
	private NodeSideLink sideLink;

	public Node(GameEngine owner) {
		super(owner);
	}

	public boolean isNextNodeVertical() {
		return next != null && next.getStringIndex() == getStringIndex();
	}

	public boolean isNextNodeHorizontal() {
		return next != null && next.getStringIndex() != getStringIndex();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x = getX() + getWidth() / 2, y = getY() + getHeight() / 2;
		if (isNextNodeVertical() && trail != null) {
			batch.setColor(getColor());
			// The height runs from this node's centre to the next node's centre.
			batch.draw(trail, x - trail.getRegionWidth() / 2f, y, trail.getRegionWidth(), next.getY() + next.getHeight() / 2 - y);
		} else if (isNextNodeHorizontal()) {
			float nextX = next.getX() + next.getWidth() / 2;
			// Obtained from the pool once and reused; reset gives it back.
			if (sideLink == null)
				sideLink = gameEngine.game.getPool().obtainNodeSideLink();
			// min and max order the x range, so links to the left or right draw alike.
			gameEngine.game.getNodeSideLink(NOTES.values()[getStringIndex()], Math.min(x, nextX), Math.max(x, nextX), y, 0, sideLink).draw(batch, parentAlpha);
		}
		// Links still draw after a hit has hidden the node.
		if (isVisible())
			super.draw(batch, parentAlpha);
	}

	@Override
	public TextureRegion getTrail() {
		return trail;
	}

	@Override
	public void setTrail(TextureRegion region) {
		trail = region;
	}

	@Override
	public void reset() {
		super.reset();
		next = null;
		if (sideLink != null)
			gameEngine.game.getPool().free(sideLink);
		sideLink = null;
	}
}
