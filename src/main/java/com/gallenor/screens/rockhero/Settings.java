/*
 * Builds the settings pop-up screen on the handler's stage: a full-screen background, a centred
 * pop-up panel with a title, three checkbox rows for sound, effects and vibration, a skin selector
 * and a back button. Each checkbox listener plays the button sound, applies the new value to
 * BaseConfig or the game, and then persists it with BaseConfig.setBooleanSetting. The three touch
 * handlers pass input straight to the stage so these widgets receive it.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.gallenor.game.windows.elements.RunnableImageButton;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.enums.enumGraphicQuality;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.GroupImage;

public class Settings extends RockHeroScreenHandler {

    /**
     * Every sprite, style and the music for this screen come from the "SettingsPackage" resource
     * package. Field initialisers run before the constructor body, so music already exists when
     * the sound checkbox listener needs it.
     */
    private ResourcePackage resources = Resources.getInstance().getPackage("SettingsPackage");
    IMusic music = new MusicWrapper(resources.get("music",Music.class));

    final BaseGame game;

    private final GroupImage imgBack;
    private final Image imgPopUp;
    private Label lblSound;
    final ImageButton checkSound;
    private Label lblEffects;
    final ImageButton checEffects;
    private Label lblVibration;
    final ImageButton checkVibration;
    private Label lblSkin;
    private SkinSelection skinSelection;
    private final ImageButton btnBack;

    public Settings(boolean withTransitions) {
        super("Settings", withTransitions);

        game = BaseGame.instance;
        game.activityHandler.showBanner(false);
        imgBack = new GroupImage();
        imgBack.addActor(BaseAssets.createScaledImage(RockHeroAssets.getInstance().getManager().get(RockHeroAssets.PathBgMenues, Texture.class)));
        // Added first, so the background is drawn beneath every actor added after it.
        stage.addActor(imgBack);


        final Sprite spritePopUp =  resources.get("settingsPopUp",Sprite.class);
        imgPopUp = new Image(spritePopUp);
        // Centres the pop-up on the screen: with an 800x480 screen and a 400x300 sprite it lands
        // at (200, 90).
        imgPopUp.setPosition(BaseConfig.screenWidth / 2 - spritePopUp.getWidth()/2, BaseConfig.screenHeight / 2 - spritePopUp.getHeight()/2);
        stage.addActor(imgPopUp);

        Label.LabelStyle itemLabelStyle = resources.get("settingsItemStyle", Label.LabelStyle.class);

        LanguageManager languageManager  =  LanguageManager.getInstance();


        final Label lblTitle = new Label(languageManager.getString("settings-title"), resources.get("settingsTitleStyle", Label.LabelStyle.class));
        lblTitle.setX(imgPopUp.getX() + imgPopUp.getWidth() / 2 - lblTitle.getWidth() / 2);
        // Places the title so its top edge meets the pop-up's top edge, and centres it
        // horizontally on the pop-up.
        lblTitle.setY(imgPopUp.getY() + (imgPopUp.getHeight() - lblTitle.getHeight()));
        stage.addActor(lblTitle);

        // Row labels share a left column at 15% of the screen width. Each row's y is a fixed
        // fraction of the screen height, stepping down from 0.66 to 0.32.
        final float margin = BaseConfig.screenWidth * 0.15f;

        lblSound = new Label(languageManager.getString("sound"), itemLabelStyle);
        lblSound.setX(margin);
        lblSound.setY(BaseConfig.screenHeight * 0.66f);
        stage.addActor(lblSound);

        checkSound = new ImageButton(resources.get("checkboxStyle", ImageButton.ImageButtonStyle.class));
        // Checkboxes form a column at 60% of the pop-up's width, and the later rows copy this x.
        // Each checkbox sits slightly below its label's y, for example 0.645 against 0.66.
        checkSound.setPosition(imgPopUp.getX() + imgPopUp.getWidth() * 0.6f, BaseConfig.screenHeight * 0.645f);
        // The initial state mirrors the stored setting, so opening the screen changes nothing
        // until a click.
        checkSound.setChecked(BaseConfig.isSoundEnabled());
        checkSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(),   BaseConfig.soundsVolume );
                // The ImageButton's own listener was added in its constructor, before this one,
                // and has already toggled the checked state. So isChecked() here is the new value.
                BaseConfig.setSound(checkSound.isChecked());
                //save
                BaseConfig.setBooleanSetting(enumBooleanSettings.SOUND, BaseConfig.isSoundEnabled());

                // Music reacts at once: turning sound off stops this screen's track, and turning
                // it on restarts it looping at half volume.
                if (!BaseConfig.isSoundEnabled()) {game.getAssets().stopMusic(music);}
                else {game.getAssets().playMusic(music, 0.5f, true);}

                super.clicked(event, x, y);
            }
        });

        stage.addActor(checkSound);

        lblEffects = new Label(languageManager.getString("effects"), itemLabelStyle);
        lblEffects.setX(margin);
        lblEffects.setY(BaseConfig.screenHeight * 0.54f);
        stage.addActor(lblEffects);

        checEffects = new ImageButton(resources.get("checkboxStyle", ImageButton.ImageButtonStyle.class));
        checEffects.setPosition(checkSound.getX(), BaseConfig.screenHeight * 0.525f);
        // Checked only for HIGH quality; any other stored quality shows as unchecked, and a click
        // then switches between HIGH and LOW only.
        checEffects.setChecked(BaseConfig.graphicsConf == enumGraphicQuality.HIGH);
        checEffects.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(),   BaseConfig.soundsVolume );
                if (checEffects.isChecked()) {
                    game.setGraphicsSettings(enumGraphicQuality.HIGH);
                } else {
                    game.setGraphicsSettings(enumGraphicQuality.LOW);
                }

                // Persisted as LOW_GRAPHICS, which is the inverse of the checkbox, so a checked
                // box stores false.
                BaseConfig.setBooleanSetting(enumBooleanSettings.LOW_GRAPHICS, !checEffects.isChecked());
                super.clicked(event, x, y);
            }
        });

        stage.addActor(checEffects);

        lblVibration = new Label(languageManager.getString("vibration"), itemLabelStyle);
        lblVibration.setX(margin);
        lblVibration.setY(BaseConfig.screenHeight * 0.42f);
        stage.addActor(lblVibration);

        checkVibration = new ImageButton(resources.get("checkboxStyle", ImageButton.ImageButtonStyle.class));
        checkVibration.setPosition(checEffects.getX(), BaseConfig.screenHeight * 0.405f);
        checkVibration.setChecked(BaseConfig.vibrate);
        checkVibration.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(),   BaseConfig.soundsVolume );
                // Unlike sound, vibration is written straight to the public BaseConfig.vibrate
                // field before it is persisted.
                BaseConfig.vibrate = checkVibration.isChecked();
                BaseConfig.setBooleanSetting(enumBooleanSettings.VIBRATE, BaseConfig.vibrate);
                super.clicked(event, x, y);
            }
        });
        stage.addActor(checkVibration);

        lblSkin = new Label( languageManager.getString("skin"), itemLabelStyle);
        lblSkin.setX(margin);
        lblSkin.setY(BaseConfig.screenHeight * 0.32f);
        stage.addActor(lblSkin);

        skinSelection = new SkinSelection(resources.get("btn-select-left", Sprite.class),
                                          resources.get("btn-select-right", Sprite.class),
                                          resources.get("skinPreviews",SpriteDrawable[].class),0.45f);

        // Centred horizontally on the screen, at 22% of the height, just below the skin label at
        // 32%.
        skinSelection.setPosition((BaseConfig.screenWidth - skinSelection.getWidth()) * 0.5f, BaseConfig.screenHeight * 0.22f);
        stage.addActor(skinSelection);

        final Sprite spriteBack =  resources.get("btnBack",Sprite.class);
        btnBack = new RunnableImageButton(new SpriteDrawable(spriteBack), new Runnable() {
            @Override
            public void run() {
                // Leaves this screen through the game's back navigation rather than naming a
                // target screen.
                game.BackScreen();
            }
        });
        // Centred on the pop-up horizontally and straddling its bottom edge, with half the button
        // above it and half below.
        btnBack.setPosition(imgPopUp.getX() + imgPopUp.getWidth() / 2 - btnBack.getWidth() / 2, imgPopUp.getY() - btnBack.getHeight() / 2);
        stage.addActor(btnBack);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Each touch handler returns the stage's own result, so an event counts as handled only
        // when some actor on the stage consumed it.
        return stage.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return stage.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return stage.touchUp(screenX, screenY, pointer, button);
    }
}
