/*
 * LargeNote and Node implement it, and each stretches the given region in its own draw.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A note that draws a vertical trail (a hold's tail, the line to the next node) with a region the
 * game hands it.
 */
public interface IVerticalTrail {

	TextureRegion getTrail();

	void setTrail(TextureRegion region);
}
