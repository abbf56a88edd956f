/*
 * Runs the gameplay overlay as a scene2d Stage tied to one AbstractGame. It holds the top HUD
 * bars, score, progress and coins, the pause window, a resume countdown, coin-offer and tutorial
 * popups, and three touch lanes with particle effects. The constructor builds the HUD and pause
 * widgets and ends by calling setPause, which starts the countdown when the game reports paused.
 * putPressdowns must build the lanes before the countdown ends or act runs unpaused, since both
 * read the per-lane arrays. Each frame act advances actions, then, while unpaused, syncs bars,
 * star and ray modes, effects and coins, and polls touches.
 */
package com.gallenor.screens.rockhero2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.gallenor.Config;
import com.gallenor.RockHeroAssets;
import com.gallenor.enums.enumScreensRockHero;
import com.gallenor.game.LabelSetting;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;
import com.gallenor.game.windows.elements.CoinCounter;
import com.gallenor.game.windows.elements.PopupDialog;
import com.gallenor.game.windows.elements.SegmentedBar;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.ParticleFactory;
import com.selrotra.engine.ParticleActor;
import com.selrotra.engine.Scr;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.PRESSDOWN;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumComboLbl;
import com.selrotra.enums.enumGraphicQuality;
import com.selrotra.enums.enumIntegerSettings;
import com.selrotra.game.Combo;
import com.selrotra.game.UIAutomation;
import com.selrotra.game.windows.elements.PercentBarUp;
import com.selrotra.game.windows.elements.ScaleButtonAction;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.ProgressBarOfDeath;
import com.selrotra.scene2d.ShadowLabel;
import com.selrotra.screens.AbstractGame;

public class UI extends Stage implements UIAutomation {

    /* Const and Attrs */
    public static final int MAX_PRESSDOWNS = 3;
    /**
     * Lane buttons sit this fraction of the screen height above the bottom, e.g. a 1280 px tall
     * screen gives 2.56 px.
     */
    public final static float BUTTON_Y_OFFSET = 0.002f;
    /**
     * Countdown images; startPauseAnimation shows index 2 first, then 1, then 0.
     */
    SpriteDrawable [] numberDrawables;
    private Sprite[] buttonPressedSprites;
    /**
     * Captured once at construction; setupPressdown and clearHittingLargeNote branch on it, while
     * the lane draw override and updateEffects read BaseConfig.graphicsConf on every call.
     */
    private final enumGraphicQuality graphicsQuality;
    /**
     * Built only when the song has stars, otherwise null, which reload checks before touching it.
     */
    public SegmentedBar starBar;
    /**
     * Holds the top HUD actors so they are added to the stage as one actor and share one draw
     * order slot.
     */
    protected Group hudGroup;
    public Image
        imgTopHudBack;
    final ProgressBarOfDeath
            maniaBar;
    public ImageButton
            btnPause;
    /**
     * Resting Y of the pause button, centred on the HUD image; hidePauseWindow slides the button
     * back here after activatePauseWindow moved it up.
     */
    private final float pauseButtonY;
    /**
     * The button's normal listener; activatePauseWindow swaps it for a temporary one and
     * hidePauseWindow puts it back.
     */
    private EventListener pauseButtonListener;
    public Image
            imgPauseBackground,
            imgPauseWindow;
    public ImageButton
            btnBack,
            btnMenu,
            btnReplay,
            btnSlowmo,
            btnExplode;
    private final Image
            gameHudImage;
    private final Label scoreLabel;
    private final ShadowLabel scoreValueLabel;
    private final Label progressLabel;
    public Label pauseWindowTitle;
    public Image [] imgPressdown, imgButtonPressed;
    /**
     * Per-lane burst effects, drawn by the lane button images and advanced in updateEffects.
     */
    public ParticleEffect [] noteSpecialHit, noteHit, noteHitRay, noteHitRayFlipped;
    ParticleActor[] largeNoteSpecialActors;
    public boolean [] isNoteHitRayFlipped;
    /**
     * True while the resume countdown runs; setPause and the pause button's click both do nothing
     * while it is set.
     */
    public boolean showingCounter;
    /**
     * Per-lane flags that gate drawing and updating of the hit burst, ray and large-note effects.
     */
    public boolean [] showHit, showRay, showEffect    ;
    /**
     * Hit-burst effect paths per lane, picked in putPressdowns through the game's button effect
     * index.
     */
    private String [] particlePaths       ;
    /**
     * Large-note effect paths per lane, read only by setupPressdown; putPressdowns sets this to
     * null once the lanes exist.
     */
    private String [] largeParticlePaths  ;

    public float timeToPauseOff;
    /**
     * Effect actors per lane for a held large note and for its release, added to the stage as
     * actors in setupPressdown and putPressdowns.
     */
    ParticleActor [] largeNoteActors,   largeNoteReleaseActors  ;
    /**
     * Start time in milliseconds and seconds left at pause; together they let a paused special
     * mode resume with only the time it still had.
     */
    private long specialModeStartTime, specialModeSecondsLeft;
    /**
     * Per-lane hit circles handed to the game's collision checks.
     */
    public Circle [] touchCircle;
    private Vector2 [] pressdownPositions;
    /**
     * Reused by act for unprojecting pointer positions, so no vector is allocated per frame.
     */
    private Vector3 touchPoint;      //For touch
    public Image
            imgBackBlack;
    boolean
            isFirstPlay;

    public ParticleEffect [] largeNoteStarHitting;
    public ParticleEffect [] noteStarHit;
    public boolean [] showStarHit, showStarHitCont;
    /**
     * Set when a lane's release effect starts; updateEffects clears it once that effect completes.
     */
    protected boolean [] releaseEffectShowing;
    Image pauseCountdownImage;
    Runnable pauseAction, menuAction, replayAction;
    /**
     * While true, each countdown step adds a third to mania and the countdown ends by setting it
     * to 1; the first countdown clears it and reload sets it again.
     */
    boolean maniaAddEnabled;
    /**
     * Per-lane flag for a held large note, sized by the PRESSDOWN count; clearHittingLargeNote
     * ends it.
     */
    public boolean [] hittingLargeNote;
    private ResourcePackage assets;
    /**
     * Last song position written to the label; the -1 start makes the first act call write the
     * text.
     */
    private int lastSongPosition = -1;
    /**
     * Per-lane touch state written by the lane listeners and setPressingButton.
     */
    protected boolean [] pressingButtons;
    /**
     * Lane most recently entered by a pointer while unpaused.
     */
    int lastPressedIndex;

    AbstractGame game;
    private final Combo combo;
    /**
     * False in tutorial mode, which turns off the multi-touch polling in act; the lane listeners
     * still react to touches.
     */
    private boolean inputEnabled;
    /**
     * True while the star bar takes part in updates; updateStarBar clears it once all stars have
     * spawned and the bar is short of full.
     */
    boolean hasStarBar;

