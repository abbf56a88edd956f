/*
 * Draws the owning PercentBarUp's bar texture at this actor's position at its natural size,
 * reading the texture from the owner anew on every draw.
 */
package com.selrotra.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

class PercentBarUpDrawActor extends Actor{
    final PercentBarUp owner;
    PercentBarUpDrawActor(PercentBarUp owner){
        this.owner=owner;
    }
    @Override
    public void draw (Batch batch, float parentAlpha) {
        super.draw(batch,parentAlpha);
        batch.draw(owner.barTexture, getX(), getY());
    }
}
