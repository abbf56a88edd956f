/*
 * Builds the mode-selection screen. The constructor loads the mode package, starts its music and
 * lays out the background, the top score window, the carousel, a particle effect and a back
 * button. It then adds them to the stage in back-to-front order. The carousel page is saved in the
 * active screen's bag on leaving and read back on entering, so a return visit shows the same page.
 * The back key and screen exit first let the score window close anything it shows, and they stop
 * there if it did. Once more than 0.6 s of rendering has passed, a one-time write-permission
 * prompt may appear.
 */
package com.gallenor.screens.rockhero2;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.LabelSetting;
import com.gallenor.game.LabelSettings;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;
import com.gallenor.game.windows.elements.CoinOfferWindow;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.ActorEffect;
import com.selrotra.game.windows.elements.ScaleButtonAction;

import java.util.HashMap;

public class ModeSelection extends RockHeroScreenHandler {

    /**
     * Set once the permission check has run or its dialog has been answered; render stops checking
     * after that.
     */
    private boolean permissionHandled;
    /**
     * Passed as both answers of the permission dialog, so either choice only marks the check as
     * done.
     */
    private Runnable permissionCallback = new Runnable() {
        @Override
        public void run() {
            permissionHandled = true;
        }
    };

    /**
     * Seconds rendered so far, compared against permissionDelay so the permission check does not
     * run before 0.6 s of rendering have passed.
     */
    private float elapsedTime = 0.0f;
    private float permissionDelay = 0.6f;
    private final BaseGame game;
    Carrousel carrousel;
    ActorEffect notesEffect;
    Image background;

    private CoinOfferWindow scoreBox;
    private ResourcePackage modePackage;

    private IMusic music;
    ImageButton backButton;

