/*
 * Runs the loading screen that pumps the asset manager and then leaves for a target screen. When
 * no manager exists, the constructor flags `abortLoading` and shows a toast, and `act` does
 * nothing after that. With `showImages`, it builds a background, a progress bar and a fire
 * particle that rides the bar's fill edge. Each frame, `act` refreshes the message, updates the
 * manager when the assets ask for it, and checks `isLoadingFinished`. For `LOADING`/`FIRST_LOAD`
 * targets, the finish runs the first-load setup through `showAds`/`afterAdsShown`; any other
 * target is timed and switched to directly.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.enums.enumScreensRockHero;
import com.gallenor.game.AdShownListener;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.ParticleFactory;
import com.selrotra.enums.Screens;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.ActorEffect;
import com.selrotra.scene2d.ProgressBarOfDeath;

public class Loading extends RockHeroScreenHandler implements AdShownListener {
    private boolean adsShown;


    Group logoGroup;
    long startLoadTime = 0;
    private Image logo;
    private Texture logoBg;
    private Image background;
    private Group container;
    private boolean updatingAssets = false;
    private boolean showMessage = false;
    /**
     * Read once when the screen is created, not on each frame.
     */
    private boolean canShowAds = MyGame.instance.canShowAds();
    private boolean isInitialLoading = false;
    private final BaseGame game;
    private final Resources resources;
    private RockHeroAssets assets;
    private final AssetManager manager;
    private boolean abortLoading;

    Screens targetScreen;
    boolean showImages;
    float delay;
    ProgressBarOfDeath progressBar;
    private ActorEffect fire;
    private Label message;
    /**
     * Set by `afterAdsShown`. Once true, `isLoadingFinished` can no longer return true.
     */
    public boolean loaded;
    private static final boolean hideLogo  = true;

    public Loading(Screens target, boolean showImages, boolean fromDummyScreen) {
        super("Loading",true);
        game  = BaseGame.instance;
        game.getActivityHandler().showBanner(false);
        resources = Resources.getInstance();
        assets = RockHeroAssets.getInstance();
        manager = resources.getManager();
        // The early return leaves the target, bar and message unset. `act` checks `abortLoading`
        // before touching them.
        if(manager == null){
            abortLoading = true;
            game.getActivityHandler().showToast("Something went wrong. Launch the game again.");
            return;
        }
        if(canShowAds && isInitialLoading)
            RockHeroAssets.getInstance().setLoadingMessage(LanguageManager.getInstance().getString("loading-ads-legend"));
        targetScreen = target;
        this.showImages = showImages;

        if(showImages){
            delay= 0f;
            stage.addActor(
                BaseAssets.createScaledImage(RockHeroAssets.getInstance().getManager().get(RockHeroAssets.PathBgLoading, Texture.class))
            );

            progressBar = new ProgressBarOfDeath(assets.getBarBack(), assets.getLoadingBar(),assets.getBarBack().getWidth(),
                assets.getBarBack().getHeight(), assets.getLoadingBar().getWidth(), assets.getLoadingBar().getHeight(),0,0);
            // The bar starts empty, with no animation.
            progressBar.changeValue(0, 0);
            progressBar.setPosition(BaseConfig.screenWidth * 0.5f-progressBar.getWidth() * 0.5f, BaseConfig.screenHeight * 0.25f);
            stage.addActor(progressBar);
            ParticleFactory.getInstance().loadParticlesLoading();
            // `finishLoading` blocks until everything queued is loaded, including the loading
            // particles requested just above, so the effect can be fetched with `get` below.
            manager.finishLoading();

            ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleLoadingBar);
            fire = new ActorEffect(assets.getManager().get(ParticleFactory.getInstance().particleLoadingBar, ParticleEffect.class));
            fire.setPosition(BaseConfig.screenWidth * 0.5f - fire.getWidth() * 0.6f, BaseConfig.screenHeight * 0.8f);
            fire.getEffect().reset();
            fire.getEffect().start();

            // The fire becomes a child of the bar, so the positions set in `act` are relative to
            // the bar.
            progressBar.addActor(fire);

        }
        startLoadTime = System.currentTimeMillis();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = assets.getFontButtons();
        // The label exists only when the button font is loaded, and every later use checks it for
        // null.
        if (style.font != null){
            style.fontColor = Color.WHITE;
            message = new Label(assets.getLoadingMessage(), style);
            message.setAlignment(Align.center);
            message.setWrap(true);
            message.setFontScale(0.35f);
            setMessage(assets.getLoadingMessage());
            if(showImages){
                message.setBounds(BaseConfig.screenWidth * 0.1f, message.getY(), BaseConfig.screenWidth * 0.9f, message.getY()+40);
                // Centred horizontally, at 39% of the screen height.
                message.setPosition((BaseConfig.screenWidth - message.getWidth()) * 0.5f, BaseConfig.screenHeight * 0.39f);
            }
        }
    }



    public void setMessage(String text){
        if(message != null) message.setText(text);
    }



    @Override
    public void act(float delta) {
        super.act(delta);
        if(abortLoading) return;
        // Drives the bar and the message fade, while the finish check uses the manager's own
        // progress.
        float progress = assets.getProgress();
        setMessage(this.assets.getLoadingMessage());

        if(isInitialLoading){
            delay -= Gdx.graphics.getDeltaTime();
            if(delay<=4 && !logo.hasActions()){
                logo.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        logoGroup.addAction(Actions.fadeOut(0.3f));
                    }
                })));
            }
        }
        // `delay` stays at 0 unless this is the initial loading, so in every other case this block
        // runs each frame.
        if(delay<4) {

            if (isInitialLoading) {
                if (logo.getColor().a == 0 && !showMessage && showImages) {
                    if(assets.getLoadingMessage()!=null && !assets.getLoadingMessage().equals("")) {
                        stage.addActor(message);
                        showMessage = true;
                    }
                }
            }

            // The manager loads one step per call, so it advances only on frames where the assets
            // ask for an update.
            if (this.assets.hasToUpdateAssetManager()) {
                manager.update();
                if (!updatingAssets) {
                    updatingAssets = true;
                }
            }
        }
        // Re-adding the label each frame moves it to the end of the stage's children, keeping it
        // drawn on top.
        if(!isInitialLoading && message!=null && showImages){
            stage.addActor(message);
            showMessage = true;
        }
        // The alpha is exactly 1 only until the fade starts, so the fade is queued once. For
        // example, at progress 0.9 the fade begins and the alpha then drops below 1.
        if(message != null && progress >= 0.9f &&  message.getColor().a == 1f) {
            message.addAction(Actions.fadeOut(0.4f));
        }

        if (isLoadingFinished()) {
            // These targets do not switch screens here; they run the first-load setup instead.
            if (targetScreen == Screens.LOADING || targetScreen == Screens.FIRST_LOAD){
                if(canShowAds){
                    showAds();
                }else{
                    afterAdsShown();
                }
            }
            else {
                // Reports the elapsed milliseconds. For a `CLASSIC_MUSIC_SELECTION` target the
                // label is "loading_classic_music_selection".
                game.trackTiming(
                    "loading",
                    System.currentTimeMillis() - startLoadTime,
                    "loading_assets",
                    "loading_" + targetScreen.name().toLowerCase()
                );
                // If the settings font is still missing, the main-menu resources are set up before
                // entering either music selection screen.
                if(assets.getFontSettings() == null && (targetScreen == Screens.CLASSIC_MUSIC_SELECTION || targetScreen == Screens.LOCAL_MUSIC_SELECTION)){
                    assets.setResourcesMainMenu();
                }

                game.goToScreen(targetScreen);
                game.activityHandler.screenChanged(enumScreensRockHero.getFromScreen(targetScreen));
            }
        }
        updateProgress(progress);
        if(showImages){
            // Between 5% and 92% the fire follows the bar's fill edge; above 92% it is removed.
            // Below 5% it stays where it was first placed.
            if(progress >=0.05f && progress <=0.92f) {
                fire.setPosition(progressBar.getBarLeftPosition() - fire.getWidth() * .5f, progressBar.getHeight()*0.5f);
            }else if(progress >0.92f){
                fire.remove();
            }
        }



    }

    private boolean isLoadingFinished() {
        // Also waits for the animated bar to reach 1. For example, with the manager at 1.0 and the
        // bar still showing 0.97, the screen keeps waiting.
        return (!isInitialLoading || delay<=0) && manager.getProgress() >= 1f && !loaded && (progressBar == null || progressBar.getValue() >= 1f);
    }

    public void updateProgress(float value){
        if(progressBar!=null)    progressBar.changeValue(value, ProgressBarOfDeath.TIME_ANIM);
    }

    @Override
    public void onScreenExit() {
        if(logoBg!=null)logoBg.dispose();
        super.onScreenExit();
    }

    public void showAds() {
        // The first call only sets the flag. `act` calls this again on a later frame while loading
        // still counts as finished, and that second call runs `afterAdsShown`.
        if(!adsShown){
            adsShown = true;
        }else{
            afterAdsShown();
        }
    }

    @Override
    public void afterAdsShown() {
        // Set first, so `act` stops treating loading as finished from the next frame on.
        loaded = true;
        assets.firstLoad();
        game.assets.setFontsAndSounds();
        game.assets.setResourcesMainMenu();

        // Activates the shared package only after the fonts, sounds and main-menu resources above
        // are set, and before the handler is told that first loading is done.
        Resources.getInstance().getPackage("SharedPackage").set();
        game.trackTiming("loading", System.currentTimeMillis() - startLoadTime, "loading_assets", "first_load");
        BaseGame.instance.activityHandler.afterFirstLoading();
    }
}