    /**
     * Builds the HUD, popups and pause widgets and ends with setPause, so a paused game opens with
     * the resume countdown. Lane widgets are not built here; putPressdowns does that.
     */
    public UI(final AbstractGame game) {

        super(BaseAssets.makeViewport());
        this.game = game;

        // Shared by the pause button, the pause window's back button and the coin offer's close
        // sequence; coins are refreshed before the game's pause call.
        pauseAction = new Runnable() {
            @Override
            public void run() {
                updateCoinCounter();
                game.setPause();
            }
        };
        // Ends the game and picks the next screen by mode; any other mode leaves the click without
        // effect.
        menuAction = new Runnable() {
            @Override
            public void run() {
                switch (BaseGame.instance.getActualMode()) {
                    case FROMPHONE:
                        game.end();
                        BaseGame.instance.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
                        break;
                    case CLASSIC:
                        game.end();
                        BaseGame.instance.setActualScreen(Screens.CLASSIC_MUSIC_SELECTION);
                        break;
                    case TUTORIAL:
                        game.end();
                        if(isFirstPlay){
                            BaseGame.instance.setActualScreen(Screens.MODE_SELECTION);
                        }else{
                            BaseGame.instance.setActualScreen(Screens.MENU);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        replayAction = new Runnable() {
            @Override
            public void run() {
                // Logs the restart with the song name before restarting the game.
                BaseGame.instance.trackEvent("gameplay", "song_restarted", "name", BaseConfig.actualSong.name);
                game.restart();
            }
        };

        isFirstPlay = BaseConfig.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES)==0;

        assets = Resources.getInstance().getPackage("GamePackage");

        pressdownPositions = new Vector2[MAX_PRESSDOWNS];

        largeParticlePaths = new String[MAX_PRESSDOWNS];
        particlePaths = new String[MAX_PRESSDOWNS] ;


        // Touch
        touchPoint = new Vector3();
        pressingButtons = new boolean [MAX_PRESSDOWNS];
        releaseEffectShowing = new boolean[MAX_PRESSDOWNS];

        hudGroup = new Group();

        //Number drawables array
        numberDrawables = assets.get("imgNumber", SpriteDrawable[].class);
        buttonPressedSprites = assets.get("sprButtonPressed", Sprite[].class);


        // Hit circle radius is 35% of a third of the screen width, e.g. 720 px wide gives 240 *
        // 0.35 = 84 px; it is stored globally and used in setupPressdown.
        BaseConfig.circleRadius = (int) (BaseConfig.screenWidth/ 3f * 0.35f);


        maniaAddEnabled = true;


        graphicsQuality = BaseConfig.graphicsConf;


        // Marks the game paused so the setPause call at the end of this constructor starts the
        // countdown instead of letting play begin at once.
        game.setPauseValue(true);
        combo = new Combo();
        combo.setX(BaseConfig.screenWidth*0.14f);
        combo.setY(BaseConfig.screenHeight*0.723f);
        // The combo starts transparent; setTimingText makes it visible and fades it per hit.
        combo.getColor().a = 0;

        putComboAndTiming();


        inputEnabled =  BaseGame.getInstance().getActualMode() != GameModes.TUTORIAL;

        // tutorialPopup exists only in tutorial mode, so showTutorialExitPopup needs that mode.
        if(BaseGame.instance.getActualMode() == GameModes.TUTORIAL){
            setupTutorialPopup();
        }



        // The bar starts at the high Y; updateStarBar slides it between the two Y values set here.
        if(game.getTotalStars()>0){
            hasStarBar = true;
            Sprite star = assets.get("specialModeCounterItem", Sprite.class);
            Sprite specialModeBack = assets.get("specialModeBarBackground", Sprite.class);
            starBar = new SegmentedBar(star, specialModeBack,3,12f,  star.getWidth() * 0.815f,2);
            // These replace the declared defaults of 0.8 and 0.7 screen heights, because field
            // initialisers run before this constructor body.
            starBarHighY = BaseConfig.screenHeight*0.9f;
            starBarLowY = BaseConfig.screenHeight*0.78f;
            starBar.setPosition(0, starBarHighY);
            hudGroup.addActor(starBar);
        }

        imgTopHudBack = new Image(assets.get("hudTopFrame", Sprite.class));
        imgTopHudBack.setY(BaseConfig.screenHeight * 0.83f);
        hudGroup.addActor(imgTopHudBack);
        maniaBar = new ProgressBarOfDeath(
                assets.get("maniaBarBorder", Sprite.class),
                assets.get("maniaBarRed", Sprite.class),
                Scr.getX(3), Scr.getY(0));
        maniaBar.setOrigin(maniaBar.getWidth()/2,maniaBar.getHeight()/2);
        maniaBar.setX(BaseConfig.screenWidth * 0.016f);
        // The bar sits 15% of the top frame's height above the frame bottom.
        maniaBar.setY(imgTopHudBack.getY()+imgTopHudBack.getHeight()*0.15f);
        maniaBar.setSmoothMode(true);
        // A duration of 0 sets the starting mania without an animation.
        maniaBar.changeValue(game.getMania(), 0);
        hudGroup.addActor(maniaBar);
        LanguageManager languageManager = LanguageManager.getInstance();
        // The localized message gets the coin amount formatted into it.
        coinOfferPopup = new PopupDialog(String.format(languageManager.getString("needMoreCoins"),Config.COIN_OFFER_VALUE), languageManager.getString("btnAccept"), languageManager.getString("btnCancel"));
        // Starts at a 0.1 scale so showCoinOffer can grow it to 1 with a bounce.
        coinOfferPopup.setScale(0.1f);
        coinOfferPopup.setPosition((BaseConfig.screenWidth - coinOfferPopup.getWidth())*0.5f,
                (BaseConfig.screenHeight - coinOfferPopup.getHeight())*0.5f);
        coinOfferPopup.setOrigin(Align.center);

        coinOfferOkAction = new Runnable() {
            @Override
            public void run() {
                // Closing fades for 0.15 s, snaps scale back to 0.1 and position to centre so the
                // next showing starts alike, runs pauseAction and detaches the popup, which makes
                // isShowingCoinOffer false.
                coinOfferPopup.addAction(sequence(
                        Actions.fadeOut(0.15f),
                        Actions.scaleTo(0.1f, 0.1f),
                        Actions.moveTo((BaseConfig.screenWidth - coinOfferPopup.getWidth())*0.5f, (BaseConfig.screenHeight - coinOfferPopup.getHeight())*0.5f),
                        Actions.run(pauseAction),
                        Actions.removeActor()
                ));
                // Of the two close paths, only this one asks for the coin-offer video ad.
                BaseGame.instance.activityHandler.showCoinOfferVideoAd();

            }
        };
        coinOfferCancelAction = new Runnable() {
            @Override
            public void run() {
                coinOfferPopup.addAction(sequence(
                        Actions.fadeOut(0.15f),
                        Actions.scaleTo(0.1f, 0.1f),
                        Actions.moveTo((BaseConfig.screenWidth - coinOfferPopup.getWidth())*0.5f, (BaseConfig.screenHeight - coinOfferPopup.getHeight())*0.5f),
                        Actions.run(pauseAction),
                        Actions.removeActor()
                ));
            }
        };
        coinOfferPopup.setCancelCallback(coinOfferOkAction);
        coinOfferPopup.setAcceptCallback(coinOfferCancelAction);

        coinCounter = new CoinCounter();
        // Right-aligned under the top frame with a 2 px gap.
        coinCounter.setPosition(BaseConfig.screenWidth - coinCounter.getWidth(),imgTopHudBack.getY()-coinCounter.getHeight() - 2f);
        coinCounter.setOrigin(Align.right);

        coinCounter.setCoins(Config.getCoins());

        hudGroup.addActor(coinCounter);
        //<editor-fold desc="COIN LISTENER">
        coinCounter.addListener(new ClickListener(){
             @Override
             public void clicked(InputEvent event, float x, float y) {
                 // Taps are ignored while the counter's own bounce runs or the game is paused, so
                 // repeated taps cannot open the offer twice.
                 if(!(coinCounter.getActions().size>0) && !game.isOnPause()) {


                     RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(), BaseConfig.soundsVolume);
                     coinCounter.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1f,1f,0.2f)));
                     // The popup callbacks are bound again before each showing.
                     coinOfferPopup.setCancelCallback(coinOfferOkAction);
                     coinOfferPopup.setAcceptCallback(coinOfferCancelAction);

                     // Without an available ad the offer stays closed and only a toast appears.
                     if (BaseGame.getInstance().canShowAds()) {
                         showCoinOffer();
                     } else {
                         BaseGame.getInstance().getActivityHandler().showToast(LanguageManager.getInstance().getString("no-ads-available"));
                     }

                 }
             }

        });
        //</editor-fold>

        gameHudImage = new Image(assets.get("gameHud", Sprite.class));
        gameHudImage.setOrigin(gameHudImage.getWidth()/2,gameHudImage.getHeight()/2);
        // Centred with a slight right shift: 0.54 of the free width instead of 0.5.
        gameHudImage.setX((BaseConfig.screenWidth-gameHudImage.getWidth())*0.54f);
        // The HUD image overlaps the top of the mania bar by 5 px.
        gameHudImage.setY(maniaBar.getY()+maniaBar.getHeight()-5f);
        hudGroup.addActor(gameHudImage);

        //Score text
        scoreLabel = new Label(LanguageManager.getInstance().getString("Score") + ":", assets.get("reklameBold26", Label.LabelStyle.class));
        scoreLabel.setOriginY(scoreLabel.getHeight()/2);
        scoreLabel.setAlignment(Align.left,Align.bottom);
        scoreLabel.setX(0);
        scoreLabel.setY(0);

        float gameScoreLabelX = 0;
        float gameScoreLabelY = 0;

        // Default score label height: 32% of the HUD image height above its bottom.
        float scoreReference = gameHudImage.getHeight() * 0.32f;
        float factorOfFinalPosition = 0.605f;
        // An optional label setting scales the font and shifts the label by its u and v values,
        // added to the default position.
        if(RockHero2LabelSettings.getInstance().hasSetting("game_score")){
            LabelSetting labelSetting = RockHero2LabelSettings.getInstance().getSetting("game_score");
            scoreLabel.setFontScaleX(labelSetting.scaleX);
            scoreLabel.setFontScaleY(labelSetting.scaleY);

            gameScoreLabelX = labelSetting.u;
            gameScoreLabelY = labelSetting.v;
        }
        scoreLabel.setPosition(gameHudImage.getX() + gameScoreLabelX+ gameHudImage.getWidth() * 0.1f, gameScoreLabelY+gameHudImage.getY()+scoreReference);

