/*
 * Builds a modal score popup as a scene2d Group with a background image, a centred title and four
 * stacked buttons. The buttons open the global leaderboard, submit the player's total score, show
 * achievements, or close the popup. Each button's listener hands its work to
 * ScaleButtonAction.scaleAndPlaySound together with the button sound, and the tracking event and
 * platform call sit in the Runnable passed there. Closing re-enables touch input on the current
 * screen's stage actors and then hides the ScoreSubmitOverlay given to the constructor.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.elements.ScoreSubmitOverlay;
import com.selrotra.BaseGame;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.game.windows.elements.ScaleButtonAction;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class PopUp extends Group {
    /**
     * Overlay that owns this popup; the cancel action hides it and tolerates a null value here.
     */
    public ScoreSubmitOverlay scoreBox;
    /**
     * Read once from the BaseGame singleton; all four actions send their tracking events and reach
     * the platform handler through it.
     */
    final BaseGame game;
    Image background;
    public TextButton btnViewScore;
    public TextButton btnSubmit;
    TextButton achievementsButton;
    public TextButton btnCancel;

    public PopUp(ScoreSubmitOverlay scoreBox) {
        // SharedPackage is used when it is registered, otherwise LevelwonPackage is the fallback;
        // every sprite, style and skin below is read from whichever package was found.
        ResourcePackage rp = Resources.getInstance().getPackage("SharedPackage");
        if (rp == null) {
            rp = Resources.getInstance().getPackage("LevelwonPackage");
        }
        this.scoreBox = scoreBox;
        game = BaseGame.instance;

        background = new Image(rp.get("popUpSelectStyleAndDifficulty", Sprite.class));
        Label title = new Label(LanguageManager.getInstance().getString("scoreTitle"), rp.get("titleStyle", Label.LabelStyle.class));
        // Centres the title on the background. The background has not been moved yet, so its x and
        // y are still zero and these offsets are relative to the group.
        title.setX((background.getWidth() / 2.0f) - (title.getWidth() / 2.0f));
        // Puts the title's top a margin of 8% of its own height below the background's top edge:
        // with a 400-high background and a 50-high title, y = 0 + 400 - 54 = 346.
        title.setY((background.getY() + background.getHeight()) - (title.getHeight() * 1.08f));

        Skin btnSkin = rp.get("skinBtns", Skin.class);

        btnViewScore = new TextButton(LanguageManager.getInstance().getString("btnViewGlobalScores"), btnSkin, BUTTONSTYLES.green.name());
        // All buttons share one horizontal centre and are spaced by 18% of the background height,
        // from 0.65 down to 0.11; for a 500-high background their bottoms sit at 325, 235, 145 and
        // 55.
        btnViewScore.setPosition((background.getWidth() / 2.0f) - (btnViewScore.getWidth() * 0.5f), (background.getHeight() * 0.65f));
        btnViewScore.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, final float x,
                                final float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                        btnViewScore, new Runnable() {
                            @Override
                            public void run() {
                                game.trackEvent("score", "leaderboard");
                                game.activityHandler.showScoreLoop(0);
                            }
                        });
                super.clicked(event, x, y);
            }
        });

        btnSubmit = new TextButton(LanguageManager.getInstance().getString("btnSubmit"), btnSkin, BUTTONSTYLES.green.name());
        btnSubmit.setPosition((background.getWidth() / 2.0f) - (btnSubmit.getWidth() * 0.5f), (background.getHeight() * 0.47f));
        btnSubmit.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, final float x,
                                final float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                        btnSubmit, new Runnable() {
                            @Override
                            public void run() {
                                // The total score is read from the config when the Runnable runs,
                                // not when the popup is built; it is turned into text for the
                                // tracking event and passed as a number for submission.
                                game.trackEvent("score", "scoreshared", "score", BaseGame.instance.config.getTotalScore() + "");
                                game.activityHandler.submitScoreIfConnected(BaseGame.instance.config.getTotalScore());
                            }
                        });
                super.clicked(event, x, y);
            }
        });

        achievementsButton = new TextButton(LanguageManager.getInstance().getString("btnAchievements"), btnSkin, BUTTONSTYLES.orange.name());
        achievementsButton.setPosition((background.getWidth() / 2.0f) - (achievementsButton.getWidth() * 0.5f), (background.getHeight() * 0.29f));
        achievementsButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, final float x,
                                final float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                        achievementsButton, new Runnable() {
                            @Override
                            public void run() {
                                game.trackEvent("score", "show achievements");
                                game.activityHandler.onAchievementsPressed();
                            }
                        });
                super.clicked(event, x, y);
            }
        });

        btnCancel = new TextButton(LanguageManager.getInstance().getString("btnCancel"), btnSkin, BUTTONSTYLES.red.name());
        btnCancel.setPosition((background.getWidth() / 2.0f) - (btnCancel.getWidth() * 0.5f), (background.getHeight() * 0.11f));
        btnCancel.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, final float x,
                                final float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                        btnCancel, new Runnable() {
                            @Override
                            public void run() {
                                // make the underlying screen interactive again
                                for (Actor actor : BaseGame.instance.refToScreenActual.stage.getActors()) {
                                    actor.setTouchable(Touchable.enabled);
                                }
                                if (scoreBox != null)
                                    scoreBox.hide();
                            }
                        });
                super.clicked(event, x, y);
            }
        });

        // A new Group has zero size, so the popup takes the background's size to give it real
        // bounds.
        setSize(background.getWidth(), background.getHeight());
        // Children are drawn in the order they are added, so the background goes first and the
        // title and buttons render on top of it.
        addActor(background);
        addActor(title);
        addActor(achievementsButton);
        addActor(btnViewScore);
        addActor(btnSubmit);
        addActor(btnCancel);
    }
}
