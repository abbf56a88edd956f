/*
 * Runs the loading screen: it drives the shared asset manager, shows progress, and switches to the
 * target screen once loading is done. The constructor builds the background, progress bar,
 * particle effect and message label, and it stops early with a failure flag when there is no asset
 * manager. Each act frame reads the asset progress, updates the message and bar, and steps the
 * asset manager. It then checks isLoadComplete. For an ordinary target it switches screens; for
 * the loading or first-load targets it goes through showAds to afterAdsShown, which sets up the
 * main resources once.
 */
package com.gallenor.screens.rockhero2;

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

    /**
     * Fade image and group are faded out in sequence while an ad wait is pending.
     */
    private Image fadeImage;
    private Texture backgroundTexture;
    Group loadingGroup;
    private boolean adsShown;

    long startTime = 0;
    private boolean assetsUpdated = false;
    private boolean messageAdded = false;
    private boolean canShowAds = false;
    /**
     * While true, the screen switch waits for fadeTimer to count down to zero.
     */
    private boolean adsPending;
    /**
     * Set by afterAdsShown so that isLoadComplete stays false afterwards and the first-load setup
     * runs only once.
     */
    private boolean loaded;
    private final BaseGame game;
    private final Resources resources;
    private final AssetManager assetManager;
    /**
     * Set when the resource manager has no asset manager; act then does nothing.
     */
    private boolean loadFailed;
    private RockHeroAssets assets;
    Screens targetScreen;
    boolean showProgressBar;
    float fadeTimer;
    ProgressBarOfDeath progressBar;
    private ActorEffect loadingEffect;
    private Label messageLabel;

    public Loading(Screens target, boolean showProgressBar, boolean fromDummyScreen){
        super("Loading", true);
        canShowAds = MyGame.instance.canShowAds();
        adsPending = false;
        game = BaseGame.instance;
        game.getActivityHandler().showBanner(false);
        resources = Resources.getInstance();
        assetManager = resources.getManager();
        // Without an asset manager no view is built, so messageLabel and progressBar stay null.
        if(assetManager == null){
            loadFailed = true;
            game.getActivityHandler().showToast("Something went wrong. Launch the game again.");
        }else {
            assets = RockHeroAssets.getInstance();
            if (canShowAds && adsPending) {
                RockHeroAssets.getInstance().setLoadingMessage(LanguageManager.getInstance().getString("loading-ads-legend"));
            }
            targetScreen = target;
            this.showProgressBar = showProgressBar;
            if (showProgressBar) {
                fadeTimer = 0f;

                stage.addActor(BaseAssets.createScaledImage(stage, assets.getManager().get(RockHeroAssets.PathBgLoading, Texture.class)));

                progressBar = new ProgressBarOfDeath(assets.getBarBack(), assets.getLoadingBar(),
                        assets.getBarBack().getWidth(), assets.getBarBack().getHeight(),
                        assets.getLoadingBar().getWidth(), assets.getLoadingBar().getHeight(), -1, 0);
                progressBar.changeValue(0, 0);
                // Centred horizontally, with the bar's bottom at 28% of the screen height.
                progressBar.setPosition(BaseConfig.screenWidth * 0.5f - progressBar.getWidth() * 0.5f, BaseConfig.screenHeight * 0.28f);
                stage.addActor(progressBar);
                ParticleFactory.getInstance().loadParticlesLoading();
                // Blocks until all queued assets, including the loading particles queued just
                // above, are loaded, so the particle effect can be fetched on the next lines.
                assetManager.finishLoading();
                ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleLoadingBar);
                loadingEffect = new ActorEffect(assets.getManager().get(ParticleFactory.getInstance().particleLoadingBar, ParticleEffect.class));
                loadingEffect.setPosition(BaseConfig.screenWidth * 0.5f - loadingEffect.getWidth() * 0.6f, BaseConfig.screenHeight * 0.8f);
                loadingEffect.getEffect().reset();
                loadingEffect.getEffect().start();
                progressBar.addActor(loadingEffect);
            }
            startTime = System.currentTimeMillis();
            Label.LabelStyle style = new Label.LabelStyle();
            style.font = assets.getFontButtons();

            // The message label is made only if the button font is loaded; setMessage and act
            // check for a null label.
            if(style.font != null) {
                style.fontColor = Color.WHITE;
                messageLabel = new Label(assets.getLoadingMessage(), style);
                messageLabel.setAlignment(Align.center);
                messageLabel.setWrap(true);
                messageLabel.setFontScale(0.35f);
                setMessage(assets.getLoadingMessage());
                if (showProgressBar) {
                    // With a progress bar, the label is placed just above it: for a bar at y 200
                    // and height 40, the label's y is 244.
                    messageLabel.setBounds(BaseConfig.screenWidth * 0.1f, messageLabel.getY(), BaseConfig.screenWidth * 0.9f, messageLabel.getY() + 40);
                    messageLabel.setPosition((BaseConfig.screenWidth - messageLabel.getWidth()) * 0.5f,
                            progressBar.getY() + progressBar.getHeight() * 1.1f);
                }
            }
        }
    }

    public void setMessage(String message){
        if(messageLabel != null) {
            messageLabel.setText(message);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(!loadFailed) {
            float progress = assets.getProgress();

            setMessage(assets.getLoadingMessage());
            if (adsPending) {
                // Counts the ad wait down by the frame time; the fade starts once 4 or less is
                // left.
                fadeTimer -= Gdx.graphics.getDeltaTime();
                if (fadeTimer <= 4f) {
                    // The hasActions check stops the fade from being queued again on each frame.
                    if (!fadeImage.hasActions()) {
                        fadeImage.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                loadingGroup.addAction(Actions.fadeOut(0.3f));
                            }
                        })));
                    }
                }
            }
            if (fadeTimer < 4) {
                // During an ad wait the message is shown only after the fade image is fully
                // transparent, and only if there is a non-empty message.
                if (adsPending && fadeImage.getColor().a == 0 && !messageAdded && showProgressBar &&
                        assets.getLoadingMessage() != null && !assets.getLoadingMessage().equals("")) {
                    stage.addActor(messageLabel);
                    messageAdded = true;
                }
                // The asset manager is stepped only once fadeTimer is below 4, and only when the
                // assets ask for updates.
                if (assets.hasToUpdateAssetManager()) {
                    assetManager.update();
                    if (!assetsUpdated) {
                        assetsUpdated = true;

                    }
                }
            }
            if (!adsPending && messageLabel != null && showProgressBar) {

                stage.addActor(messageLabel);
                messageAdded = true;
            }
            if (messageLabel != null) {

                // Only a fully opaque label starts the fade, so the fade is added once rather than
                // on every frame past 90%.
                if (progress >= 0.9f && messageLabel.getColor().a == 1) {
                    messageLabel.addAction(Actions.fadeOut(0.4f));
                }
            }

            // Switches screens only after the bar's animated value has also reached 1, not just
            // when the assets finish.
            if (isLoadComplete()) {

                if (targetScreen != Screens.LOADING && targetScreen != Screens.FIRST_LOAD) {
                    // Reports the elapsed milliseconds under a label built from the target, for
                    // example "loading_classic_music_selection".
                    game.trackTiming("loading", System.currentTimeMillis() - startTime, "loading_assets", "loading_" + targetScreen.name().toLowerCase());
                    // If the settings font is still missing, the main menu resources are set
                    // before either music selection screen opens.
                    if (assets.getFontSettings() == null &&
                            (targetScreen == Screens.CLASSIC_MUSIC_SELECTION || targetScreen == Screens.LOCAL_MUSIC_SELECTION))
                        assets.setResourcesMainMenu();
                    game.goToScreen(targetScreen);
                    game.activityHandler.screenChanged(enumScreensRockHero.getFromScreen(targetScreen));
                } else {
                    if (canShowAds) {
                        showAds();
                    } else {
                        afterAdsShown();
                    }
                }
            }

            updateProgress(progress);
            if (showProgressBar) {
                // Between 5% and 92% the particle effect follows the bar's filled edge; above 92%
                // it is removed.
                if (progress >= 0.05f && progress <= 0.92f) {
                    loadingEffect.setPosition(progressBar.getBarLeftPosition() - loadingEffect.getWidth() * 0.5f, progressBar.getHeight() * 0.5f);
                } else if (progress > 0.92f) {
                    loadingEffect.remove();
                }
            }
        }
    }

    private boolean isLoadComplete() {
        // All four must hold: no pending ad wait or its timer has run out, assets fully loaded,
        // first-load setup not yet done, and the bar either absent or at its full value.
        return ((!adsPending || fadeTimer <= 0) && assetManager.getProgress() >= 1f && !loaded && (progressBar == null || progressBar.getValue() >= 1.0f));
    }


    public void updateProgress(float percent){
        if(progressBar != null)
            progressBar.changeValue(percent, ProgressBarOfDeath.TIME_ANIM);
    }

    @Override
    public void onScreenExit() {
        if(backgroundTexture != null)
            backgroundTexture.dispose();
        super.onScreenExit();
    }

    public void showAds(){
        // The first call only sets the flag; act calls again on the next frame, and that second
        // call runs afterAdsShown.
        if(!adsShown){
            adsShown = true;
        }else{
            afterAdsShown();
        }

    }
    @Override
    public void afterAdsShown(){
        // Marking the screen loaded first stops act from reaching this path again.
        loaded = true;
        assets.firstLoad();
        game.assets.setFontsAndSounds();
        game.assets.setResourcesMainMenu();
        Resources.getInstance().getPackage("SharedPackage").set();
        game.trackTiming("loading", System.currentTimeMillis() - startTime, "loading_assets", "first_load");
        BaseGame.instance.activityHandler.afterFirstLoading();
    }
}
