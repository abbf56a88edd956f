package com.gallenor.game.windows.animations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.selrotra.audio.SoundManager;

/**
 *
 * Plays a sound once; the action completes as it plays it.
 *
 */
public class PlaySoundAction extends Action {

    private boolean played = false;
    private final Sound sound;

    public PlaySoundAction(Sound sound) {
        this.sound = sound;
    }

    @Override
    public boolean act(float delta) {
        // Plays only on the first act call.
        if (!this.played) {
            SoundManager.getInstance().play(this.sound);
            this.played = true;
        }
        // Completes, so a sequence ending here ends and leaves its actor.
        return true;
    }

    @Override
    public void restart() {
        super.restart();
        // Clearing played lets a restarted or pooled action play again.
        this.played = false;
    }

    @Override
    public void reset() {
        super.reset();
        this.played = false;
    }
}
