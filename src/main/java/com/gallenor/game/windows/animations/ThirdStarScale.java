/*
 * Queued as its own action on the first star. When all three stars were earned, it pops the third
 * star to 1.1 over 0.2s, fires ThirdStarEffect, then settles it to 1 over 0.1s.
 */
package com.gallenor.game.windows.animations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ThirdStarScale implements Runnable {

    final StarsAnimation owner;
    final Sound[] starSounds;

    ThirdStarScale(StarsAnimation owner, Sound[] starSounds) {
        this.owner = owner;
        this.starSounds = starSounds;
    }

    @Override
    public void run() {
        if (owner.starCount > 2) {
            owner.starImages[2].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f),
                    Actions.run(new ThirdStarEffect(this)),
                    Actions.scaleTo(1, 1, 0.1f)));
        }
    }
}