        hudGroup.addActor(scoreLabel);
        //Score value text
        Label.LabelStyle scoreStyle = new Label.LabelStyle();
        scoreStyle.font = assets.get("scoreFont",BitmapFont.class);
        scoreStyle.fontColor = Color.WHITE;
        scoreValueLabel = new ShadowLabel("", scoreStyle, -2,-4);
        scoreValueLabel.setOrigin(Align.right);
        // Right-aligned so a growing score stays anchored near 90% of the HUD image width.
        scoreValueLabel.setX(gameHudImage.getX()+gameHudImage.getWidth() * 0.9f - scoreValueLabel.getWidth());
        scoreValueLabel.setAlignment(Align.right);
        // Placed at 0.605 of the free height, e.g. a 100 px HUD and a 40 px label give 60 * 0.605
        // = 36.3 px above the HUD bottom.
        scoreValueLabel.setY(gameHudImage.getY()+(gameHudImage.getHeight() - scoreValueLabel.getHeight())*factorOfFinalPosition);


        hudGroup.addActor(scoreValueLabel);


        btnPause = new ImageButton(new SpriteDrawable(assets.get("btnPause", Sprite.class)));
        // Centred vertically on the HUD image; kept for hidePauseWindow.
        pauseButtonY = gameHudImage.getY()+gameHudImage.getHeight() * 0.5f - btnPause.getHeight()*0.5f;
        btnPause.setY(pauseButtonY);
        btnPause.setX(BaseConfig.screenWidth * 0.84f);

        pauseButtonListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Pausing needs no running countdown and mania above 0.
                if(!showingCounter && game.getMania()>0){
                    ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), btnPause, pauseAction);
                }

                super.clicked(event, x, y);
            }
        };

        btnPause.addListener(pauseButtonListener);

        progressLabel = new Label("", RockHeroAssets.getInstance().getStyleReklameProgress());
        progressLabel.setX((BaseConfig.screenWidth)*0.11f);
        progressLabel.setY(gameHudImage.getY()+gameHudImage.getHeight()/2f);
        progressLabel.setAlignment(Align.center);

        hudGroup.addActor(progressLabel);
        // The group takes the screen width and the top frame's height.
        hudGroup.setSize(BaseConfig.screenWidth, (imgTopHudBack.getHeight()));

        addActor(hudGroup);

        // The pause widgets must exist before setPause, whose hidePauseWindow removes them;
        // btnPause is added after hudGroup so it draws above the HUD.
        createPauseWindow();
        addActor(btnPause);
        setPause();

    }

    /**
     * Builds the tutorial exit popup without showing it; showTutorialExitPopup adds it to the
     * stage.
     */
    private void setupTutorialPopup() {

        LanguageManager languageManager = LanguageManager.getInstance();
        tutorialPopup = new PopupDialog(languageManager.getString("tutorial-exit-msg"), languageManager.getString("ok"), languageManager.getString("cancel"));
        tutorialPopup.setOrigin(tutorialPopup.getWidth() * 0.5f, tutorialPopup.getHeight() * 0.5f);
        // Scale 0 plus a queued bounce makes it pop in once it acts on the stage.
        tutorialPopup.setScale(0);
        tutorialPopup.addAction(scaleTo(1f, 1f, 0.8f, Interpolation.bounceOut));
        tutorialPopup.setPosition((BaseConfig.screenWidth - tutorialPopup.getWidth()) * 0.5f,
                (BaseConfig.screenHeight - tutorialPopup.getHeight()) * 0.5f);
        // Cancel leaves the tutorial for mode selection on a first play and for the menu
        // otherwise.
        tutorialPopup.setCancelCallback(new Runnable() {
            @Override
            public void run() {
                game.end();
                if(isFirstPlay){
                    BaseGame.instance.setActualScreen(Screens.MODE_SELECTION);
                }else{
                    BaseGame.instance.setActualScreen(Screens.MENU);
                }
            }
        });

        // Accept detaches the popup, re-arms it at scale 0 with a queued bounce for the next
        // showing, and calls game.setPause.
        tutorialPopup.setAcceptCallback(new Runnable() {
            @Override
            public void run() {
                tutorialPopup.addAction(scaleTo(0, 0, 0.2f, Interpolation.linear));
                tutorialPopup.remove();
                tutorialPopup.addAction(scaleTo(1f, 1f, 0.8f, Interpolation.bounceOut));
                tutorialPopup.setScale(0);
                game.setPause();
            }
        });
    }

    /**
     * Opens the pause overlay; each actor is re-added at the end of the stage, so later ones draw
     * above earlier ones and above the HUD.
     */
    public void activatePauseWindow(){

        imgPauseBackground.setVisible(true);
        imgPauseBackground.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
        // Removing and re-adding puts the coin counter last in hudGroup, so it draws above the
        // other HUD actors.
        coinCounter.remove();
        hudGroup.addActor(coinCounter);
        addActor(imgPauseBackground);
        // Re-added after the dim background so the pause button stays above it.
        btnPause.remove();
        addActor(btnPause);
        // Slides the button to 83.2% of the screen height in 0.2 s; the action is kept so the new
        // listener can tell whether the slide is still running.
        final MoveToAction action = Actions.moveTo(btnPause.getX(), BaseConfig.screenHeight * 0.832f, 0.2f);
        btnPause.addAction(action   );
        // While the slide runs, clicks are ignored; after it, a click resets the button, plays the
        // sound, bounces it and then runs pauseAction.
        btnPause.removeListener(pauseButtonListener);
        btnPause.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!btnPause.getActions().contains(action, true)) {
                    btnPause.clearActions();
                    btnPause.setScale(1);
                    btnPause.getColor().a = 1;
                    RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(), BaseConfig.soundsVolume);
                    btnPause.addAction(sequence(scaleTo(0.5f, 0.5f, 0.15f), scaleTo(1f, 1f, 0.15f), Actions.run(pauseAction)));
                }
            }
        });
        btnPause.setTouchable(Touchable.enabled);
        imgPauseWindow.setVisible(true);
        addActor(imgPauseWindow);
        pauseWindowTitle.setVisible(true);
        addActor(pauseWindowTitle);
        btnBack.setVisible(true);
        addActor(btnBack);
        btnMenu.setVisible(true);
        addActor(btnMenu);
        btnReplay.setVisible(true);
        addActor(btnReplay);

        // Reports the pause popup as shown.
        BaseGame.instance.activityHandler.screenChanged(enumScreensRockHero.getFromScreen(BaseGame.instance.actualScreen), "PausePopup", true);
    }

    /**
     * Closes the pause overlay and returns the pause button to its HUD role.
     */
    private void hidePauseWindow() {
        imgPauseBackground.remove();
        imgPauseWindow.remove();
        pauseWindowTitle.remove();
        btnPause.remove();
        // This drops the temporary listener installed by activatePauseWindow and the original one,
        // then re-adds the original. Clearing actions and resetting alpha and scale undoes any
        // in-flight press animation and the 0.8 alpha from disablePauseButton, and its disabled
        // touch is enabled again.
        btnPause.clearListeners();
        btnPause.addListener(pauseButtonListener);
        btnPause.setTouchable(Touchable.enabled);
        btnPause.clearActions();
        btnPause.getColor().a = 1;
        btnPause.setScale(1, 1);
        // Slides back to the resting Y in 0.2 s; re-adding below keeps it on top of the stage.
        btnPause.addAction(Actions.moveTo(btnPause.getX(), pauseButtonY, 0.2f));
        btnBack.remove();
        btnMenu.remove();
        btnReplay.remove();
        addActor(btnPause);
        // Reports the pause popup as hidden.
        BaseGame.instance.activityHandler.screenChanged(enumScreensRockHero.getFromScreen(BaseGame.instance.actualScreen), "PausePopup", false);
    }

    /**
     * Builds the pause window widgets hidden and off the stage; activatePauseWindow adds and shows
     * them.
     */
    private void createPauseWindow() {
        imgPauseBackground = new Image(assets.get("bg-transparency", Sprite.class));
        // Half alpha dims the game behind the window.
        imgPauseBackground.getColor().a = 0.5f;
        imgPauseBackground.setVisible(false);

        imgPauseWindow = new Image(new SpriteDrawable(assets.get("bg-popup-coins", Sprite.class)));
        imgPauseWindow.setScale(0.9f);
        // Centred with the scaled size, since setScale does not change getWidth or getHeight.
        imgPauseWindow.setX(BaseConfig.screenWidth*0.5f - (imgPauseWindow.getWidth() * imgPauseWindow.getScaleX()) / 2f);
        imgPauseWindow.setY(BaseConfig.screenHeight*0.5f - (imgPauseWindow.getHeight() * imgPauseWindow.getScaleY()) / 2f);
        imgPauseWindow.setVisible(false);

        float pauseTitleOffset = 0f;
        if(RockHero2LabelSettings.getInstance().hasSetting("game_pausetitle")) {
            LabelSetting labelSetting = RockHero2LabelSettings.getInstance().getSetting("game_pausetitle");
            pauseTitleOffset = labelSetting.v;
        }
        pauseWindowTitle = new Label(LanguageManager.getInstance().getString("pauseTitle"), assets.get("titleStyle", Label.LabelStyle.class));
        pauseWindowTitle.setAlignment(Align.center);
        pauseWindowTitle.setX(imgPauseWindow.getX() + imgPauseWindow.getWidth()*imgPauseWindow.getScaleX() / 2f - pauseWindowTitle.getWidth() / 2f);
        // The title sits at 67% of the window's unscaled height plus the optional setting offset.
        pauseWindowTitle.setY(pauseTitleOffset+(imgPauseWindow.getY() + imgPauseWindow.getHeight() * 0.67f));
        pauseWindowTitle.setVisible(false);

        btnBack = new ImageButton(new SpriteDrawable(assets.get("btnBack", Sprite.class)));
        btnBack.setTransform(true);
        btnBack.setOrigin(btnBack.getWidth()/2, btnBack.getHeight()/2);
        // This X is replaced at the end of the method once btnMenu is placed.
        btnBack.setX(imgPauseWindow.getX() + (imgPauseWindow.getWidth()*imgPauseWindow.getScaleX() / 2f) - btnBack.getWidth() * 0.5f - (btnBack.getWidth() * 0.6f));
        btnBack.setY(imgPauseWindow.getY() + imgPauseWindow.getHeight() * 0.17f);
        btnBack.setVisible(false);
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButtonTouched(), btnBack, pauseAction);
                super.clicked(event, x, y);
            }
        });

        btnMenu = new ImageButton(new SpriteDrawable(assets.get("btnMenu", Sprite.class)));
        btnMenu.setTransform(true);
        btnMenu.setOrigin(btnMenu.getWidth()/2, btnMenu.getHeight()/2);
        btnMenu.setX(imgPauseWindow.getX() + (imgPauseWindow.getWidth()*imgPauseWindow.getScaleX() / 2f) - (btnMenu.getWidth()*0.5f));
        btnMenu.setY(imgPauseWindow.getY() + imgPauseWindow.getHeight() * 0.17f);
        btnMenu.setVisible(false);
        btnMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButtonTouched(), btnMenu, menuAction);
                super.clicked(event, x, y);
            }
        });

        btnReplay = new ImageButton(new SpriteDrawable(assets.get("btnReplay", Sprite.class)));
        btnReplay.setTransform(true);
        // Replay is sized from btnMenu: 95% of its width and its height times its Y scale.
        btnReplay.setSize(btnMenu.getWidth() * 0.95f, btnMenu.getHeight() * btnMenu.getScaleY());
        btnReplay.setOrigin(btnReplay.getWidth()/2, btnReplay.getHeight()/2);
        btnReplay.setY(imgPauseWindow.getY() + imgPauseWindow.getHeight() * 0.17f);
        btnReplay.setVisible(false);
        btnReplay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButtonTouched(), btnReplay, replayAction);
                super.clicked(event, x, y);
            }
        });

        // Back and replay flank the centred menu button with 5 px gaps on each side.
        btnBack.setX(btnMenu.getX()-btnBack.getWidth()-5f);
        btnReplay.setX(btnMenu.getX()+btnMenu.getWidth()+5f);
    }

    public void startStarComboEffect() {

    }

    boolean starBarShown;

    /**
     * Field defaults, replaced in the constructor when the star bar is built.
     */
    private float starBarLowY = BaseConfig.screenHeight*0.7f;
    private float starBarHighY = BaseConfig.screenHeight*0.8f;
    /**
     * True while a full star bar drains during special mode.
     */
    boolean starBarDraining;

    /**
     * Runs star bar and ray mode logic each unpaused frame. Of the three slide branches only the
     * first match runs; the drain and start checks below then run on the same frame.
     */
    private void updateStarBar(float delta) {
        float starBarValue = game.getStarBarValue();
        if(hasStarBar){
            // Once all stars have spawned and the bar is not full and not draining, it slides up
            // and hasStarBar turns false on arrival, which stops every later star bar update.
            if(game.getTotalSpawnedStars()>=game.getTotalStars() && game.getStarBarValue()<1 && !starBarDraining){


                starBar.addAction(Actions.sequence(Actions.moveTo(starBar.getX(), starBarHighY, 0.4f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hasStarBar = false;
                    }
                })));
            }else if(starBarValue<=0) {
                // An empty bar slides up, and shown and draining both clear when the move ends.
                starBar.addAction(Actions.sequence(Actions.moveTo(starBar.getX(), starBarHighY, 0.4f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        starBarShown = false;
                        starBarDraining = false;
                    }
                })));
            }else if(starBarValue>0 && !starBarShown){
                starBar.addAction(Actions.sequence(Actions.moveTo(starBar.getX(), starBarLowY, 0.4f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        starBarShown = true;
                    }
                })));
            }

            if(starBarDraining){
                // Drains 0.11111111 per second, so a full bar empties in about 9 s; the value is
                // clamped at 0 and draining stops.
                game.setStarBarValue(starBarValue -0.11111111f * delta);
                if(game.getStarBarValue()<=0){
                    game.setStarBarValue(0);
                    starBarDraining = false;
                }
                // Re-read so the start check below sees the clamped value.
                starBarValue = game.getStarBarValue();
            }
            // A value of 1 or more while the bar's own fill level is at or below 0 starts draining
            // and the special mode timer for the full configured length.
            if(starBar.getFillLevel()<=0 && starBarValue>=1 && !starBarDraining){
                starBarDraining = true;
                startSpecialModeTimer(BaseConfig.SPECIAL_MODE_SECONDS);
            }
        }


        // Ray mode changes only outside special mode; a ray bar at 1 or more starts it.
        if(!game.isOnSpecialMode() && game.getRayBarValue()>=1 && !game.isOnRayMode()){
            game.startRayMode();
        }
        if(!game.isOnSpecialMode() && game.isOnRayMode()){
            // Drains 0.083333336 per second, about 12 s from full, then ray mode ends at 0.
            game.setRayBarValue(game.getRayBarValue()-0.083333336f*delta);
            if(game.getRayBarValue()<=0){
                game.setRayBarValue(0);
                game.setRayMode(false);
            }
        }
    }

    /**
     * Pushes the game's mania and star values into the bars each unpaused frame; the star bar only
     * while active.
     */
    private void updateManiaBars(float delta) {
        maniaBar.changeValue(game.getMania(), ProgressBarOfDeath.TIME_ANIM - delta);

        if (hasStarBar) starBar.setFillLevel(game.getStarBarValue(), PercentBarUp.TIME_ANIM - delta);

    }

    @Override
    public void act(float delta) {

        // Runs first so actions keep playing while paused; the countdown, bar slides and popups
        // depend on it.
        super.act(delta);
        if(!game.isOnPause()) {
            updateManiaBars(delta);

            updateStarBar(delta);

            updateEffects(delta);

            updateCoinCounter();

        }
        // The score text is refreshed every frame, paused or not.
        scoreValueLabel.setText(String.valueOf(game.getScore()));

        // The progress text is rebuilt only when the position changes, e.g. 41 to 42 gives "42%".
        if(lastSongPosition != game.getSongPosition()){
            lastSongPosition = game.getSongPosition();
            progressLabel.setText(String.valueOf(game.getSongPosition())+"%");
        }

        //Check if user hits the screen
        int currentDownPressedLoopIndex = -1;
        // Polls up to three pointers; skipped in tutorial mode, while paused and after game over.
        if (inputEnabled && !game.isOnPause() && !game.isGameOver()) {
            for (int i = 0; i < MAX_PRESSDOWNS; i++) {
                if (Gdx.input.isTouched(i)) {
                    touchPoint.x = Gdx.input.getX(i);
                    touchPoint.y = Gdx.input.getY(i);
                    // unproject turns screen coordinates, with y going down, into stage
                    // coordinates with y going up.
                    getCamera().unproject(touchPoint);
                    // Only touches in the lower half of the screen count.
                    if (touchPoint.y >0&& touchPoint.y < BaseConfig.screenHeight * 0.5f) {
                        for (int j = 0; j < MAX_PRESSDOWNS; j++) {
                            Image img = imgPressdown[j];
                            // The lane is chosen by x alone: each lane whose button spans the
                            // touch x gets a connected-note check; a result other than -1 or 3
                            // hides that lane's pressed image.
                            if (img.getX() < touchPoint.x && touchPoint.x < (img.getX() + img.getWidth())) {
                                currentDownPressedLoopIndex = game.checkConnectedNoteCollision(touchCircle[j], j);

                                if (currentDownPressedLoopIndex != -1 && currentDownPressedLoopIndex != 3) {
                                    hideButtonPressed(currentDownPressedLoopIndex);
                                }
                            }
                        }
                    }
                }
            }

        }
        // With no touch, or when the last check in the loop returned 3, all pressed images hide;
        // only the last check counts, as each one overwrites the variable.
        if (!Gdx.input.isTouched() || currentDownPressedLoopIndex == 3) {
            hideButtonPressed(0);
            hideButtonPressed(1);
            hideButtonPressed(2);
        }
    }


    //Setting properties of comboText

    public void setTimingText(enumComboLbl timing){
        // The combo appears only from the third hit in a row or on a miss; clearing actions
        // restarts the 0.6 s fade from full alpha.
        if(game.getComboHits()>=3 || timing == enumComboLbl.MISS ){
            combo.getActions().clear();
            combo.getColor().a = 1f;
            combo.setTiming(timing);
            combo.setComboHits(game.getComboHits());
            combo.addAction(fadeOut(0.6f));
        }
    }

    /**
     * Builds the three lanes once, after the constructor. Order matters: positions and effect
     * paths first, then setupPressdown, then the ray effects that read the buttons.
     */
    public void putPressdowns() {
        imgPressdown = new Image[MAX_PRESSDOWNS];
        imgButtonPressed = new Image[MAX_PRESSDOWNS];
        touchCircle = new Circle[MAX_PRESSDOWNS];
        noteStarHit = new ParticleEffect[MAX_PRESSDOWNS];

        noteHitRay = new ParticleEffect[MAX_PRESSDOWNS];
        largeNoteStarHitting = new ParticleEffect[MAX_PRESSDOWNS];
        noteHit = new ParticleEffect[MAX_PRESSDOWNS];
        largeNoteSpecialActors = new ParticleActor[MAX_PRESSDOWNS];
        noteSpecialHit = new ParticleEffect[MAX_PRESSDOWNS];

        showStarHit = new boolean[MAX_PRESSDOWNS];
        showStarHitCont = new boolean[MAX_PRESSDOWNS];
        showEffect = new boolean[MAX_PRESSDOWNS];
        showHit = new boolean[MAX_PRESSDOWNS];
        hittingLargeNote = new boolean[PRESSDOWN.values().length];

        largeNoteActors = new ParticleActor[MAX_PRESSDOWNS];
        largeNoteReleaseActors = new ParticleActor[MAX_PRESSDOWNS];

        // X comes from the configured lane positions; every lane shares the same Y offset.
        pressdownPositions[PRESSDOWN.RED.value] = new Vector2();
        pressdownPositions[PRESSDOWN.RED.value].x = BaseConfig.PressdownPosition[PRESSDOWN.RED.value];
        pressdownPositions[PRESSDOWN.RED.value].y = BaseConfig.screenHeight * BUTTON_Y_OFFSET;

        pressdownPositions[PRESSDOWN.GREEN.value] = new Vector2();
        pressdownPositions[PRESSDOWN.GREEN.value].x = BaseConfig.PressdownPosition[PRESSDOWN.GREEN.value];
        pressdownPositions[PRESSDOWN.GREEN.value].y = BaseConfig.screenHeight * BUTTON_Y_OFFSET;

        pressdownPositions[PRESSDOWN.BLUE.value] = new Vector2();
        pressdownPositions[PRESSDOWN.BLUE.value].x = BaseConfig.PressdownPosition[PRESSDOWN.BLUE.value];
        pressdownPositions[PRESSDOWN.BLUE.value].y   = BaseConfig.screenHeight * BUTTON_Y_OFFSET;

        // The game's per-lane effect index picks from the factory's path arrays, e.g. index 2
        // takes element 2.
        String[] buttonFullPaths  = ParticleFactory.getInstance().getButtonParticlePaths();
        String[] largeButtonFullPaths = ParticleFactory.getInstance().getButtonLargeParticlePaths();
        largeParticlePaths[PRESSDOWN.RED.value]   = largeButtonFullPaths[game.getButtonEffectIndex(PRESSDOWN.RED.value)];
        largeParticlePaths[PRESSDOWN.GREEN.value] = largeButtonFullPaths[game.getButtonEffectIndex(PRESSDOWN.GREEN.value)];
        largeParticlePaths[PRESSDOWN.BLUE.value]  = largeButtonFullPaths[game.getButtonEffectIndex(PRESSDOWN.BLUE.value)];
        particlePaths[PRESSDOWN.RED.value]        = buttonFullPaths[game.getButtonEffectIndex(PRESSDOWN.RED.value)];
        particlePaths[PRESSDOWN.GREEN.value]      = buttonFullPaths[game.getButtonEffectIndex(PRESSDOWN.GREEN.value)];
        particlePaths[PRESSDOWN.BLUE.value]       = buttonFullPaths[game.getButtonEffectIndex(PRESSDOWN.BLUE.value)];

        // The button sprite for each lane comes from the game's image index.
        Sprite[] buttons = game.getButtons();
        setupPressdown(PRESSDOWN.RED.value,buttons[game.getButtonImageIndex(PRESSDOWN.RED.value)]);
        setupPressdown(PRESSDOWN.GREEN.value,buttons[game.getButtonImageIndex(PRESSDOWN.GREEN.value)]);
        setupPressdown(PRESSDOWN.BLUE.value,buttons[game.getButtonImageIndex(PRESSDOWN.BLUE.value)]);

        createRayEffects();


        // Placed relative to the pressed image's size only; clearHittingLargeNote moves it onto
        // the pressed image centre before showing it.
        largeNoteReleaseActors[PRESSDOWN.RED.value] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleBtnLargeReleased);
        largeNoteReleaseActors[PRESSDOWN.RED.value].setPosition(imgButtonPressed[PRESSDOWN.RED.value].getWidth()/2, imgButtonPressed[PRESSDOWN.RED.value].getHeight()/2);
        largeNoteReleaseActors[PRESSDOWN.RED.value].setColor(game.getLargeNoteReleaseColor(PRESSDOWN.RED.value));

        // Per lane the add order is button, pressed overlay, release effect, so each draws above
        // the one before.
        addActor(imgPressdown[PRESSDOWN.RED.value]);
        addActor(imgButtonPressed[PRESSDOWN.RED.value]);
        addActor(largeNoteReleaseActors[PRESSDOWN.RED.value]);
        largeNoteReleaseActors[PRESSDOWN.RED.value].setVisible(false);

        largeNoteReleaseActors[PRESSDOWN.GREEN.value] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleBtnLargeReleased);
        largeNoteReleaseActors[PRESSDOWN.GREEN.value].setPosition(imgButtonPressed[PRESSDOWN.GREEN.value].getWidth()/2, imgButtonPressed[PRESSDOWN.GREEN.value].getHeight()/2);
        largeNoteReleaseActors[PRESSDOWN.GREEN.value].setColor(game.getLargeNoteReleaseColor(PRESSDOWN.GREEN.value));

        addActor(imgPressdown[PRESSDOWN.GREEN.value]);
        addActor(imgButtonPressed[PRESSDOWN.GREEN.value]);
        addActor(largeNoteReleaseActors[PRESSDOWN.GREEN.value]);
        largeNoteReleaseActors[PRESSDOWN.GREEN.value].setVisible(false);

        largeNoteReleaseActors[PRESSDOWN.BLUE.value] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleBtnLargeReleased);
        largeNoteReleaseActors[PRESSDOWN.BLUE.value].setPosition(imgButtonPressed[PRESSDOWN.BLUE.value].getWidth()/2, imgButtonPressed[PRESSDOWN.BLUE.value].getHeight()/2);
        largeNoteReleaseActors[PRESSDOWN.BLUE.value].setColor(game.getLargeNoteReleaseColor(PRESSDOWN.BLUE.value));

        addActor(imgPressdown[PRESSDOWN.BLUE.value]);
        addActor(imgButtonPressed[PRESSDOWN.BLUE.value]);
        addActor(largeNoteReleaseActors[PRESSDOWN.BLUE.value]);
        largeNoteReleaseActors[PRESSDOWN.BLUE.value].setVisible(false);
        // Needed only while building; after this a second call fails with a NullPointerException
        // on pressdownPositions.
        largeParticlePaths=null;
        pressdownPositions=null;
    }

    /**
     * Builds one lane: a button image that also draws the lane's effects, a pressed overlay, the
     * particle effects, the hit circle and the touch listener. particlePaths, largeParticlePaths,
     * pressdownPositions and the lane arrays must be set first.
     */
    private void setupPressdown(final int index, final Sprite sprite) {
        //CHECKSTYLE:OFF
        imgPressdown[index] = new Image(sprite){
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Effects are drawn inside the button's draw before super.draw, in the same batch;
                // LOW quality draws only the sprite.
                switch (BaseConfig.graphicsConf) {
                    case HIGH:
                    case MEDIUM:
                        // In special mode only the special large-note actor and special burst
                        // show; the normal effects are skipped.
                        if(game.isOnSpecialMode()){
                            if(hittingLargeNote[index]){
                                largeNoteSpecialActors[index].setVisible(true);
                            }
                            if (showHit[index]&&!noteSpecialHit[index].isComplete()) {
                                noteSpecialHit[index].draw(batch);
                            }
                        }else{
                            if(hittingLargeNote[index]){
                                largeNoteActors[index].setVisible(true);
                                if(showStarHitCont[index]){
                                    largeNoteStarHitting[index].draw(batch);
                                }
                            }
                            if(releaseEffectShowing[index] &&!largeNoteReleaseActors[index].getEffect().isComplete()){
                                largeNoteReleaseActors[index].draw(batch, parentAlpha);
                            }

                            // The star hit draws every frame; updateEffects advances it only while
                            // showStarHit is set.
                            noteStarHit[index].draw(batch);
                            if (showHit[index]&&!noteHit[index].isComplete()) {
                                noteHit[index].draw(batch);
                            }
                            if(showRay[index]&&!noteHitRay[index].isComplete()){
                                noteHitRay[index].draw(batch);
                            }
                        }

                        break;
                    case LOW:
                        /* low pack */
                        break;
                    default:
                        break;
                }
                super.draw(batch, parentAlpha);
            }
        };
        //CHECKSTYLE:ON
        imgPressdown[index].setPosition(pressdownPositions[index].x, pressdownPositions[index].y);

        imgButtonPressed[index] = new Image(buttonPressedSprites[index]);
        // First placement, used to position the effects below; the final position is set after the
        // switch.
        imgButtonPressed[index].setPosition(imgPressdown[index].getX()+imgPressdown[index].getWidth()/2 - imgButtonPressed[index].getWidth()/2, imgPressdown[index].getY()+imgPressdown[index].getHeight()/2 - imgButtonPressed[index].getHeight()/2
        + 15);
        imgButtonPressed[index].setVisible(false);
        imgButtonPressed[index].setTouchable(null);

        // Bursts start once here; updateEffects resets each one after it completes.
        noteHit[index] = ParticleFactory.getInstance().createParticle(particlePaths[index]);
        noteHit[index].setPosition(imgButtonPressed[index].getX() + imgButtonPressed[index].getWidth() / 2, imgButtonPressed[index].getY() + imgButtonPressed[index].getHeight() * 0.75f);
        noteHit[index].start();
        noteSpecialHit[index] = ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleSpecialModeBtnNormal);
        noteSpecialHit[index].setPosition(imgButtonPressed[index].getX() + imgButtonPressed[index].getWidth() / 2, imgButtonPressed[index].getY() + imgButtonPressed[index].getHeight() * 0.75f);
        noteSpecialHit[index].start();

        // LOW gets empty ParticleActors so large-note code has non-null actors; the star effects
        // stay null there.
        switch (graphicsQuality) {
            case HIGH:
            case MEDIUM:
                largeNoteActors[index] = ParticleFactory.getInstance().createParticleActor(largeParticlePaths[index]);
                largeNoteActors[index].setPosition(imgButtonPressed[index].getX()+imgButtonPressed[index].getWidth()/2, imgButtonPressed[index].getY()+imgButtonPressed[index].getHeight()/2 + 15);
                largeNoteActors[index].setVisible(false);
                addActor(largeNoteActors[index]);
                noteStarHit[index] = ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleStarEffect);
                noteStarHit[index].setPosition(imgButtonPressed[index].getX()+imgButtonPressed[index].getWidth()/2, imgButtonPressed[index].getY()+imgButtonPressed[index].getHeight()/2 + 15);
                noteStarHit[index].start();

                largeNoteStarHitting[index] = ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleStarEffectContinuos);
                largeNoteStarHitting[index].setPosition(imgButtonPressed[index].getX()+imgButtonPressed[index].getWidth()/2, imgButtonPressed[index].getY()+imgButtonPressed[index].getHeight()/2 + 15);
                largeNoteStarHitting[index].start();
                largeNoteSpecialActors[index] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleSpecialModeBtnLarge);
                largeNoteSpecialActors[index].setPosition(imgButtonPressed[index].getX()+imgButtonPressed[index].getWidth()/2, imgButtonPressed[index].getY()+imgButtonPressed[index].getHeight()/2 + 15);
                largeNoteSpecialActors[index].setVisible(false);
                addActor(largeNoteSpecialActors[index]);
                break;

            case LOW:
                largeNoteActors[index] = new ParticleActor();
                largeNoteSpecialActors[index] = new ParticleActor();
                break;
            default:
                break;
        }

        // Final overlay position: centred with a 1.2 width factor and 0.455, 55% of its height
        // below the button middle; scaleBy then raises the Y scale from 1 to 1.2.
        imgButtonPressed[index].setPosition(imgPressdown[index].getX() + imgPressdown[index].getWidth() * 0.5f - (imgButtonPressed[index].getWidth() * 1.2f) * 0.455f,
                imgPressdown[index].getY() + imgPressdown[index].getHeight() / 2 - (imgButtonPressed[index].getHeight() * 0.55f));
        imgButtonPressed[index].scaleBy(0, 0.2f);

        // Circle centre is the button's centre x and height / 2.2 + 10 above its bottom, e.g. a
        // 200 px button gives 90.9 + 10 = 100.9 px.
        touchCircle[index] = new Circle(imgPressdown[index].getX()+imgPressdown[index].getWidth()/2, imgPressdown[index].getY()+imgPressdown[index].getHeight()/2.2f+10f, BaseConfig.circleRadius);
        // Alpha 0 makes the button sprite transparent while its draw override still renders the
        // effects.
        imgPressdown[index].getColor().a   = 0;

        imgPressdown[index].addListener(new ClickListener() {
            // Returning true makes this listener receive touchUp for the pointer; the pressing
            // flag is set even while paused, but collision is checked only when unpaused.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Circle     circle = touchCircle[index];
                pressingButtons[index] = true;
                if(!game.isOnPause()) {
                    game.checkCollision(circle, index);
                }
                return true;

            }

            // Fires when a pointer slides onto the lane; the game's button image shrinks to 0.9.
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                if(!game.isOnPause()) {
                    lastPressedIndex = index;
                    pressingButtons[index] = true;
                    game.getImagePressdown(index).setScale(0.9f);
                }

            }

            // Lifting or sliding off ends pressing and any held large note, but only while
            // unpaused.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(!game.isOnPause()) {
                    pressingButtons[index] = false;
                    clearHittingLargeNote(index);
                }
                super.touchUp(event, x, y, pointer, button);

            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                if(!game.isOnPause()) {
                    game.getImagePressdown(index).setScale(1);
                    pressingButtons[index] = false;
                    clearHittingLargeNote(index);
                }
            }
        });
    }

    private void hideButtonPressed(int index) {
        imgButtonPressed[index].setVisible(false);
    }

    /**
     * Ends a held large note on one lane; nothing happens unless the lane is held. Above LOW
     * quality the flags clear only when the 0.01 s fade action runs in a later act, so until then
     * the lane still reads as held.
     */
    public void clearHittingLargeNote(final int index){
        if(hittingLargeNote[index]) {
            game.resetLongNotePress(index);
            if (graphicsQuality != enumGraphicQuality.LOW) {
                largeNoteActors[index].addAction(sequence(Actions.fadeOut(0.01f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hittingLargeNote[index] = false;
                        showHit[index] = false;
                        releaseEffectShowing[index] = true;
                        largeNoteReleaseActors[index].setVisible(true);
                        // The release effect is centred on the pressed image before it plays.
                        largeNoteReleaseActors[index].setPosition(imgButtonPressed[index].getX()+imgButtonPressed[index].getWidth()/2, imgButtonPressed[index].getY()+imgButtonPressed[index].getHeight()/2);
                        largeNoteReleaseActors[index].setOrigin(Align.center);
                    }
                }), Actions.visible(false)));
                // The special actor fades over 0.2 s and then hides.
                largeNoteSpecialActors[index].addAction(sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
            }else{
                hittingLargeNote[index] = false;
                showHit[index] = false;
            }

        }
    }

    /**
     * Builds ray effects on HIGH and MEDIUM only; emitter 3 of each effect gets its own position,
     * 40 px below the button top.
     */
    private void createRayEffects() {
        noteHitRay = new ParticleEffect[MAX_PRESSDOWNS];
        noteHitRayFlipped = new ParticleEffect[MAX_PRESSDOWNS];
        showRay = new boolean[MAX_PRESSDOWNS];
        isNoteHitRayFlipped = new boolean[MAX_PRESSDOWNS];

        switch (BaseConfig.graphicsConf) {
            case HIGH:
            case MEDIUM:

                for(int i=0; i<MAX_PRESSDOWNS;i++) {
                    noteHitRay[i] = ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleRay);
                    noteHitRay[i].start();
                }

                noteHitRay[PRESSDOWN.RED.value].setPosition(imgPressdown[PRESSDOWN.RED.value].getX()+imgPressdown[PRESSDOWN.RED.value].getWidth()/2, imgPressdown[PRESSDOWN.RED.value].getY() + imgPressdown[PRESSDOWN.RED.value].getHeight());
                ParticleEmitter rayEmitter = noteHitRay[PRESSDOWN.RED.value].getEmitters().get(3);
                rayEmitter.setPosition(imgPressdown[PRESSDOWN.RED.value].getX()+imgPressdown[PRESSDOWN.RED.value].getWidth()/2, imgPressdown[PRESSDOWN.RED.value].getY() + imgPressdown[PRESSDOWN.RED.value].getHeight()-40);

                noteHitRay[PRESSDOWN.GREEN.value].setPosition(imgPressdown[PRESSDOWN.GREEN.value].getX()+imgPressdown[PRESSDOWN.GREEN.value].getWidth()/2, imgPressdown[PRESSDOWN.GREEN.value].getY() + imgPressdown[PRESSDOWN.GREEN.value].getHeight()-40);
                // The copy is made before flipping, so the green lane keeps an unflipped and a
                // flipped version; red and blue have no flipped entry.
                noteHitRayFlipped[PRESSDOWN.GREEN.value] = new ParticleEffect(noteHitRay[PRESSDOWN.GREEN.value]);
                noteHitRayFlipped[PRESSDOWN.GREEN.value].setPosition(imgPressdown[PRESSDOWN.GREEN.value].getX()+imgPressdown[PRESSDOWN.GREEN.value].getWidth()/2, imgPressdown[PRESSDOWN.GREEN.value].getY() + imgPressdown[PRESSDOWN.GREEN.value].getHeight());
                rayEmitter = noteHitRayFlipped[PRESSDOWN.GREEN.value].getEmitters().get(3);
                rayEmitter.setPosition(imgPressdown[PRESSDOWN.GREEN.value].getX()-68, imgPressdown[PRESSDOWN.GREEN.value].getY() + imgPressdown[PRESSDOWN.GREEN.value].getHeight()-40);
                rayEmitter.setFlip(true, false);
                // Started on its own, since the copy is not started with the original.
                noteHitRayFlipped[PRESSDOWN.GREEN.value].start();

                noteHitRay[PRESSDOWN.BLUE.value].setPosition(imgPressdown[PRESSDOWN.BLUE.value].getX()+imgPressdown[PRESSDOWN.BLUE.value].getWidth()/2, imgPressdown[PRESSDOWN.BLUE.value].getY() + imgPressdown[PRESSDOWN.BLUE.value].getHeight());
                rayEmitter = noteHitRay[PRESSDOWN.BLUE.value].getEmitters().get(3);
                rayEmitter.setPosition(imgPressdown[PRESSDOWN.BLUE.value].getX()-imgPressdown[PRESSDOWN.BLUE.value].getWidth()/2+10, imgPressdown[PRESSDOWN.BLUE.value].getY() + imgPressdown[PRESSDOWN.BLUE.value].getHeight()-40);
                rayEmitter.setFlip(true, false);

                break;
            case LOW:
                break;
            default:
                break;
        }


    }

    /**
     * Adds the combo and the countdown image; the image starts with drawable 2, hidden, with a
     * centred origin so the countdown's scale pulses stay around its middle.
     */
    public void putComboAndTiming() {
        addActor(combo);
        pauseCountdownImage = new Image(numberDrawables[2]);
        pauseCountdownImage.setX(BaseConfig.screenWidth*0.39f);
        pauseCountdownImage.setY(BaseConfig.screenHeight*0.5f);
        pauseCountdownImage.setVisible(false);
        addActor(pauseCountdownImage);
        pauseCountdownImage.setOrigin(pauseCountdownImage.getWidth()/2,pauseCountdownImage.getHeight()/2);

    }

    /**
     * Stops all lane effects; needs putPressdowns to have run.
     */
    public void resetEffects() {
        for (int i = 0; i < MAX_PRESSDOWNS; i++) {
            showEffect[i] = false;
            showHit[i] = false;
            noteHit[i].reset();
            noteSpecialHit[i].reset();

            if (largeNoteActors[i] != null) {
                largeNoteReleaseActors[i].clearActions();
                largeNoteReleaseActors[i].setVisible(false);
                // Release colour follows the current mode, so a reset during special mode keeps
                // the special colour.
                Color c = game.isOnSpecialMode()?game.getLargeNoteSpecialReleaseColor():game.getLargeNoteReleaseColor(i);
                largeNoteReleaseActors[i].setColor(c);
                largeNoteActors[i].clearActions();
                largeNoteActors[i].setVisible(false);
                largeNoteSpecialActors[i].clearActions();
                largeNoteSpecialActors[i].setVisible(false);
            }
        }
    }

    /**
     * Starts the resume path, but only when the game is paused and no countdown already runs: the
     * pause window closes and the countdown begins from a transparent image.
     */
    public void setPause() {
        if(!showingCounter) {

            if(game.isOnPause()){
                hidePauseWindow();
                timeToPauseOff = 3;
                showingCounter = true;
                pauseCountdownImage.getColor().a = 0;
                pauseCountdownImage.clearActions();
                pauseCountdownImage.setVisible(true);
                startPauseAnimation();

            }
        }
    }

    /**
     * Countdown timeline: a 0.5 s delay, then three steps of fade in, pulse, hold and fade out
     * showing drawables 2, 1 and 0, then a final step that unpauses.
     */
    public void startPauseAnimation(){
        pauseCountdownImage.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.scaleTo(0.8f, 0.8f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if(maniaAddEnabled){
                            // A third per step: from 0, three steps give about 1, and the last
                            // step sets it to exactly 1.
                            game.setMania(game.getMania()+0.33333334f);
                            maniaBar.changeValue(game.getMania(), ProgressBarOfDeath.TIME_ANIM);
                        }

                    }
                }),
                Actions.parallel(
                        Actions.fadeIn(0.2f),
                        Actions.scaleTo(1.1f, 1.1f, 0.1f)
                ),
                Actions.scaleTo(1f, 1f, 0.1f),
                Actions.delay(0.2f),
                Actions.parallel(
                        Actions.fadeOut(0.2f),
                        Actions.scaleTo(0.8f, 0.8f, 0.1f)
                ),
                Actions.repeat(2 , Actions.sequence(
                        Actions.run(new Runnable(){
                            // Counts 1 then 0 over the two repeats; the guard keeps it in the
                            // array.
                            int index = 1;
                            @Override
                            public void run() {
                                if(index>=0){
                                    pauseCountdownImage.setDrawable(numberDrawables[index--]);
                                }
                                pauseCountdownImage.getColor().a = 0;

                                if(maniaAddEnabled){
                                    game.setMania(game.getMania()+0.33333334f);
                                    maniaBar.changeValue(game.getMania(), ProgressBarOfDeath.TIME_ANIM);
                                }
                            }

                        }),
                        Actions.scaleTo(0.8f, 0.8f),
                        Actions.parallel(
                                Actions.fadeIn(0.2f),
                                Actions.scaleTo(1.1f, 1.1f, 0.1f)
                        ),
                        Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.delay(0.2f),
                        Actions.parallel(
                                Actions.fadeOut(0.2f),
                                Actions.scaleTo(0.8f, 0.8f, 0.1f)
                        )
                )),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // On finish: unpause, reset the image for next time, resume the song only
                        // on later countdowns, set mania to 1 on the first, then resume slow
                        // motion, special mode and effect updates.
                        game.setPauseValue(false);
                        pauseCountdownImage.getColor().a = 1;
                        pauseCountdownImage.setVisible(false);
                        pauseCountdownImage.setDrawable(numberDrawables[2]);

                        if(!maniaAddEnabled){
                            game.resumePlaySong();
                        }else{
                            game.setMania(1);
                        }
                        maniaAddEnabled = false;
                        showingCounter = false;
                        game.resumeSlowmo();
                        resumeSpecialMode();

                        setUpdateEffects(true);
                    }
                })
        ));
    }

    public void pauseSpecialMode(){
        // Saves whole seconds left; integer division drops the fraction, so 4.7 s elapsed counts
        // as 4. With a start time of 0, elapsed is huge and the result negative, which
        // resumeSpecialMode ignores.
        specialModeSecondsLeft = BaseConfig.SPECIAL_MODE_SECONDS - (System.currentTimeMillis()-specialModeStartTime)/1000;//remaining seconds of the special mode

        if(specialModeTask!=null && specialModeTask.isScheduled()){
            specialModeTask.cancel();
        }
    }

    /**
     * Pending end of special mode; null until the first start.
     */
    private Timer.Task specialModeTask;

    /**
     * Starts special mode for duration seconds and schedules its end, with lanes' release effects
     * recoloured.
     */
    private void  startSpecialModeTimer(long duration){
        for(int i =0; i<MAX_PRESSDOWNS; i++) {
            largeNoteReleaseActors[i].setColor(game.getLargeNoteSpecialReleaseColor());
        }
        game.startSpecialMode();
        // A resumed mode counts as started the seconds it already ran, for the next pauseSpecialMode.
        specialModeStartTime = System.currentTimeMillis() - (BaseConfig.SPECIAL_MODE_SECONDS - duration) * 1000;
        specialModeTask = new Timer.Task() {
            @Override
            public void run() {
                game.endSpecialMode();
            }
        };
        // The game's endSpecialMode runs after duration seconds unless the task is cancelled
        // first.
        Timer.schedule(specialModeTask, duration);
    }
    public void resumeSpecialMode(){
        // Only a positive remainder restarts the timer.
        if(specialModeSecondsLeft>0){
            startSpecialModeTimer(specialModeSecondsLeft);
        }
    }

    public Combo getGroupCombo() {
        return combo;
    }

    public ProgressBarOfDeath getManiaBar() {
        return maniaBar;
    }

    /**
     * Returns the UI to its start state for a replay.
     */
    public void reload() {
        resetEffects();
        // Duration 0 empties the bar at once.
        maniaBar.changeValue(0,0);
        if(specialModeTask!=null && specialModeTask.isScheduled()){
            specialModeTask.cancel();
        }
        specialModeSecondsLeft = 0;
        specialModeStartTime = 0;
        if(starBar!=null) {
            // Snaps the star bar back to the high Y and clears its flags.
            starBar.setPosition(starBar.getX(), starBarHighY);
            starBar.act(0);
            starBarShown = false;
            starBarDraining = false;
        }
        // The next countdown refills mania again.
        maniaAddEnabled = true;

    }
    PopupDialog coinOfferPopup;
    Runnable coinOfferCancelAction, coinOfferOkAction;
    CoinCounter coinCounter;


    /**
     * Only writes when the stored coins differ from the shown value.
     */
    public void updateCoinCounter() {
        if(coinCounter!=null && Config.getCoins()!=coinCounter.getCoins()){
            coinCounter.setCoins(Config.getCoins());
        }
    }

    /**
     * The offer counts as shown while it is attached to a stage; its close sequence detaches it.
     */
    public boolean isShowingCoinOffer(){
        return coinOfferPopup.getStage()!=null;
    }

    /**
     * Any key released while the offer is shown runs its accept callback and counts as handled.
     */
    @Override
    public boolean keyUp(int keyCode){
        boolean accepted = false;
        if(coinOfferPopup.getStage()!=null) {
            coinOfferPopup.getAcceptCallback().run();
            accepted = true;
        }else{
            accepted = super.keyUp(keyCode);
        }
        return accepted;
    }

    /**
     * Opens the offer only when it is not already shown: pauses, hides the pause window contents
     * but not the dim background, resets alpha left by a fade, recentres and bounces up from scale
     * 0.1.
     */
    public void showCoinOffer() {
        if(coinOfferPopup.getStage()==null) {
            game.setPause();
            btnBack.setVisible(false);
            btnMenu.setVisible(false);
            btnReplay.setVisible(false);
            imgPauseWindow.setVisible(false);
            pauseWindowTitle.setVisible(false);
            addActor(coinOfferPopup);
            coinOfferPopup.clearActions();
            coinOfferPopup.getColor().a = 1;
            coinOfferPopup.setPosition((BaseConfig.screenWidth - coinOfferPopup.getWidth())*0.5f,
                    (BaseConfig.screenHeight - coinOfferPopup.getHeight())*0.5f);
            coinOfferPopup.addAction(scaleTo(1f, 1f, 0.8f, Interpolation.bounceOut));

            // The pause button stays disabled until hidePauseWindow enables it.
            disablePauseButton();
        }
    }

    public PopupDialog getCoinOfferPopup(){
        return coinOfferPopup;
    }


    @Override
    public Image getPressdown(int index) {
        return imgPressdown[index];
    }

    @Override
    public Circle getTouchCircle(int index) {
        return touchCircle[index];
    }

    @Override
    public void setPressingButton(int index, boolean pressingButton){
        pressingButtons[index] = pressingButton;
    }

    /**
     * Kind 0 to 6 picks showHit, showStarHit, showStarHitCont, showEffect, showRay,
     * hittingLargeNote or pressingButtons, e.g. 5 gives hittingLargeNote; the live array comes
     * back, so writes reach this UI, and any other kind throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public boolean[] getLaneFlags(int kind) {
        return new boolean[][] { showHit, showStarHit, showStarHitCont, showEffect, showRay, hittingLargeNote, pressingButtons }[kind];
    }
    protected PopupDialog tutorialPopup;

    /**
     * Shows the tutorial exit popup only while unpaused, hiding the pause window contents and
     * disabling the pause button.
     */
    protected void showTutorialExitPopup(){
        if(!game.isOnPause()){
            game.setPause();
            btnBack.setVisible(false);
            btnMenu.setVisible(false);
            btnReplay.setVisible(false);
            disablePauseButton();
            imgPauseWindow.setVisible(false);
            pauseWindowTitle.setVisible(false);
            addActor(tutorialPopup);
        }

    }

    /**
     * Builds a new end popup on each call; both choices shrink it over 0.2 s.
     */
    public void showPopupTutorialEnd(){

        LanguageManager languageManager = LanguageManager.getInstance();
        final PopupDialog endPopup = new PopupDialog(languageManager.getString("tutorial-end-msg"), languageManager.getString("yes"), languageManager.getString("no"));
        endPopup.setOrigin(endPopup.getWidth() * 0.5f, endPopup.getHeight() * 0.5f);
        endPopup.setScale(0);
        endPopup.addAction(scaleTo(1f, 1f, 0.8f, Interpolation.bounceOut));
        endPopup.setPosition((BaseConfig.screenWidth - endPopup.getWidth()) * 0.5f,
                (BaseConfig.screenHeight - endPopup.getHeight()) * 0.5f);
        endPopup.setAcceptCallback(new Runnable() {
            @Override
            public void run() {
                endPopup.addAction(scaleTo(0, 0, 0.2f, Interpolation.linear));
                // Enables the pause button again before replaying.
                btnPause.setTouchable(Touchable.enabled);
                replayAction.run();
            }
        });

        endPopup.setCancelCallback(new Runnable() {
            @Override
            public void run() {
                endPopup.addAction(scaleTo(0, 0, 0.2f, Interpolation.linear));
                game.end();
                if(isFirstPlay){
                    BaseGame.instance.setActualScreen(Screens.MODE_SELECTION);
                }else{
                    BaseGame.instance.setActualScreen(Screens.MENU);
                }
            }
        });
        addActor(endPopup);
    }

    public void setComboVisible(boolean b) {
        this.combo.setVisible(b);
    }

    /**
     * Turns updating of all large-note actors on or off; needs putPressdowns, since it loops over
     * largeNoteActors.
     */
    public void setUpdateEffects(boolean b){
        for(int i =0; i<largeNoteActors.length;i++){
            largeNoteActors[i] .setUpdate(b);
            largeNoteSpecialActors[i] .setUpdate(b);
            largeNoteReleaseActors[i].setUpdate(b);
        }
    }

    /**
     * Hides the pause window contents but leaves the dim background.
     */
    public void hidePausePopupElements() {
        btnBack.setVisible(false);
        btnMenu.setVisible(false);
        btnReplay.setVisible(false);
        imgPauseWindow.setVisible(false);
        pauseWindowTitle.setVisible(false);
    }

    /**
     * hidePauseWindow restores touch and full alpha.
     */
    public void disablePauseButton(){
        btnPause.setTouchable(Touchable.disabled);
        btnPause.getColor().a = 0.8f;
    }

    /**
     * Advances lane effects each unpaused frame on HIGH and MEDIUM; LOW does nothing.
     */
    private void updateEffects(float delta) {
        for (int i = 0; i < MAX_PRESSDOWNS; i++) {
            switch (BaseConfig.graphicsConf) {
                case HIGH:
                case MEDIUM:
                    // Large-note actor visibility follows hold state and mode only while
                    // showEffect is set.
                    if (showEffect[i]) {
                        if(hittingLargeNote[i]){
                            if(game.isOnSpecialMode()){
                                largeNoteSpecialActors[i].setVisible(true);
                            }else{
                                largeNoteActors[i].setVisible(true);
                            }
                        }else{
                            largeNoteSpecialActors[i].setVisible(false);
                            largeNoteActors[i].setVisible(false);
                        }
                    }
                    if (showHit[i]) {
                        if(game.isOnSpecialMode()){
                            // A finished burst is reset and its flag cleared; the update below
                            // still runs once on the reset effect.
                            if(noteSpecialHit[i].isComplete()) {
                                noteSpecialHit[i].reset();
                                showHit[i] = false;
                            }
                            noteSpecialHit[i].update(delta);
                        }else {
                            if (noteHit[i].isComplete()) {
                                noteHit[i].reset();
                                showHit[i] = false;
                            }
                            noteHit[i].update(delta);
                        }

                    }
                    if (showStarHit[i]){
                        noteStarHit[i].update(delta);
                        if(noteStarHit[i].isComplete()){
                            showStarHit[i] = false;
                            noteStarHit[i].reset();
                        }

                    }
                    if(showStarHitCont[i]){
                        // The continuous star effect runs only while the hold lasts and is reset
                        // when it ends.
                        if(hittingLargeNote[i]){
                            largeNoteStarHitting[i].update(delta);
                        }else{
                            largeNoteStarHitting[i].reset();
                            showStarHitCont[i] = false;
                        }
                    }
                    if(releaseEffectShowing[i]){
                        if(largeNoteReleaseActors[i].getEffect().isComplete()){
                            largeNoteReleaseActors[i].reset();
                            releaseEffectShowing[i] = false;
                        }
                        largeNoteReleaseActors[i].getEffect().update(delta);
                    }
                    if(showRay[i]){
                        // The ray advances without a completion check; the draw override skips it
                        // once complete.
                        noteHitRay[i].update(delta);
                    }
                    break;
                case LOW:
                    break;
                default:
                    break;
            }
        }
    }


}
