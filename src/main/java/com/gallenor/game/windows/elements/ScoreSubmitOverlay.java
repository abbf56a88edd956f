/*
 * Shows and hides a modal popup over the whole stage. show creates a PopUp, blocks input on every
 * actor already on the stage, adds a full-screen background and the popup, and bounces the popup
 * in; OverlayShowRunnable turns popup input on once that animation ends. The close button's
 * listener plays a pulse and then calls hide, which restores input, shrinks and fades the popup
 * and lets OverlayHideRunnable remove it together with the background. Both paths report the
 * change through activityHandler.screenChanged.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gallenor.enums.enumScreensRockHero;
import com.gallenor.screens.rockhero2.PopUp;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.screens.ScreenHandler;

public class ScoreSubmitOverlay extends Group {
    private ScreenHandler screenHandler;

    /**
     * Package-private so the listeners and runnables in this package can reach them.
     */
    Image closeButton;
    PopUp popup;
    Image background;
    boolean popupShown;

    public ScoreSubmitOverlay(ScreenHandler screenHandler, Image background) {
        this.screenHandler = screenHandler;
        this.background = background;

        closeButton = new Image();

        closeButton.setPosition(
                BaseConfig.screenWidth - closeButton.getWidth() * 1.05f,
                BaseConfig.screenHeight - closeButton.getHeight() * 1.1f);
        setTotalScore(BaseGame.instance.config.getTotalScore());

        closeButton.addListener(new OverlayCloseListener(this));
        addActor(closeButton);

    }


    public void setTotalScore(int score) {
    }

    public void hide() {
        for (Actor actor : screenHandler.stage.getActors()) actor.setTouchable(Touchable.enabled);
        if (popup != null) {
            popup.addAction(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(1f, 0f, 0.3f, Interpolation.linear), Actions.fadeOut(0.4f)),
                    Actions.run(
                            new OverlayHideRunnable(this)
                    )
            ));
            // Cleared at once, not when the fade-out ends.
            popupShown = false;
        }
        // Reported even when no popup was ever shown.
        BaseGame.instance.activityHandler.screenChanged(enumScreensRockHero.getFromScreen(BaseGame.instance.actualScreen), "ScoreSubmitPopup", false);
    }

    public void show() {
        // popupShown keeps a second popup from being stacked while one is up.
        if (!popupShown) {
            popupShown = true;
            popup = new PopUp(this);
            popup.setPosition(BaseConfig.screenWidth / 2 - popup.getWidth() / 2f, BaseConfig.screenHeight / 2 - popup.getHeight() / 2f);

            // Runs before background and popup are added, so only earlier actors are blocked; the
            // popup is held untouchable separately until its intro ends.
            for (Actor actor : screenHandler.stage.getActors()) actor.setTouchable(Touchable.disabled);

            background.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
            screenHandler.stage.addActor(background);
            screenHandler.stage.addActor(popup);
            popup.setTouchable(Touchable.disabled);


            popup.setOrigin(popup.getWidth() / 2f, popup.getHeight() / 2f);
            popup.setScale(0);
            popup.addAction(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(1f, 1f, 0.85f, Interpolation.bounceOut), Actions.fadeIn(0.6f)),
                    Actions.run(
                            new OverlayShowRunnable(this)
                    )

            ));

            BaseGame.instance.activityHandler.screenChanged(enumScreensRockHero.getFromScreen(BaseGame.instance.actualScreen), "ScoreSubmitPopup", true);
        }
    }

    public boolean isShown() {
        return popupShown;
    }
}
