/*
 * Draws the trail and then the head in draw; the trail's top follows GameEngine.yOf of the hold's
 * end, capped at the board's start.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrotra.enums.NOTES;

/**
 * A hold note: its trail reaches up to where the hold ends. While held it stays on the hit line and
 * the trail shortens.
 */
public class LargeNote extends Note implements IVerticalTrail {
	private TextureRegion trail;

	public LargeNote(GameEngine owner) {
		super(owner);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Nothing is drawn once the note is hidden, which GameEngine does on release, or before
		// the game supplies a trail.
		if (!isVisible() || trail == null)
			return;
		float x = getX() + getWidth() / 2, y = getY() + getHeight() / 2;
		float top = Math.min(gameEngine.yOf(info.getTime() + info.getDuration()), gameEngine.game.getFretStartingPosition());
		batch.setColor(hit ? gameEngine.game.getLargeNotePressedColor(NOTES.values()[getStringIndex()]) : gameEngine.game.getLargeNoteColor(NOTES.values()[getStringIndex()]));
		// The height is top minus centre, floored at 0: centre 100 and top 400 give 300 px.
		batch.draw(trail, x - trail.getRegionWidth() / 2f, y, trail.getRegionWidth(), Math.max(0, top - y));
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
}
