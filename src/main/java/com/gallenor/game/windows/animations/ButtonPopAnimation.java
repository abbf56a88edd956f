/*
 * Pops a button in with a bouncing scale, then makes it touchable and schedules the rate popup
 * check. The constructor hides the button at scale zero. Start runs popIn, update polls the
 * button's actions, and stop does its finishing work only once.
 */
package com.gallenor.game.windows.animations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;

public class ButtonPopAnimation extends AnimationBase {

    private final Button button;
    private float duration = 0.3f;

    /**
     * A pop-in animation for a button.
     *
     * @param button The animated button
     */
    public ButtonPopAnimation(WindowHost host, Button button) {
        super(host);
        this.button = button;
        button.setScale(0);
        button.setVisible(true);
    }

    @Override
    public boolean update(float delta) {
        boolean result = true;
        // No actions left means the bounce is over, so it stops and reports done. Before start the
        // button has no actions, so the first update stops it at once.
        if (!button.hasActions()) {
            stop();
            result = false;
        }
        return result;
    }

    @Override
    public void start() {
        super.start();
        popIn();
    }

    @Override
    public void stop() {
        super.stop();
        if (!finished) {
            button.setScale(1);
            button.setTouchable(Touchable.enabled);
            // Posted, so the check runs on a later frame of the render thread.
            Gdx.app.postRunnable(new RatePopupCheck(this));
            finished = true;
        }
    }

    public void popIn() {
        button.getParent().setVisible(true);
        button.setOrigin(Align.center);
        button.setTouchable(Touchable.enabled);
        button.addAction(Actions.sequence(Actions.scaleTo(0, 0),
                Actions.scaleTo(1, 1, 0.85f,
                        Interpolation.bounceOut)));
    }

}
