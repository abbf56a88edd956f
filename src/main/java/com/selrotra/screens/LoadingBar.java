/*
 * Plays a TextureRegion animation as a scene2d actor by advancing its own clock in act and drawing
 * the matching keyframe at the actor's position and the region's size.
 */
package com.selrotra.screens;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LoadingBar extends Actor {
    Animation<TextureRegion> animation;
    float elapsedTime;
    TextureRegion currentFrame;

    public LoadingBar(Animation<TextureRegion> animation){
        this.animation = animation;
        // Sets the first frame here so a draw before the first act still has a region.
        this.currentFrame = this.animation.getKeyFrame(0);
    }

    @Override
    public void act(float delta) {
        this.elapsedTime += delta;
        // Looping or clamping past the last frame follows the animation's own play mode.
        this.currentFrame = this.animation.getKeyFrame(this.elapsedTime);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The actor's size, scale, rotation, colour and parentAlpha are not applied.
        batch.draw(this.currentFrame, this.getX(), this.getY());
    }
}
