/*
 * Fades three labels in one after another. They start visible and fully transparent. Start queues
 * fades that begin at 0.25s, 0.5s and 0.75s, each lasting 0.35s and ending in the same
 * PlaySoundAction instance. Update reports running while any label still has actions, and stop
 * cuts the fades and brings all three to full alpha.
 */
package com.gallenor.game.windows.animations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 *
 *
 * Represents a fade in animation of 3 labels
 *
 */
public class ThreeLabelsFadeAnimation extends AnimationBase {

    private final Label n1Label;
    private final Label n2Label;
    private final Label n3Label;

    public ThreeLabelsFadeAnimation(WindowHost host, Label n1Label, Label n2Label, Label n3Label) {
        super(host);
        this.n1Label = n1Label;
        this.n2Label = n2Label;
        this.n3Label = n3Label;
        resetLabels();
    }


    @Override
    public boolean update(float delta) {
        // True while any of the three labels still fades in.
        return n1Label.hasActions()||n2Label.hasActions()||n3Label.hasActions();
    }

    @Override
    public void start() {
        super.start();
        fadeInLabels();
    }

    @Override
    public void stop() {
        super.stop();
        // resetLabels sets alpha to 0 first. The zero-duration alpha(1) actions then bring the
        // labels to full opacity on their next act.
        resetLabels();
        n2Label.clearActions();
        n3Label.clearActions();
        n1Label.clearActions();
        n2Label.addAction(Actions.alpha(1));
        n3Label.addAction(Actions.alpha(1));
        n1Label.addAction(Actions.alpha(1));
    }


    private void fadeInLabels() {
        resetLabels();
        final PlaySoundAction action = new PlaySoundAction(this.host.getResources().get("soundClickScoreCounter", Sound.class));
        // Label 1 is fully visible at 0.6s, label 2 at 0.85s and label 3 at 1.1s.
        n1Label.addAction(Actions.sequence(Actions.delay(0.25f),
                Actions.fadeIn(0.35f), action));
        n2Label.addAction(Actions.sequence(Actions.delay(0.5f),
                Actions.fadeIn(0.35f), action));
        n3Label.addAction(Actions.sequence(Actions.delay(0.75f),
                Actions.fadeIn(0.35f), action));
    }

    private void resetLabels() {
        n1Label.setVisible(true);
        n1Label.getColor().a = 0f;
        n2Label.setVisible(true);
        n2Label.getColor().a = 0f;
        n3Label.setVisible(true);
        n3Label.getColor().a = 0f;
    }

}
