/*
 * Run from the first star's sequence. When at least two stars were earned, it pops the second star
 * to 1.1 over 0.2s, fires SecondStarEffect, then settles it to 1 over 0.1s.
 */
package com.gallenor.game.windows.animations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class SecondStarScale implements Runnable {

    final StarsAnimation owner;
    final Sound[] starSounds;

    SecondStarScale(StarsAnimation owner, Sound[] starSounds) {
        this.owner = owner;
        this.starSounds = starSounds;
    }

    @Override
    public void run() {
        if (owner.starCount > 1) {
            owner.starImages[1].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f),
                    Actions.run(new SecondStarEffect(this)),
                    Actions.scaleTo(1, 1, 0.1f))
            );
        }
    }
}
