/*
 * Builds the options panel of the music selection screen: a background, a speed slider and three
 * difficulty toggle buttons with their labels, all placed relative to the background. Clicks on
 * the difficulty buttons go to setDifficultyIndex, which checks one button, unchecks the others
 * and pushes the choice to Config, the shared DifficultyConfiguration, BaseGame and the screen's
 * song list. Both slider listeners update that same DifficultyConfiguration, so every path sends
 * the difficulty and the speed together. saveSettings and restoreSettings keep the slider value
 * and the button index in the MUSIC_SELECTION_SETTINGS screen bag.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.gallenor.Config;
import com.gallenor.game.LabelSetting;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;
import com.selrotra.BaseGame;
import com.selrotra.DifficultyConfiguration;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.scene2d.CustomSlider;
import com.selrotra.scene2d.ShadowLabel;
import com.selrotra.scene2d.ShadowedLabelTextButton;

import java.util.HashMap;

public class OptionsGroup extends Group {
    /**
     * Starts as MEDIUM and is replaced on each setDifficultyIndex call; the slider listeners read
     * it.
     */
    protected enumDifficultySettings difficulty;
    /**
     * Index i stands for enumDifficultySettings.values()[i]: 0 is the easy button, 1 the normal
     * button and 2 the hard button.
     */
    private ShadowedLabelTextButton[] difficultyButtons;
    /**
     * Package-visible so DifficultyButtonListener can compare a click against it. It starts at 0,
     * but the constructor soon sets it to MEDIUM's ordinal.
     */
    int selectedDifficultyIndex;

    protected AbstractMusicSelection screen;
    /**
     * Taken from the screen; DifficultyButtonListener also loads the switch sound from it.
     */
    ResourcePackage resources;
    protected Image background;
    protected CustomSlider speedSlider;
    /**
     * One configuration object is reused by setDifficultyIndex and both slider listeners. Each
     * change mutates it and then passes it to BaseGame.setDifficulty again.
     */
    DifficultyConfiguration difficultyConfig;
    private Image buttonBackground;
    protected ShadowLabel speedLabel, difficultyLabel;

    /**
     * Actors are built in dependency order, because later positions are derived from the
     * background, the slider and the button background created earlier.
     */
    public OptionsGroup(AbstractMusicSelection screen) {
        difficulty = enumDifficultySettings.MEDIUM;
        difficultyButtons = new ShadowedLabelTextButton[3];
        selectedDifficultyIndex = 0;
        this.screen = screen;

        resources = this.screen.getResources();
        background = new Image(resources.get("bg-options", Sprite.class));
        final Label.LabelStyle smallButtonTextStyle = new Label.LabelStyle(resources.get("options_font",
                BitmapFont.class), Color.WHITE);

        final Drawable buttonDifficutlyOff1 = resources.get("btn-off",
                SpriteDrawable.class);
        final Drawable buttonDifficutlyOn1 = resources.get("btn-on-easy",
                SpriteDrawable.class);
        final Drawable buttonDifficutlyOff2 = resources.get("btn-off",
                SpriteDrawable.class);
        final Drawable buttonDifficutlyOn2 = resources.get("btn-on-med",
                SpriteDrawable.class);
        final Drawable buttonDifficutlyOff3 = resources.get("btn-off",
                SpriteDrawable.class);
        final Drawable buttonDifficutlyOn3 = resources.get("btn-on-hard",
                SpriteDrawable.class);

        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
        sliderStyle.background = new SpriteDrawable();
        sliderStyle.knob = new SpriteDrawable();

        speedSlider = new CustomSlider(this.screen.getResources().get("knob-speedslider", Sprite.class),
                this.screen.getResources().get("speedSliderFill", Sprite.class),
                this.screen.getResources().get("bg-speedslider", Sprite.class),
                3.0f, 6.0f);

        // Places the slider toward the right edge. Its x is 88% of the free width beside it and
        // its y is 80% of the background height; for example, a 500-wide background and a 200-wide
        // slider give x = 300 × 0.88 = 264.
        speedSlider.setPosition((background.getWidth() - speedSlider.getWidth()) * 0.88f, background.getHeight() * 0.8f);

        speedSlider.setValueRange(1.2f, 3f, 0.1f, true);
        // The slider gets its starting position here, before difficultyConfig reads its value on
        // the next step.
        speedSlider.setPercentValue(0.5f);

        // Pairs MEDIUM with the slider's starting value, which is used as the note arrival time.
        this.difficultyConfig = new DifficultyConfiguration(this.difficulty, speedSlider.getValue());

        // One listener applies the value when the touch is released, and the other applies it on
        // every ChangeEvent.
        speedSlider.addListener(new SliderTouchUpListener(this));
        speedSlider.addListener(new SliderChangeListener(this));

        buttonBackground = new Image(resources.get("btn-background", SpriteDrawable.class));
        // The button strip starts at 25% of the background width and 58% of its height.
        buttonBackground.setPosition(background.getWidth() * 0.25f, background.getHeight() * 0.58f);

        int realScreenWidth = BaseGame.instance.activityHandler.getResolution()[0];
        float buttonRatio = 2.5f;
        // The screen width cancels out, so for any non-zero width the scale is 1 / 2.5 × 0.9 =
        // 0.36; for example, 1080 / 2700 × 0.9 = 0.36.
        float labelFontScale = realScreenWidth / (realScreenWidth * buttonRatio) * 0.9f;
        LanguageManager lang = LanguageManager.getInstance();
        // All three buttons share this y, which is 10% of the way up the button background.
        float buttonYPos = buttonBackground.getY() + buttonBackground.getHeight() * 0.1f;

        difficultyButtons[0] = new ShadowedLabelTextButton(buttonDifficutlyOff1, buttonDifficutlyOn1,
                new ShadowLabel(lang.getString("btnEasy"), smallButtonTextStyle, 1, -2f));
        difficultyButtons[0].getLabel().setColor(Color.WHITE);
        difficultyButtons[0].getLabel().setFontScale(labelFontScale);
        // The easy button sits 3% in from the left edge of the button background. The normal and
        // hard buttons each start where the previous one ends, so the row runs left to right with
        // no gaps.
        difficultyButtons[0].setPosition(
                buttonBackground.getX() + buttonBackground.getWidth() * 0.03f, buttonYPos);
        difficultyButtons[1] = new ShadowedLabelTextButton(buttonDifficutlyOff2, buttonDifficutlyOn2,
                new ShadowLabel(lang.getString("btnNormal"), smallButtonTextStyle, 1, -2f));
        difficultyButtons[1].getLabel().setColor(Color.WHITE);
        difficultyButtons[1].getLabel().setFontScale(labelFontScale);
        difficultyButtons[1].setPosition(difficultyButtons[0].getX() + difficultyButtons[0].getWidth(), buttonYPos);
        // A configured label setting overrides the computed scale for the medium label only.
        if (RockHero2LabelSettings.getInstance().hasSetting("options_mediumlabel")) {
            LabelSetting settings = RockHero2LabelSettings.getInstance().getSetting("options_mediumlabel");
            difficultyButtons[1].getLabel().setFontScale(settings.scaleX);
        }

        difficultyButtons[2] = new ShadowedLabelTextButton(buttonDifficutlyOff3, buttonDifficutlyOn3,
                new ShadowLabel(lang.getString("btnHard"), smallButtonTextStyle, 1, -2f));
        difficultyButtons[2].getLabel().setColor(Color.WHITE);
        difficultyButtons[2].getLabel().setFontScale(labelFontScale);
        difficultyButtons[2].setPosition(difficultyButtons[1].getX() + difficultyButtons[1].getWidth(), buttonYPos);

        // Listener index i matches array index i, which setDifficultyIndex maps to
        // enumDifficultySettings.values()[i].
        for (int i = 0; i < difficultyButtons.length; i++) {
            difficultyButtons[i].addListener(new DifficultyButtonListener(this, i));
        }

        this.speedLabel = new ShadowLabel(lang.getString("speed"), smallButtonTextStyle, 1.0f, -2);
        this.speedLabel.setAlignment(Align.left);
        this.speedLabel.setScaleX(0.8f);
        this.speedLabel.setScaleY(0.8f);
        this.speedLabel.setColor(Color.WHITE);
        // With touch disabled, taps on the label pass through to the actors beneath it.
        this.speedLabel.setTouchable(Touchable.disabled);

        // A configured setting replaces the default 0.8 scale of the speed label on both axes.
        if (RockHero2LabelSettings.getInstance().hasSetting("musicselection_speed")) {
            LabelSetting speedSettings = RockHero2LabelSettings.getInstance().getSetting("musicselection_speed");
            speedLabel.setScaleX(speedSettings.scaleX);
            speedLabel.setScaleY(speedSettings.scaleY);
        }

        // Centers the label in the space left of the slider: half the slider's x minus half the
        // scaled label width. For example, slider x 264 and a label 100 wide at scale 0.8 give 132
        // − 40 = 92.
        speedLabel.setPosition(speedSlider.getX() * 0.5f - (speedLabel.getWidth() * 0.5f * speedLabel.getScaleX()),
                speedSlider.getY() + speedLabel.getHeight() * speedLabel.getScaleY() * 0.5f);

        this.difficultyLabel = new ShadowLabel(lang.getString("difficulty"), smallButtonTextStyle, 1.0f, -2);
        this.difficultyLabel.setAlignment(Align.left);
        this.difficultyLabel.setScaleX(0.8f);
        this.difficultyLabel.setScaleY(0.8f);
        if (RockHero2LabelSettings.getInstance().hasSetting("musicselection_difficulty")) {
            LabelSetting difficultySettings = RockHero2LabelSettings.getInstance().getSetting("musicselection_difficulty");
            this.difficultyLabel.setScaleX(difficultySettings.scaleX);
            this.difficultyLabel.setScaleY(difficultySettings.scaleY);
        }
        this.difficultyLabel.setColor(Color.WHITE);
        // Uses the same centering as the speed label and is placed 30% of the way up the button
        // background.
        this.difficultyLabel.setPosition(speedSlider.getX() * 0.5f - (this.difficultyLabel.getWidth() * 0.5f * this.difficultyLabel.getScaleX()),
                buttonBackground.getY() + buttonBackground.getHeight() * 0.3f);
        this.difficultyLabel.setTouchable(Touchable.disabled);

        // This call must come after speedSlider and difficultyConfig exist, because it reads the
        // slider value and mutates the configuration.
        setDifficultyIndex(enumDifficultySettings.MEDIUM.ordinal());

        // Children are drawn in the order they are added, so the background is drawn first and the
        // labels last, on top.
        this.addActor(background);
        this.addActor(buttonBackground);
        this.addActor(difficultyButtons[0]);
        this.addActor(difficultyButtons[1]);
        this.addActor(difficultyButtons[2]);
        this.addActor(speedSlider);
        this.addActor(speedLabel);
        this.addActor(difficultyLabel);
    }

    /**
     * Leaves only the button at index checked; setDifficultyIndex calls it after checking that
     * button.
     */
    private void uncheckOtherButtons(int index) {
        for (int i = 0; i < difficultyButtons.length; i++) {
            if (i != index) {
                difficultyButtons[i].setChecked(false);
            }
        }
    }

    public int getSelectedDifficultyIndex() {
        return selectedDifficultyIndex;
    }

    /**
     * index must be 0 to 2. Any other value throws ArrayIndexOutOfBoundsException on the first
     * line, before any state changes.
     */
    public void setDifficultyIndex(int index) {
        difficultyButtons[index].setChecked(true);
        selectedDifficultyIndex = index;
        enumDifficultySettings selectedDifficulty = enumDifficultySettings.values()[selectedDifficultyIndex];
        difficulty = selectedDifficulty;
        // From here the choice goes to Config as the enum's string, then into the shared
        // configuration with the current slider value, then to BaseGame.
        Config.difficulty = difficulty.toString();
        difficultyConfig.setDifficulty(selectedDifficulty);
        difficultyConfig.setTimeToArriveNote(speedSlider.getValue());
        BaseGame.instance.setDifficulty(difficultyConfig);
        uncheckOtherButtons(selectedDifficultyIndex);

        // The screen's list is told last, after every other holder already has the new difficulty.
        screen.updateListDifficulty(selectedDifficulty);
    }

    /**
     * The slider is restored first, so that setDifficultyIndex then sends the restored speed along
     * with the difficulty. If no index was saved, MEDIUM is applied.
     */
    public void restoreSettings() {
        HashMap<String, Object> bag = BaseGame.instance.getScreenBag(Screens.MUSIC_SELECTION_SETTINGS);
        if (bag.containsKey("speedSliderValue")) {
            // The cast expects the Float that saveSettings boxes from getSpeedValue.
            speedSlider.setExactValue((Float)bag.get("speedSliderValue"));
        }
        if (bag.containsKey("buttonDifficultyValue")) {
            setDifficultyIndex((Integer)bag.get("buttonDifficultyValue"));
        }
        else {
            setDifficultyIndex(enumDifficultySettings.MEDIUM.ordinal());
        }
    }

    public float getSpeedValue() {
        return speedSlider.getValue();
    }

    /**
     * Stores the slider value as a Float and the button index as an Integer, under the keys and
     * with the types that restoreSettings reads back.
     */
    public void saveSettings() {
        HashMap<String, Object> bag = screen.game.getScreenBag(Screens.MUSIC_SELECTION_SETTINGS);
        bag.put("speedSliderValue", getSpeedValue());
        bag.put("buttonDifficultyValue", getSelectedDifficultyIndex());
    }

}
