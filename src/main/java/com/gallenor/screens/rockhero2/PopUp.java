/*
 * Builds a score pop-up as a scene2d group sized to its background image. It holds a localized
 * title and four horizontally centred buttons: the global leaderboard, score submission,
 * achievements and cancel. Each button plays the shared button sound and scale action, and its
 * game call is passed in as that action's callback. Cancel makes the current screen's top-level
 * stage actors touchable again and hides the given score overlay. All positions are fractions of
 * the background size, so the layout follows the sprite's dimensions.
 */
package com.gallenor.screens.rockhero2;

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
import com.badlogic.gdx.utils.Align;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.LabelSetting;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;
import com.gallenor.game.windows.elements.ScoreSubmitOverlay;
import com.selrotra.BaseGame;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.game.windows.elements.ScaleButtonAction;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class PopUp extends Group {
    /**
     * The overlay hidden by Cancel; when it is null, Cancel only restores touch.
     */
    public ScoreSubmitOverlay scoreBox;
    final BaseGame game;

    Image background;
    public TextButton btnViewScore;
    TextButton achievementsButton;
    public TextButton btnCancel ;
    public TextButton btnSubmit;


    public PopUp (ScoreSubmitOverlay scoreBox) {
        ResourcePackage resources = Resources.getInstance().getPackage("SharedPackage");
        // Falls back to the level-won package when the shared package is not found.
        if (resources == null) resources = Resources.getInstance().getPackage("LevelwonPackage");
        this.scoreBox = scoreBox;
        game = BaseGame.instance;

        background = new Image(resources.get("popUpSelectStyleAndDifficulty", Sprite.class));
        Label title = new Label(LanguageManager.getInstance().getString("scoreTitle"), resources.get("titleStyle", Label.LabelStyle.class));

        title.setAlignment(Align.center);
        float yShift = 0.0f;
        if (RockHero2LabelSettings.getInstance().hasSetting("popup_scoretitle")) {
            LabelSetting labelSetting = RockHero2LabelSettings.getInstance().getSetting("popup_scoretitle");
            title.setFontScaleX(labelSetting.scaleX);
            title.setFontScaleY(labelSetting.scaleY);
            // The setting's v value is an extra vertical offset for the title.
            yShift = labelSetting.v;
        }
        title.setX(background.getWidth()/2  - title.getWidth()/2);
        // Places the title so its top sits 8% of its height below the background's top edge, then
        // adds v. For example, a 400-high background at y 0 with a 50-high title gives y = 400 -
        // 54 = 346, plus v.
        title.setY(yShift + (background.getY() + background.getHeight() - title.getHeight()*1.08f));



        Skin skin = resources.get("skinBtns", Skin.class);


        btnViewScore = new TextButton(LanguageManager.getInstance().getString("btnViewGlobalScores"), skin, BUTTONSTYLES.green.name());

        // Buttons sit at 65%, 47%, 29% and 11% of the background height from the top down: view
        // scores, submit, achievements, cancel.
        btnViewScore.setPosition(background.getWidth() / 2 - btnViewScore.getWidth()*0.5f, background.getHeight() *0.65f);
        btnViewScore.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {


                // Tracking and the leaderboard call run in the callback given to the
                // scale-and-sound action, not directly on click.
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), btnViewScore, new Runnable() {
                    @Override
                    public void run() {
                        game.trackEvent("score", "leaderboard");
                        game.activityHandler.showScoreLoop(0);
                    }
                });
                // The base ClickListener handling still runs right after the action is scheduled.
                super.clicked(event, x, y);
            }
        });

        btnSubmit = new TextButton(LanguageManager.getInstance().getString("btnSubmit"), skin, BUTTONSTYLES.green.name());
        btnSubmit.setPosition(background.getWidth()/2 - btnSubmit.getWidth()*0.5f, background.getHeight()*0.47f);
        btnSubmit.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), btnSubmit, new Runnable() {
                    @Override
                    public void run() {
                        // Tracking receives the total score as text, built by concatenation with
                        // an empty string; the submit call receives the same config value as a
                        // number.
                        game.trackEvent("score", "scoreshared", "score", ""+BaseGame.instance.config.getTotalScore());
                        game.activityHandler.submitScoreIfConnected(BaseGame.instance.config.getTotalScore());
                    }
                });
                super.clicked(event, x, y);
            }
        });



        achievementsButton = new TextButton(LanguageManager.getInstance().getString("btnAchievements"), skin, BUTTONSTYLES.orange.name());
        achievementsButton.setPosition(background.getWidth()/2 - achievementsButton.getWidth()*0.5f, background.getHeight() *0.29f);
        achievementsButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), achievementsButton, new Runnable() {
                    @Override
                    public void run() {
                        game.trackEvent("score", "show achievements");
                        game.activityHandler.onAchievementsPressed();
                    }
                });
                super.clicked(event, x, y);
            }
        });

        btnCancel = new TextButton(LanguageManager.getInstance().getString("btnCancel"), skin, BUTTONSTYLES.red.name());
        btnCancel.setPosition(background.getWidth()/2 - btnCancel.getWidth()*0.5f, background.getHeight() *0.11f);
        btnCancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), btnCancel, new Runnable() {
                    @Override
                    public void run() {
                        // Enables touch on every top-level actor of the active screen's stage
                        // before the overlay is hidden.
                        for (Actor actor : BaseGame.instance.refToScreenActual.stage.getActors()) {
                            actor.setTouchable(Touchable.enabled);
                        }
                        if (scoreBox != null) {
                            scoreBox.hide();
                        }
                    }
                });
                super.clicked(event, x, y);
            }
        });
        // The group's bounds match the background, so callers can position or centre the pop-up by
        // its size.
        setSize(background.getWidth(), background.getHeight());
        // The background is added first, so it draws behind the title and buttons.
        this.addActor(background);
        this.addActor(title);
        this.addActor(achievementsButton);
        this.addActor(btnViewScore);
        this.addActor(btnSubmit);
        this.addActor(btnCancel);
    }

}
