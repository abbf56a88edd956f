/*
 * A scene2d group whose size only grows as children are added, so it always spans the right and
 * top edges of each child at the moment that child was added. The Sprite overload wraps the sprite
 * in an Image of the sprite's size before adding it.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A group that grows to hold its children, so its width and height are those of its content.
 */
public class GroupImage extends Group {

	@Override
	public void addActor(Actor actor) {
		super.addActor(actor);
		// Sizes only grow. A child at x 10 with width 40 lifts a 30-wide group to 50. Moving or
		// removing children later never shrinks the group.
		setSize(Math.max(getWidth(), actor.getRight()), Math.max(getHeight(), actor.getTop()));
	}

	public Image addActor(Sprite sprite) {
		Image image = new Image(sprite);
		image.setSize(sprite.getWidth(), sprite.getHeight());
		addActor(image);
		return image;
	}
}
