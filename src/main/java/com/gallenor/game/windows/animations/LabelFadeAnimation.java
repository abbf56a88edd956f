package com.gallenor.game.windows.animations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelFadeAnimation extends AnimationBase {

    private final Label label;

    public LabelFadeAnimation(WindowHost host, Label label) {
        super(host);
        this.label = label;
        // Alpha 0 with visible true means the fade itself makes the label appear.
        this.label.getColor().a = 0;
        this.label.setVisible(true);
    }

    @Override
    public boolean update(float delta) {
        // True while the label has its fade sequence, which ends once its sound has played.
        return label.hasActions();
    }


    @Override
    public void start() {
        super.start();
        fadeIn();
    }

    @Override
    public void stop() {
        super.stop();
        // Clearing drops what is left of the fade, and alpha is forced to full at once.
        label.clearActions();
        label.getColor().a = 1;
    }

    public void fadeIn() {
        // The sound plays once the 0.75 s fade has ended.
        final PlaySoundAction action = new PlaySoundAction(this.host.getResources().get("soundClickScoreCounter", Sound.class));
        label.addAction(Actions.sequence(Actions.alpha(0),
                Actions.fadeIn(0.75f), action));
    }
}