    public ModeSelection() {
        super("Mode Selection", true);
        game = BaseGame.instance;
        game.activityHandler.showBanner(false);
        modePackage = Resources.getInstance().getPackage("ModeSelectionPackage") ;
        music = new MusicWrapper(modePackage.get("music", Music.class));

        if (music != null) {
            BaseGame.instance.getAssets().playMusic(music, 0.5f , true);
        }

        background = BaseAssets.createScaledImage(RockHeroAssets.getInstance().getManager().get(RockHeroAssets.PathBgMenues, Texture.class));

        background.setPosition(0, 0);

        scoreBox = new CoinOfferWindow(this, Resources.getInstance().getPackage("SharedPackage").get("scorebox", Sprite.class));
        // Pins the window to the top edge: its y is the screen height minus its own height.
        scoreBox.setPosition(0, BaseConfig.screenHeight - scoreBox.getHeight());
        scoreBox.setScreenName(LanguageManager.getInstance().getString("modeselection-title"));


        Label screenNameLabel = scoreBox.getScreenNameLabel();
        // Halves the title label and centres it at 49% of the window width, 55% up. For example, a
        // 200-wide label in a 480-wide window becomes 100 wide at x = 235.2 - 50 = 185.2.
        screenNameLabel.setSize(screenNameLabel.getWidth() * 0.5f, screenNameLabel.getHeight() * 0.5f);
        screenNameLabel.setPosition(scoreBox.getWidth() * 0.49f - screenNameLabel.getWidth() * 0.5f,
                scoreBox.getHeight() * 0.55f);

        carrousel = new Carrousel();
        // On carousel exit, the notes effect is removed and disposed. The current page is then
        // saved under PAGE_POSITION in the active screen's bag, so the constructor or
        // onScreenEnter can restore it.
        carrousel.setOnExit(new Runnable() {
            @Override
            public void run() {
                notesEffect.remove();
                notesEffect.dispose();
                //store Carrousell position when exiting the screen
                BaseGame.instance.getScreenBag(BaseGame.instance.actualScreen).put(Carrousel.PAGE_POSITION, carrousel.getPosition());

            }
        });

        // Restores a page stored on an earlier visit; the stored value must be an Integer for the
        // cast to succeed.
        HashMap<String, Object> thisScreenBag = BaseGame.instance.getScreenBag(BaseGame.instance.actualScreen);
        //get Carrousell position when entering the screen
        if (thisScreenBag.containsKey(Carrousel.PAGE_POSITION)) carrousel.setPosition(((Integer) thisScreenBag.get(Carrousel.PAGE_POSITION)));

        notesEffect = new ActorEffect(modePackage.get("particleNotes", ParticleEffect.class));
        // The emitter sits at the horizontal centre, 80% up the screen, and is reset before start
        // so the effect begins afresh.
        notesEffect.getEffect().setPosition(BaseConfig.screenWidth / 2, BaseConfig.screenHeight * 0.8f);
        notesEffect.getEffect().reset();
        notesEffect.getEffect().start();

        backButton = new ImageButton(new SpriteDrawable(modePackage.get("btn-back", Sprite.class)));
        // Centred horizontally with its top edge at 25% of the screen height, because y is 0.25
        // times the height minus the button's own height.
        backButton.setPosition((BaseConfig.screenWidth - backButton.getWidth()) * 0.5f, BaseConfig.screenHeight *
                0.25f - backButton.getHeight());

        backButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while the press animation from an earlier click is still
                // running, so BackScreen is reached once per press.
                if(backButton.hasActions()) return;
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                        backButton, new Runnable() {
                            @Override
                            public void run() {
                                BaseGame.instance.BackScreen();
                            }
                        });

            }
        });

       // Optional per-label tuning. When the setting exists, it scales the title font and shifts it
       // right by u from its current x.
       LabelSettings lookup = RockHero2LabelSettings.getInstance();
        if (lookup.hasSetting("modeselection_title")) {
            LabelSetting modeTitle = lookup.getSetting("modeselection_title");
            Label label = scoreBox.getScreenNameLabel();
            label.setFontScaleX(modeTitle.scaleX);
            label.setFontScaleY(modeTitle.scaleY);
            label.setX(modeTitle.u + label.getX());
        }

        // The stage draws actors in insertion order, so the background goes first and the back
        // button lands on top.
        stage.addActor(background);
        stage.addActor(notesEffect);
        stage.addActor(carrousel);
        stage.addActor(scoreBox);
        stage.addActor(backButton);
    }

    @Override
    public void render() {
        super.render();
        // delta is the frame time from the base screen, accumulated each frame until the check has
        // run.
        elapsedTime += delta;
        if (!permissionHandled && elapsedTime > permissionDelay) {
            requestPermissionIfNeeded();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Key presses are not consumed; back handling happens on key release in keyUp.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // If the score window had something open and closed it, the key is consumed and the screen
        // stays.
        if (scoreBox.onBackPressed()) return true;
        return super.keyUp(keycode);
    }

    private void requestPermissionIfNeeded() {
        // The asked flag is set before the dialog opens, so the prompt appears at most once while
        // that setting holds, whichever button is pressed.
        if (!BaseConfig.getBooleanSetting(enumBooleanSettings.ASKED_FOR_PERMISSION_MODESELECTION) && !game.activityHandler.hasWritePermission()) {
            BaseConfig.setBooleanSetting(enumBooleanSettings.ASKED_FOR_PERMISSION_MODESELECTION, true);
            ((MyGame)game).showRequiresPermissionsForInternetSongs(permissionCallback, permissionCallback);
        }
        // Set even when no dialog is shown, so render stops calling this after the first attempt.
        permissionHandled = true;
    }

    @Override
    public void onScreenExit() {
        //fire onBackPressed to close whatever is being displayed if something is being displayed
        if (scoreBox.onBackPressed()){
            //if windows where closed then dont goto next screen
            return;
        }
        // Frees the effect and saves the carousel page before the base exit runs, matching the
        // carousel's own exit callback.
        notesEffect.remove();
        notesEffect.dispose();
        //store Carrousell position when exiting the screen
        BaseGame.instance.getScreenBag(BaseGame.instance.actualScreen).put(Carrousel.PAGE_POSITION, carrousel.getPosition());
        super.onScreenExit();
    }

    @Override
    public void onScreenEnter() {
        // Base entry logic runs first, then any saved carousel page is applied.
        super.onScreenEnter();
        //get Carrousell position when entering the screen
        HashMap<String, Object> thisScreenBag = BaseGame.instance.getScreenBag(BaseGame.instance.actualScreen);
        if (thisScreenBag.containsKey(Carrousel.PAGE_POSITION)) carrousel.setPosition(((Integer) thisScreenBag.get(Carrousel.PAGE_POSITION)));
    }

    @Override
    public void dispose() {
        super.dispose();
        notesEffect.dispose();
    }
}
