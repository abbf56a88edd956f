package com.gallenor.screens.rockhero;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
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
import com.gallenor.game.rockhero.RockHeroLabelSettings;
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

    /**
     * Fraction of screen height used as the y of every pressdown; with a 1280-pixel-high screen
     * each lane sits at y = 2.56.
     */
    public static final float BUTTON_Y_OFFSET = 0.002f;
    // Pressdown images
    public Image[] imgPressdown;
    /**
     * Pressed-state overlay per lane, created hidden; hideButtonPressed hides it and its bounds
     * anchor the lane's particle positions.
     */
    public Image[] imgButtonPressed;
    // and their special effects
    public ParticleEffect[] noteHitRay;
    /**
     * Mirrored copy of the ray effect, filled only for the green lane by initNoteHitRays; the
     * other entries stay null.
     */
    public ParticleEffect[] noteHitRayFlipped;
    public boolean isNoteHitRayFlipped[];
    public ParticleEffect[] noteStarHit;
    public ParticleEffect[] noteSpecialHit;
    /**
     * Normal hit burst per lane; updateEffects resets it and clears showHit once it completes, and
     * the pressdown draws it only outside special mode.
     */
    public ParticleEffect noteHit[];
    public ParticleEffect[] largeNoteStarHitting;
    /**
     * The show* arrays are per-lane switches read by updateEffects and the pressdown draw
     * override; getLaneFlags exposes them by a fixed index order, so their positions there must
     * not change.
     */
    public boolean[] showStarHit;
    public boolean[] showStarHitCont;
    public boolean[] showHit;
    public boolean[] showEffect;
    public boolean[] showRay;
    public ImageButton btnPause;
    public ImageButton btnMenu;
    public ImageButton btnReplay;
    /**
     * Set when a held large note is released on a non-LOW quality, so the release burst is drawn
     * and advanced until its effect completes.
     */
    protected boolean[] largeNoteReleaseShown;
    /**
     * Whether each lane is held, written by the lane listener and by setPressingButton;
     * getLaneFlags exposes it as kind 6.
     */
    protected boolean[] buttonPressed;
    public ImageButton btnBack;
    public Image imgBackBlack;
    // Images on the background for the pause menu
    public Image imgPauseBackground;
    public Image imgPauseWindow;
    public Label pauseWindowTitle;
    public Image imgTopHudBack;
    public SegmentedBar starBar;
    /**
     * True while a lane holds a large note; clearHittingLargeNote ends it and starts the release
     * effect.
     */
    public boolean[] hittingLargeNote;
    public ImageButton btnSlowmo;
    public ImageButton btnExplode;
    /**
     * Top HUD container; it is added to the stage before the pause window pieces and the pause
     * button, so those draw over it.
     */
    protected Group hudGroup = new Group();
    /**
     * True while the resume countdown runs; it stops setPause from starting a second countdown and
     * makes the pause button ignore taps.
     */
    public boolean showingCounter;
    /**
     * Lane index of the last pointer that entered a pressdown while unpaused.
     */
    int lastEnteredLane;
    public float timeToPauseOff;
    /**
     * Pending task that ends special mode; each startSpecialMode replaces it.
     */
    private Timer.Task specialModeTimer;

    /**
     * The lane count: the lane arrays are this long and the lane loops count to it.
     */
    public static final int MAX_PRESSDOWNS = 3;
    /**
     * Collision circle per lane passed to the game's hit checks, centred near the pressdown with
     * the shared BaseConfig.circleRadius.
     */
    public Circle touchCircle[];
    /**
     * Starts at -1 so the first act call writes the progress label for any song position other
     * than -1.
     */
    private int lastSongPosition = -1;
    /**
     * True when PLAYEDTIMES was 0 at construction; every exit from the tutorial then goes to mode
     * selection instead of the menu.
     */
    boolean firstPlay;
    private ResourcePackage assetPackage;
    /**
     * Countdown frames; the countdown shows index 2, then 1, then 0, and ends reset to index 2.
     */
    SpriteDrawable[] countdownDrawables;
    private Sprite[] pressedButtonSprites;
    /**
     * True for the first countdown after construction or reload: each step then adds a third of
     * mania and the last step sets mania to 1 instead of resuming the song.
     */
    boolean maniaCountdownActive;
    /**
     * Whole seconds of special mode left at the last pauseSpecialMode; resumeSpecialMode restarts
     * the mode only when this is positive.
     */
    private long specialModeTimeLeft;
    private long specialModeStartTime;
    AbstractGame game;
    /**
     * Quality captured at construction and used by initPressdown and clearHittingLargeNote, while
     * updateEffects, initNoteHitRays and the draw override read BaseConfig.graphicsConf each time.
     */
    private final enumGraphicQuality graphicsQuality;
    /**
     * Positions of pressdowns
     */
    private Vector2[] pressdownPositions;
    /**
     * Particle paths, one per lane
     */
    private String[] largeParticlePaths;
    private String[] particlePaths;
    /**
     * Reused for each pointer in act; unproject overwrites it in place.
     */
    private Vector3 touchPoint;
    private final Combo comboGroup;
    /**
     * False in tutorial mode, which turns off the pointer polling in act; the lane listeners still
     * react to touches.
     */
    private boolean touchEnabled;
    /**
     * True only when the song has stars; it turns false once every star has spawned without
     * filling the bar and the bar has slid away, and reload leaves it unchanged.
     */
    boolean hasStarBar;
    private float starBarVisibleY;
    private float starBarHiddenY;
    boolean starBarShown;
    /**
     * True while a full star bar drains during special mode; it blocks re-triggering special mode
     * and the hide slide for unreachable stars.
     */
    boolean starBarDraining;
    final ProgressBarOfDeath maniaBar;
    PopupDialog coinOfferPopup;
    /**
     * Shared by the pause button, the back button and both coin-offer close actions: refreshes the
     * displayed coin count, then calls game.setPause.
     */
    Runnable pauseCallback = new Runnable() {
        @Override
        public void run() {
            updateCoinCounter();
            game.setPause();
        }
    };
    /**
     * Ends the song and opens the selection screen of the current mode; in any mode other than the
     * three listed the menu button does nothing.
     */
    Runnable menuCallback = new Runnable() {
        @Override
        public void run() {
            switch (BaseGame.instance.getActualMode()) {
                case TUTORIAL:
                    game.end();
                    if (firstPlay) {
                        BaseGame.instance.setActualScreen(Screens.MODE_SELECTION);
                    } else {
                        BaseGame.instance.setActualScreen(Screens.MENU);
                    }
                    break;
                case CLASSIC:
                    game.end();
                    BaseGame.instance.setActualScreen(Screens.CLASSIC_MUSIC_SELECTION);
                    break;
                case FROMPHONE:
                    game.end();
                    BaseGame.instance.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Logs a restart event with the current song name before restarting; the tutorial-end popup
     * runs it too.
     */
    Runnable replayCallback = new Runnable() {
        @Override
        public void run() {
            BaseGame.instance.trackEvent("gameplay", "song_restarted", "name", BaseConfig.actualSong.name);
            game.restart();
        }
    };
    Runnable coinOfferAcceptAction;
    Runnable coinOfferCancelAction;
    CoinCounter coinCounter;
    private final Image gameHudImage;
    private final Label scoreLabel;
    private final ShadowLabel scoreShadowLabel;
    /**
     * Resting y of the pause button, centred on the HUD image; closePauseWindow slides the button
     * back to it.
     */
    private final float pauseButtonY;
    /**
     * Normal pause-button listener; activatePauseWindow swaps it for an in-window listener and
     * closePauseWindow restores it.
     */
    private EventListener pauseButtonListener;
    private final Label songProgressLabel;
    /**
     * Built only in tutorial mode and null otherwise, so showTutorialExitPopup depends on that
     * mode.
     */
    protected PopupDialog tutorialExitPopup;

    /**
     * Builds the HUD, popups and pause window, then calls setPause; the lanes are created later by
     * putPressdowns.
     */
    public UI(AbstractGame game) {

        super(BaseAssets.makeViewport());

        // Default bar positions, replaced further down when the song has stars.
        starBarHiddenY = BaseConfig.screenHeight * 0.8f;
        starBarVisibleY = BaseConfig.screenHeight * 0.7f;

        pressdownPositions = new Vector2[MAX_PRESSDOWNS];

        largeParticlePaths = new String[MAX_PRESSDOWNS];
        particlePaths = new String[MAX_PRESSDOWNS];

        touchPoint = new Vector3();

        buttonPressed = new boolean[MAX_PRESSDOWNS];
        largeNoteReleaseShown = new boolean[MAX_PRESSDOWNS];


        // Read once here, so later changes to the play count during this screen do not change the
        // exit route.
        firstPlay = BaseConfig.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES) == 0;
        assetPackage = Resources.getInstance().getPackage("GamePackage");
        countdownDrawables = assetPackage.get("imgNumber", SpriteDrawable[].class);

        pressedButtonSprites = assetPackage.get("sprButtonPressed", Sprite[].class);



        // Calculating the values of the circle of touch
        BaseConfig.circleRadius = (int) ((BaseConfig.screenWidth / 3.0f) * 0.35f);

        // The first countdown fills mania in thirds instead of resuming a song.
        maniaCountdownActive = true;



        this.game = game;

        this.graphicsQuality = BaseConfig.graphicsConf;
        // Pairs with setPauseValue(false) in the countdown's last step.
        game.setPauseValue(true);
        //current combo effect display
        comboGroup = new Combo();
        comboGroup.setX(BaseConfig.screenWidth * 0.14f);
        comboGroup.setY(BaseConfig.screenHeight * 0.723f);

        // Combo starts transparent; setTimingText makes it opaque and fades it again.
        comboGroup.getColor().a = 0;

        // The putCombo method adds the combo image
        // and the timing, same order, don't move.
        putComboAndTiming();

        //touch enabled by default
        touchEnabled = BaseGame.getInstance().getActualMode() != GameModes.TUTORIAL;


        //tutorial popups
        if (BaseGame.instance.getActualMode() == GameModes.TUTORIAL) {
            setupTutorialPopup();
        }

        // The star bar exists only for songs with stars; starBar stays null otherwise, which
        // reload checks before touching it.
        if (game.getTotalStars() > 0) {

            hasStarBar = true;

            Sprite item = assetPackage.get("specialModeCounterItem", Sprite.class);
            Sprite background = assetPackage.get("specialModeBarBackground", Sprite.class);

            starBar = new SegmentedBar(item, background, 3, 12, item.getWidth() * 0.815f, 2);
            // Star songs use higher positions: on a 1280-pixel-high screen the bar hides at 1152
            // and shows at 998.4.
            starBarHiddenY = BaseConfig.screenHeight * 0.9f;
            starBarVisibleY = BaseConfig.screenHeight * 0.78f;
            starBar.setPosition(0, starBarHiddenY);
            hudGroup.addActor(starBar);
        }

        imgTopHudBack = new Image(assetPackage.get("hudTopFrame", Sprite.class));
        imgTopHudBack.setY(BaseConfig.screenHeight * 0.83f);
        hudGroup.addActor(imgTopHudBack);

        // Mania bar
        maniaBar = new ProgressBarOfDeath(
                assetPackage.get("maniaBarBorder", Sprite.class),
                assetPackage.get("maniaBarRed", Sprite.class),
                Scr.getX(3),
                Scr.getY(0));
        maniaBar.setOrigin(maniaBar.getWidth() / 2, maniaBar.getHeight() / 2);
        maniaBar.setX(BaseConfig.screenWidth * 0.016f);
        // Sits 15% of the frame's height above the frame's bottom edge.
        maniaBar.setY(imgTopHudBack.getY() + (imgTopHudBack.getHeight() * 0.15f));
        maniaBar.setSmoothMode(true);
        // A duration of 0 applies the starting mania at once, without animation.
        maniaBar.changeValue(game.getMania(), 0);

        hudGroup.addActor(maniaBar);

        LanguageManager langInstance = LanguageManager.getInstance();
        coinOfferPopup = new PopupDialog(String.format(langInstance.getString("needMoreCoins"), Config.COIN_OFFER_VALUE), langInstance.getString("btnAccept"), langInstance.getString("btnCancel"));
        // Starts at a tenth of its size; showCoinOffer grows it to full size and both close
        // actions shrink it back to this scale.
        coinOfferPopup.setScale(0.1f);
        coinOfferPopup.setPosition((BaseConfig.screenWidth - coinOfferPopup.getWidth()) * 0.5f, (BaseConfig.screenHeight - coinOfferPopup.getHeight()) * 0.5f);
        coinOfferPopup.setOrigin(Align.center);

        coinOfferAcceptAction = new Runnable() {
            @Override
            public void run() {
                // Fades, restores the small scale and the centred position for the next show, runs
                // pauseCallback, then removes the popup, which makes isShowingCoinOffer false. The
                // video ad request is made immediately, not after the animation.
                coinOfferPopup.addAction(sequence(fadeOut(0.15f), scaleTo(0.1f, 0.1f), moveTo((BaseConfig.screenWidth - coinOfferPopup.getWidth()) * 0.5f, (BaseConfig.screenHeight - coinOfferPopup.getHeight()) * 0.5f), Actions.run(pauseCallback), removeActor()));
                BaseGame.instance.activityHandler.showCoinOfferVideoAd();
            }
        };
        coinOfferCancelAction = new Runnable() {
            @Override
            public void run() {
                // The same closing sequence as the accept action, without the ad request.
                coinOfferPopup.addAction(sequence(fadeOut(0.15f), scaleTo(0.1f, 0.1f), moveTo((BaseConfig.screenWidth - coinOfferPopup.getWidth()) * 0.5f, (BaseConfig.screenHeight - coinOfferPopup.getHeight()) * 0.5f), Actions.run(pauseCallback), removeActor()));
            }
        };
        coinOfferPopup.setCancelCallback(coinOfferAcceptAction);
        coinOfferPopup.setAcceptCallback(coinOfferCancelAction);

        coinCounter = new CoinCounter();
        coinCounter.setPosition(BaseConfig.screenWidth - coinCounter.getWidth(),
                imgTopHudBack.getY() - coinCounter.getHeight() - 2);
        coinCounter.setOrigin(Align.right);
        coinCounter.setCoins(Config.getCoins());
        hudGroup.addActor(coinCounter);

        coinCounter.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignored while the counter still has an action running, such as its own tap
                // bounce, and while the game is paused.
                if (coinCounter.getActions().size <= 0 && !game.isOnPause()) {
                    // Display the purchase menu for the user
                    RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(), BaseConfig.soundsVolume);
                    coinCounter.addAction(sequence(scaleTo(0.9f, 0.9f, 0.2f), scaleTo(1f, 1f, 0.2f)));
                    // The callbacks are registered again on each tap, with the same pairing the
                    // constructor used.
                    coinOfferPopup.setCancelCallback(coinOfferAcceptAction);
                    coinOfferPopup.setAcceptCallback(coinOfferCancelAction);
                    // Without an available ad the popup is not shown and a toast is displayed
                    // instead.
                    if (BaseGame.getInstance().canShowAds()) {
                        showCoinOffer();
                    } else {
                        BaseGame.getInstance().getActivityHandler().showToast(
                                LanguageManager.getInstance().getString(
                                        "no-ads-available"));
                    }
                }
            }
        });


        gameHudImage = new Image(assetPackage.get("gameHud", Sprite.class));
        gameHudImage.setOrigin(gameHudImage.getWidth() / 2, gameHudImage.getHeight() / 2);
        // Uses 54% of the free width as the left margin, so a 600-wide image on a 720-wide screen
        // starts at x = 64.8, slightly right of centre.
        gameHudImage.setX((BaseConfig.screenWidth - gameHudImage.getWidth()) * 0.54f);
        // Overlaps the mania bar's top edge by 5 pixels.
        gameHudImage.setY(maniaBar.getY()+maniaBar.getHeight()-5);
        hudGroup.addActor(gameHudImage);

        Label.LabelStyle scoreLabelStyle = assetPackage.get("reklameBold26", Label.LabelStyle.class);
        scoreLabel = new Label(LanguageManager.getInstance().getString("Score") + ":", scoreLabelStyle);
        scoreLabel.setOriginY(scoreLabel.getHeight() / 2);
        scoreLabel.setAlignment(Align.left, Align.bottom);
        scoreLabel.setX(0);
        scoreLabel.setY(0);

        //get labels settings and re-position
        float dx = 0f, dy = 0f;
        // If the setting is missing, the label keeps its default font scale and the offsets stay
        // zero.
        if (RockHeroLabelSettings.getInstance().hasSetting("game_score")) {
            LabelSetting scoreSetting = RockHeroLabelSettings.getInstance().getSetting("game_score");
            scoreLabel.setFontScaleX(scoreSetting.scaleX);
            scoreLabel.setFontScaleY(scoreSetting.scaleY);
            dx = scoreSetting.u;
            dy = scoreSetting.v;
        }

        // Left edge 10% into the HUD image and 32% up its height, shifted by the optional
        // label-setting offsets.
        scoreLabel.setPosition(gameHudImage.getX() + dx + (gameHudImage.getWidth() * 0.1f), dy + gameHudImage.getY() + (gameHudImage.getHeight() * .32f));

        hudGroup.addActor(scoreLabel);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assetPackage.get("scoreFont", BitmapFont.class);
        labelStyle.fontColor = Color.WHITE;
        // Its text is replaced with the game's score on every act call, paused or not.
        scoreShadowLabel = new ShadowLabel("", labelStyle, -2f, -4f);
        scoreShadowLabel.setOrigin(Align.right);
        // Right edge at 90% of the HUD image width; right alignment makes the score grow leftward
        // from there.
        scoreShadowLabel.setX(gameHudImage.getX()+gameHudImage.getWidth()*0.9f - scoreShadowLabel.getWidth());
        scoreShadowLabel.setAlignment(Align.right);
        scoreShadowLabel.setY(gameHudImage.getY()+(gameHudImage.getHeight()-scoreShadowLabel.getHeight())*0.605f);
        hudGroup.addActor(scoreShadowLabel);



        btnPause = new ImageButton(new SpriteDrawable(assetPackage.get("btnPause", Sprite.class)));
        // Centres the pause button vertically on the HUD image; stored so closePauseWindow can
        // return the button here.
        pauseButtonY = gameHudImage.getY() +gameHudImage.getHeight()*0.5f -(btnPause.getHeight()*0.5f);
        btnPause.setY(pauseButtonY);
        btnPause.setX(BaseConfig.screenWidth * 0.84f);


        pauseButtonListener = new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps are ignored during the countdown and whenever mania is 0 or less.
                if (!showingCounter && game.getMania() > 0) {
                    ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), btnPause, pauseCallback);
                }
                super.clicked(event, x, y);
            }
        };
        btnPause.addListener(pauseButtonListener);
        songProgressLabel = new Label("", RockHeroAssets.getInstance().getStyleReklameProgress());
        songProgressLabel.setX(BaseConfig.screenWidth * 0.11f);
        songProgressLabel.setY(gameHudImage.getY() + gameHudImage.getHeight() / 2);
        songProgressLabel.setAlignment(Align.center);
        hudGroup.addActor(songProgressLabel);

        //put top hud and children
        hudGroup.setSize(BaseConfig.screenWidth, imgTopHudBack.getHeight());
        // The HUD goes on the stage first, so everything added after it draws on top.
        addActor(hudGroup);
        // Creation of the pause background
        createPauseWindow();

        // Adding of the pause button on top
        addActor(btnPause);

        // Starts the countdown when the game reports a pause; closePauseWindow inside it also
        // re-adds the pause button and slides it to pauseButtonY.
        setPause();
    }

    /**
     * Builds the tutorial-exit popup once; showTutorialExitPopup adds it to the stage. It starts
     * at scale 0 with a bounce grow action queued, which plays once the popup is on the stage and
     * acting.
     */
    private void setupTutorialPopup() {
        LanguageManager lang = LanguageManager.getInstance();
        tutorialExitPopup = new PopupDialog(lang.getString("tutorial-exit-msg"), lang.getString("ok"), lang.getString("cancel"));
        tutorialExitPopup.setOrigin(tutorialExitPopup.getWidth() * 0.5f, tutorialExitPopup.getHeight() * 0.5f);
        tutorialExitPopup.setScale(0f);
        tutorialExitPopup.addAction(scaleTo(1f, 1f, 0.8f, Interpolation.bounceOut));
        tutorialExitPopup.setPosition((BaseConfig.screenWidth - tutorialExitPopup.getWidth()) * 0.5f, (BaseConfig.screenHeight - tutorialExitPopup.getHeight()) * 0.5f);
        tutorialExitPopup.setCancelCallback(new Runnable() {
            @Override
            public void run() {
                // Ends the game and leaves by the same route as the tutorial branch of
                // menuCallback.
                game.end();
                if (firstPlay) {
                    BaseGame.instance.setActualScreen(Screens.MODE_SELECTION);
                } else {
                    BaseGame.instance.setActualScreen(Screens.MENU);
                }
            }
        });

        tutorialExitPopup.setAcceptCallback(new Runnable() {
            @Override
            public void run() {

                // Removes the popup and re-arms scale 0 plus the grow action so the next
                // showTutorialExitPopup bounces in again, then calls game.setPause.
                tutorialExitPopup.addAction(scaleTo(0f, 0f, 0.2f, Interpolation.linear));
                tutorialExitPopup.remove();
                tutorialExitPopup.addAction(scaleTo(1f, 1f, 0.8f, Interpolation.bounceOut));
                tutorialExitPopup.setScale(0f);

                game.setPause();
            }
        });
    }

    /**
     * Shows the pause window. Adding an actor that is already on the stage moves it to the end of
     * the children, so the order here sets drawing from back to front: dim background, pause
     * button, window, title, then the three buttons.
     */
    public void activatePauseWindow() {
        imgPauseBackground.setVisible(true);
        // Stretched to cover the whole screen behind the window.
        imgPauseBackground.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);

        // Moves the coin counter to the top of the HUD group's drawing order.
        coinCounter.remove();
        hudGroup.addActor(coinCounter);
        addActor(imgPauseBackground);

        btnPause.remove();
        addActor(btnPause);
        // Slides the pause button up to 83.2% of the screen height over 0.2 s.
        final MoveToAction action = moveTo(btnPause.getX(), BaseConfig.screenHeight * 0.832f, 0.2f);
        btnPause.addAction(action);

        //remove listener
        btnPause.removeListener(pauseButtonListener);
        // Replacement listener; it ignores taps while the slide is still running, and contains
        // with identity true compares against this exact action.
        btnPause.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!btnPause.getActions().contains(action, true)) {
                    btnPause.clearActions();
                    btnPause.setScale(1f);
                    btnPause.getColor().a = 1f;
                    RockHeroAssets.playSound(RockHeroAssets.getInstance().getSndButton(), BaseConfig.soundsVolume);
                    // A tap bounces the button to half size and back, then runs pauseCallback.
                    btnPause.addAction(sequence(scaleTo(0.5f, 0.5f, 0.15f), scaleTo(1f, 1f, 0.15f), run(pauseCallback)));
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

        // Reports the pause popup as open to the activity handler; closePauseWindow reports it
        // closed.
        BaseGame.instance.activityHandler.screenChanged(enumScreensRockHero.getFromScreen(BaseGame.instance.actualScreen), "PausePopup", true);
    }

    /**
     * Alpha, scale and touch are reset because the tap animation or disablePauseButton may have
     * changed them. The button then moves back to pauseButtonY, the height stored at construction.
     */
    private void closePauseWindow() {
        imgPauseBackground.remove();
        imgPauseWindow.remove();
        pauseWindowTitle.remove();
        btnPause.remove();
        // clearListeners also drops the in-window listener added by activatePauseWindow before the
        // normal one is added back.
        btnPause.clearListeners();
        btnPause.addListener(pauseButtonListener);
        btnPause.setTouchable(Touchable.enabled);
        btnPause.clearActions();
        btnPause.getColor().a = 1f;
        btnPause.setScale(1, 1);
        btnPause.addAction(moveTo(btnPause.getX(), pauseButtonY, 0.2f));
        btnBack.remove();

        btnMenu.remove();
        btnReplay.remove();


        // Re-added last so it draws over the HUD and any remaining actors.
        addActor(btnPause);

        BaseGame.instance.activityHandler.screenChanged(enumScreensRockHero.getFromScreen(BaseGame.instance.actualScreen), "PausePopup", false);
    }

    /**
     * Creation of all the elements inside the pause window
     */
    private void createPauseWindow() {
        imgPauseBackground = new Image(assetPackage.get("bg-transparency", Sprite.class));
        // Making it transparent and invisible
        imgPauseBackground.getColor().a = 0.5f;
        // Kept hidden until activatePauseWindow shows and stretches it.
        imgPauseBackground.setVisible(false);

        // Creating the image of the main window
        imgPauseWindow = new Image(new SpriteDrawable(assetPackage.get("bg-popup-coins", Sprite.class)));
        imgPauseWindow.setScale(0.9f);

        // Size, centering, and making it invisible
        imgPauseWindow.setX((BaseConfig.screenWidth * 0.5f) - ((imgPauseWindow.getWidth() * imgPauseWindow.getScaleX()) / 2));
        imgPauseWindow.setY((BaseConfig.screenHeight * 0.5f) - ((imgPauseWindow.getHeight() * imgPauseWindow.getScaleY()) / 2));
        imgPauseWindow.setVisible(false);

        float dy = 0;
        if (RockHeroLabelSettings.getInstance().hasSetting("game_pausetitle")) {
            dy = RockHeroLabelSettings.getInstance().getSetting("game_pausetitle").v;
        }

        // The pause title
        pauseWindowTitle = new Label(LanguageManager.getInstance().getString("pauseTitle"), assetPackage.get("titleStyle", Label.LabelStyle.class));
        pauseWindowTitle.setAlignment(Align.center);
        // Centered on the main image, near its top, and invisible
        pauseWindowTitle.setX((imgPauseWindow.getX() + ((imgPauseWindow.getWidth() * imgPauseWindow.getScaleX()) / 2)) - (pauseWindowTitle.getWidth() / 2));
        // Title sits at 67% of the unscaled window height above its bottom edge, plus the optional
        // offset from label settings.
        pauseWindowTitle.setY(dy + (imgPauseWindow.getY() + (imgPauseWindow.getHeight() * 0.67f)));
        pauseWindowTitle.setVisible(false);

        // Creating and adding all the buttons
        // btn back
        btnBack = new ImageButton(new SpriteDrawable(assetPackage.get("btnBack", Sprite.class)));
        // Transform lets scale actions on the button take effect, scaled about the centre origin
        // set next.
        btnBack.setTransform(true);
        btnBack.setOrigin(btnBack.getWidth() / 2, btnBack.getHeight() / 2);

        // This x is replaced by the centring step at the end of this method.
        btnBack.setX((imgPauseWindow.getX() + (((imgPauseWindow.getWidth() * imgPauseWindow.getScaleX()) / 2) - ((btnBack.getWidth() * 0.5f)))) - (btnBack.getWidth() * 0.6f));
        btnBack.setY(imgPauseWindow.getY() + (imgPauseWindow.getHeight() * 0.17f));
        // Invisible
        btnBack.setVisible(false);

        // Adding the listener
        btnBack.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closing the window through the back button runs the same pauseCallback as the
                // pause button.
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButtonTouched(), btnBack, pauseCallback);
                super.clicked(event, x, y);
            }
        });


        btnMenu = new ImageButton(new SpriteDrawable(assetPackage.get("btnMenu", Sprite.class)));
        btnMenu.setTransform(true);
        btnMenu.setOrigin(btnMenu.getWidth() / 2, btnMenu.getHeight() / 2);
        btnMenu.setX((imgPauseWindow.getX() + ((imgPauseWindow.getWidth() * imgPauseWindow.getScaleX()) / 2)) - (btnMenu.getWidth() * 0.5f));
        btnMenu.setY(imgPauseWindow.getY() + (imgPauseWindow.getHeight() * 0.17f));

        // Invisible
        btnMenu.setVisible(false);

        // Adding the listener

        btnMenu.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButtonTouched(), btnMenu, menuCallback);
                super.clicked(event, x, y);
            }
        });

        // Creating and adding the replay button

        btnReplay = new ImageButton(new SpriteDrawable(assetPackage.get("btnReplay", Sprite.class)));
        btnReplay.setTransform(true);
        // Width is 95% of the menu button's; height uses the menu button's y scale, which stays 1
        // unless something changes it.
        btnReplay.setSize(btnMenu.getWidth() * 0.95f, btnMenu.getHeight() * btnMenu.getScaleY());
        btnReplay.setOrigin(btnReplay.getWidth() / 2, btnReplay.getHeight() / 2);
        btnReplay.setY(imgPauseWindow.getY() + (imgPauseWindow.getHeight() * 0.17f));
        // Invisible
        btnReplay.setVisible(false);

        // Adding the listener
        btnReplay.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButtonTouched(), btnReplay, replayCallback);
                super.clicked(event, x, y);
            }
        });

        //Center them
        btnBack.setX(btnMenu.getX() - btnBack.getWidth() - 5);
        btnReplay.setX(btnMenu.getX() + btnMenu.getWidth() + 5);
    }

    public void startStarComboEffect() {
    }

    /**
     * Runs each unpaused frame. The star-bar part hides the bar once it can no longer fill,
     * otherwise slides it in or out, drains it during special mode and starts special mode when it
     * is full; the ray part starts ray mode at a full ray bar and drains it outside special mode.
     */
    private void updateStarAndRayMode(float delta) {

        float starBarValue = game.getStarBarValue();

        if (hasStarBar) {
            // Every star has spawned while the bar is below 1, so it cannot fill any more; after
            // the 0.4 s slide hasStarBar turns false.
            if (game.getTotalSpawnedStars() >= game.getTotalStars() && game.getStarBarValue() < 1 && !starBarDraining) {
                starBar.addAction(sequence(moveTo(starBar.getX(), starBarHiddenY, 0.4f), run(new Runnable() {
                    @Override
                    public void run() {
                        hasStarBar = false;
                    }
                })));
            } else {
                // An empty bar slides to the hidden position. A non-empty bar slides to the
                // visible position once, and starBarShown prevents that slide from
                // repeating.
                if (starBarValue <= 0) {
                    starBar.addAction(sequence(moveTo(starBar.getX(), starBarHiddenY, 0.4f), run(new Runnable() {
                        @Override
                        public void run() {
                            starBarShown = false;
                            starBarDraining = false;
                        }
                    })));
                } else if (starBarValue > 0 && !starBarShown) {
                    starBar.addAction(sequence(moveTo(starBar.getX(), starBarVisibleY, 0.4f), run(new Runnable() {
                        @Override
                        public void run() {
                            starBarShown = true;
                        }
                    })));
                }
            }

            //check the special mode possibility
            if (starBarDraining) {
                // A drain of 0.1111 per second empties a full bar in 9 s. This matches
                // the special mode's SPECIAL_MODE_SECONDS (9) and its timer.
                game.setStarBarValue(starBarValue - (0.11111111111f * delta));
                // Clamps at 0 and stops the drain; on the next frame the empty-bar branch slides
                // the bar away.
                if (game.getStarBarValue() <= 0) {
                    game.setStarBarValue(0);
                    starBarDraining = false;
                }
                // Re-read so the trigger check below sees the drained value.
                starBarValue = game.getStarBarValue();
            }


            // Special mode starts when the game's value has reached 1 while the bar's fill level
            // still reads 0 and no drain runs; starting sets starBarDraining, so it fires once per
            // fill.
            if (starBar.getFillLevel() <= 0 && starBarValue >= 1 && !starBarDraining) {
                starBarDraining = true;
                startSpecialMode(BaseConfig.SPECIAL_MODE_SECONDS);
            }
        }
        // Check ray mode code
        if (!game.isOnSpecialMode() && game.getRayBarValue() >= 1 && !game.isOnRayMode()) {
            game.startRayMode();
        }
        if (!game.isOnSpecialMode() && game.isOnRayMode()) {
            // Drains 10/120 ≈ 0.0833 per second, so a full ray bar lasts 12 s of unpaused time.
            game.setRayBarValue(game.getRayBarValue() - ((float) (10.0 / 120f) * delta));
            if (game.getRayBarValue() <= 0) {
                game.setRayBarValue(0);
                game.setRayMode(false);
            }
        }

    }

    /**
     * Animates both bars toward the game's current values, using the bar's animation time less
     * this frame's delta.
     */
    private void updateBars(float delta) {
        maniaBar.changeValue(game.getMania(), ProgressBarOfDeath.TIME_ANIM - delta);
        if (hasStarBar) {
            starBar.setFillLevel(game.getStarBarValue(), PercentBarUp.TIME_ANIM - delta);
        }
    }

    /**
     * Advances each lane's particle effects on HIGH and MEDIUM only; LOW reaches the break
     * directly. A finished one-shot effect is reset and its flag cleared, so it is not drawn again
     * until the flag is set.
     */
    private void updateEffects(float delta) {
        for (int i = 0; i < MAX_PRESSDOWNS; i++) {
            switch (BaseConfig.graphicsConf) {
                case HIGH:
                case MEDIUM:
                    if (showEffect[i]) {
                        // While the lane holds a large note, the held effect for the current mode
                        // is shown; once it stops, both held effects are hidden.
                        if (hittingLargeNote[i]) {
                            if (game.isOnSpecialMode()) {
                                specialLargeNoteActors[i].setVisible(true);
                            } else {
                                largeNoteActors[i].setVisible(true);
                            }
                        } else {
                            specialLargeNoteActors[i].setVisible(false);
                            largeNoteActors[i].setVisible(false);
                        }
                    }
                    if (showHit[i]) {
                        if (game.isOnSpecialMode()) {
                            // Completion is checked before update, so a reset effect is still
                            // advanced once on this frame.
                            if (noteSpecialHit[i].isComplete()) {
                                noteSpecialHit[i].reset();
                                showHit[i] = false;
                            }
                            noteSpecialHit[i].update(delta);
                        } else {
                            if (noteHit[i].isComplete()) {
                                noteHit[i].reset();
                                showHit[i] = false;
                            }
                            noteHit[i].update(delta);
                        }
                    }
                    // Here update runs first, so completion is noticed on the same frame.
                    if (showStarHit[i]) {
                        noteStarHit[i].update(delta);
                        if (noteStarHit[i].isComplete()) {
                            showStarHit[i] = false;
                            noteStarHit[i].reset();
                        }
                    }
                    // The continuous star effect runs only while the large note is held; release
                    // resets it and drops its flag.
                    if (showStarHitCont[i]) {
                        if (hittingLargeNote[i]) {
                            largeNoteStarHitting[i].update(delta);
                        } else {
                            largeNoteStarHitting[i].reset();
                            showStarHitCont[i] = false;
                        }
                    }
                    if (largeNoteReleaseShown[i]) {
                        if (largeNoteReleaseActors[i].getEffect().isComplete()) {
                            largeNoteReleaseActors[i].reset();
                            largeNoteReleaseShown[i] = false;
                        }
                        largeNoteReleaseActors[i].getEffect().update(delta);
                    }
                    if (showRay[i]) {
                        noteHitRay[i].update(delta);
                    }
                // HIGH and MEDIUM fall through to this break.
                case LOW:
                    break;
            }

        }
    }

    @Override
    public void act(float delta) {

        // Runs every actor action first, including the countdown and bar slides, so they keep
        // moving while paused.
        super.act(delta);

        if (!game.isOnPause()) {
            updateBars(delta);
            updateStarAndRayMode(delta);
            updateEffects(delta);
            updateCoinCounter();

        }

        // Score and progress labels update even during pause.
        scoreShadowLabel.setText(String.valueOf(game.getScore()));

        // The progress label text changes only when the reported percentage changes.
        if (lastSongPosition != game.getSongPosition()) {
            lastSongPosition = game.getSongPosition();
            songProgressLabel.setText(String.valueOf(lastSongPosition) + "%");
        }

        int pressdown = -1;



        // Polls pointers 0 to 2, one per lane count, for held notes; each touch in the lower half
        // is checked against every pressdown whose x span contains it.
        if (touchEnabled && !game.isOnPause() && !game.isGameOver()) {
            for (int i = 0; i < MAX_PRESSDOWNS; i++) {
                if (Gdx.input.isTouched(i)) {
                    touchPoint.x = Gdx.input.getX(i);
                    touchPoint.y = Gdx.input.getY(i);
                    // Turns screen pixels into stage coordinates, with y counted up from the
                    // bottom.
                    getCamera().unproject(touchPoint);
                    // Only touches on the lower half of the screen
                    if ((touchPoint.y > 0f) && (touchPoint.y < BaseConfig.screenHeight * 0.5f)) {
                        for (int j = 0; j < MAX_PRESSDOWNS; j++) {
                            Image image = imgPressdown[j];
                            if ((image.getX() < touchPoint.x) && (touchPoint.x < image.getX() + image.getWidth())) {
                                // pressdown keeps only the last result checked; a result of 3
                                // clears every pressed overlay below, while -1 changes nothing.
                                pressdown = game.checkConnectedNoteCollision(touchCircle[j], j);
                                if (pressdown != -1 && pressdown != 3) {
                                    hideButtonPressed(pressdown);
                                }
                            }
                        }
                    }
                }
            }
        }

        // With no pointer down, or a last result of 3, every pressed overlay is hidden.
        if (!Gdx.input.isTouched() || pressdown == 3) {
            hideButtonPressed(0);
            hideButtonPressed(1);
            hideButtonPressed(2);
        }

    }

    /**
     * Shows the timing only from a combo of 3 upward, or for a miss. Clearing actions restarts the
     * fade from full opacity, so two hits 0.3 s apart each get a full 0.6 s fade.
     */
    public void setTimingText(enumComboLbl timing) {
        if (game.getComboHits() >= 3 || timing == enumComboLbl.MISS) {
            comboGroup.getActions().clear();
            comboGroup.getColor().a = 1f;

            comboGroup.setTiming(timing);
            comboGroup.setComboHits(game.getComboHits());

            comboGroup.addAction(fadeOut(0.6f));
        }
    }

    /**
     * Creates the three lanes. It must run once, after construction and before act reaches
     * updateEffects or the touch loop, which index these arrays; it ends by nulling
     * pressdownPositions, so a second call fails on that null array.
     */
    public void putPressdowns() {
        imgPressdown = new Image[MAX_PRESSDOWNS];
        imgButtonPressed = new Image[MAX_PRESSDOWNS];
        touchCircle = new Circle[MAX_PRESSDOWNS];
        noteStarHit = new ParticleEffect[MAX_PRESSDOWNS];
        noteHitRay = new ParticleEffect[MAX_PRESSDOWNS];
        largeNoteStarHitting = new ParticleEffect[MAX_PRESSDOWNS];
        noteHit = new ParticleEffect[MAX_PRESSDOWNS];
        specialLargeNoteActors = new ParticleActor[MAX_PRESSDOWNS];
        noteSpecialHit = new ParticleEffect[MAX_PRESSDOWNS];
        showStarHit = new boolean[MAX_PRESSDOWNS];
        showStarHitCont = new boolean[MAX_PRESSDOWNS];
        showEffect = new boolean[MAX_PRESSDOWNS];
        showHit = new boolean[MAX_PRESSDOWNS];
        // Sized by the PRESSDOWN enum, unlike the other lane arrays, which are MAX_PRESSDOWNS long.
        hittingLargeNote = new boolean[PRESSDOWN.values().length];
        largeNoteActors = new ParticleActor[MAX_PRESSDOWNS];
        largeNoteReleaseActors = new ParticleActor[MAX_PRESSDOWNS];

        //the position values
        pressdownPositions[PRESSDOWN.RED.value] = new Vector2();
        // x comes from the configured lane positions; y is the same low offset for every lane.
        pressdownPositions[PRESSDOWN.RED.value].x = BaseConfig.PressdownPosition[PRESSDOWN.RED.value];

        pressdownPositions[PRESSDOWN.RED.value].y = BaseConfig.screenHeight * BUTTON_Y_OFFSET;

        pressdownPositions[PRESSDOWN.GREEN.value] = new Vector2();
        pressdownPositions[PRESSDOWN.GREEN.value].x = BaseConfig.PressdownPosition[PRESSDOWN.GREEN.value];
        pressdownPositions[PRESSDOWN.GREEN.value].y = BaseConfig.screenHeight * BUTTON_Y_OFFSET;

        pressdownPositions[PRESSDOWN.BLUE.value] = new Vector2();
        pressdownPositions[PRESSDOWN.BLUE.value].x = BaseConfig.PressdownPosition[PRESSDOWN.BLUE.value];
        pressdownPositions[PRESSDOWN.BLUE.value].y = BaseConfig.screenHeight * BUTTON_Y_OFFSET;

        String[] buttonFullPaths = ParticleFactory.getInstance().getButtonParticlePaths();
        String[] largeButtonFullPaths = ParticleFactory.getInstance().getButtonLargeParticlePaths();

        // Each lane's effect paths are picked by the game's effect index for that lane.
        largeParticlePaths[PRESSDOWN.RED.value] = largeButtonFullPaths[game.getButtonEffectIndex(PRESSDOWN.RED.value)];
        largeParticlePaths[PRESSDOWN.GREEN.value] = largeButtonFullPaths[game.getButtonEffectIndex(PRESSDOWN.GREEN.value)];
        largeParticlePaths[PRESSDOWN.BLUE.value] = largeButtonFullPaths[game.getButtonEffectIndex(PRESSDOWN.BLUE.value)];

        particlePaths[PRESSDOWN.RED.value] = buttonFullPaths[game.getButtonEffectIndex(PRESSDOWN.RED.value)];
        particlePaths[PRESSDOWN.GREEN.value] = buttonFullPaths[game.getButtonEffectIndex(PRESSDOWN.GREEN.value)];
        particlePaths[PRESSDOWN.BLUE.value] = buttonFullPaths[game.getButtonEffectIndex(PRESSDOWN.BLUE.value)];

        Sprite[] buttonSprites = game.getButtons();
        // initPressdown needs the positions and paths above; the ray setup after it reads the
        // pressdown images it creates.
        initPressdown(PRESSDOWN.RED.value, buttonSprites[game.getButtonImageIndex(PRESSDOWN.RED.value)]);
        initPressdown(PRESSDOWN.GREEN.value, buttonSprites[game.getButtonImageIndex(PRESSDOWN.GREEN.value)]);
        initPressdown(PRESSDOWN.BLUE.value, buttonSprites[game.getButtonImageIndex(PRESSDOWN.BLUE.value)]);


        initNoteHitRays();

        //red
        largeNoteReleaseActors[PRESSDOWN.RED.value] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleBtnLargeReleased);
        // Placed at half the overlay size from the stage origin; clearHittingLargeNote moves it
        // onto the lane when it plays.
        largeNoteReleaseActors[PRESSDOWN.RED.value].setPosition(imgButtonPressed[PRESSDOWN.RED.value].getWidth() / 2, imgButtonPressed[PRESSDOWN.RED.value].getHeight() / 2);
        largeNoteReleaseActors[PRESSDOWN.RED.value].setColor(game.getLargeNoteReleaseColor(PRESSDOWN.RED.value));
        // Per lane the order is pressdown, overlay, release actor, so each draws over the one
        // before.
        addActor(imgPressdown[PRESSDOWN.RED.value]);
        addActor(imgButtonPressed[PRESSDOWN.RED.value]);
        addActor(largeNoteReleaseActors[PRESSDOWN.RED.value]);
        largeNoteReleaseActors[PRESSDOWN.RED.value].setVisible(false);

        //green
        largeNoteReleaseActors[PRESSDOWN.GREEN.value] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleBtnLargeReleased);
        largeNoteReleaseActors[PRESSDOWN.GREEN.value].setPosition(imgButtonPressed[PRESSDOWN.GREEN.value].getWidth() / 2, imgButtonPressed[PRESSDOWN.GREEN.value].getHeight() / 2);
        largeNoteReleaseActors[PRESSDOWN.GREEN.value].setColor(game.getLargeNoteReleaseColor(PRESSDOWN.GREEN.value));
        addActor(imgPressdown[PRESSDOWN.GREEN.value]);
        addActor(imgButtonPressed[PRESSDOWN.GREEN.value]);
        addActor(largeNoteReleaseActors[PRESSDOWN.GREEN.value]);
        largeNoteReleaseActors[PRESSDOWN.GREEN.value].setVisible(false);

        //blue
        largeNoteReleaseActors[PRESSDOWN.BLUE.value] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleBtnLargeReleased);
        largeNoteReleaseActors[PRESSDOWN.BLUE.value].setPosition(imgButtonPressed[PRESSDOWN.BLUE.value].getWidth() / 2, imgButtonPressed[PRESSDOWN.BLUE.value].getHeight() / 2);
        largeNoteReleaseActors[PRESSDOWN.BLUE.value].setColor(game.getLargeNoteReleaseColor(PRESSDOWN.BLUE.value));
        addActor(imgPressdown[PRESSDOWN.BLUE.value]);
        addActor(imgButtonPressed[PRESSDOWN.BLUE.value]);
        addActor(largeNoteReleaseActors[PRESSDOWN.BLUE.value]);
        largeNoteReleaseActors[PRESSDOWN.BLUE.value].setVisible(false);

        // Only the large paths and positions are dropped; particlePaths stays.
        largeParticlePaths = null;
        pressdownPositions = null;
    }
    ParticleActor[] largeNoteActors;
    ParticleActor[] specialLargeNoteActors;

    /**
     * Builds one lane: pressdown image with effect drawing, pressed overlay, hit and held effects,
     * touch circle and input listener. It reads pressdownPositions and both path arrays, so
     * putPressdowns must fill them first.
     */
    private void initPressdown(final int index, Sprite buttonSprite) {
        imgPressdown[index] = new Image(buttonSprite) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                switch (BaseConfig.graphicsConf) {
                    case HIGH:
                    case MEDIUM:
                        if (game.isOnSpecialMode()) {

                            if (hittingLargeNote[index]) {
                                specialLargeNoteActors[index].setVisible(true);
                            }
                            if (showHit[index] && !noteSpecialHit[index].isComplete()) {
                                noteSpecialHit[index].draw(batch);
                            }
                        } else {
                            if (hittingLargeNote[index]) {
                                largeNoteActors[index].setVisible(true);
                                if (showStarHitCont[index]) {
                                    largeNoteStarHitting[index].draw(batch);
                                }
                            }
                            if (largeNoteReleaseShown[index] && !largeNoteReleaseActors[index].getEffect().isComplete()) {
                                largeNoteReleaseActors[index].draw(batch, parentAlpha);
                            }
                            // noteStarHit draws whenever not in special mode, whatever showStarHit
                            // holds.
                            noteStarHit[index].draw(batch);
                            if (showHit[index] && !noteHit[index].isComplete()) {
                                noteHit[index].draw(batch);
                            }
                            if (showRay[index] && !noteHitRay[index].isComplete()) {
                                noteHitRay[index].draw(batch);
                            }
                        }
                    case LOW:
                    default:
                        break;
                }
                super.draw(batch, parentAlpha);
            }
        };

        imgPressdown[index].setPosition(pressdownPositions[index].x, pressdownPositions[index].y);


        imgButtonPressed[index] = new Image(pressedButtonSprites[index]);
        // First overlay position centres it on the pressdown 15 pixels up; the effects below are
        // placed from it, and it is moved again afterwards.
        imgButtonPressed[index].setPosition(
                (imgPressdown[index].getX() + (imgPressdown[index].getWidth() / 2)) - (imgButtonPressed[index].getWidth() / 2),
                ((imgPressdown[index].getY() + (imgPressdown[index].getHeight() / 2))) - (imgButtonPressed[index].getHeight() / 2) + 15);
        imgButtonPressed[index].setVisible(false);
        imgButtonPressed[index].setTouchable(null);
        noteHit[index] = ParticleFactory.getInstance().createParticle(particlePaths[index]);
        noteHit[index].setPosition(imgButtonPressed[index].getX() + imgButtonPressed[index].getWidth() / 2, imgButtonPressed[index].getY() + (imgButtonPressed[index].getHeight() * 0.75f));
        noteHit[index].start();

        noteSpecialHit[index] = ParticleFactory.getInstance().createParticle(
                ParticleFactory.getInstance().particleSpecialModeBtnNormal);
        noteSpecialHit[index].setPosition(imgButtonPressed[index].getX() + imgButtonPressed[index].getWidth() / 2, imgButtonPressed[index].getY() + (imgButtonPressed[index].getHeight() * 0.75f));
        noteSpecialHit[index].start();

        switch (graphicsQuality) {
            case HIGH:
            case MEDIUM:
                largeNoteActors[index]
                        = ParticleFactory.getInstance().createParticleActor(largeParticlePaths[index]);
                largeNoteActors[index].setPosition(imgButtonPressed[index].getX() + imgButtonPressed[index].getWidth() / 2, imgButtonPressed[index].getY() + imgButtonPressed[index].getHeight() / 2 + 15);
                largeNoteActors[index].setVisible(false);
                addActor(largeNoteActors[index]);
                noteStarHit[index] = ParticleFactory.getInstance().createParticle(
                        ParticleFactory.getInstance().particleStarEffect);
                noteStarHit[index].setPosition(imgButtonPressed[index].getX() + imgButtonPressed[index].getWidth() / 2, imgButtonPressed[index].getY() + imgButtonPressed[index].getHeight() / 2 + 15);
                noteStarHit[index].start();
                largeNoteStarHitting[index] = ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleStarEffectContinuos);
                largeNoteStarHitting[index].setPosition(imgButtonPressed[index].getX() + imgButtonPressed[index].getWidth() / 2, imgButtonPressed[index].getY() + imgButtonPressed[index].getHeight() / 2 + 15);
                largeNoteStarHitting[index].start();
                specialLargeNoteActors[index]
                        = ParticleFactory.getInstance().createParticleActor(
                        ParticleFactory.getInstance().particleSpecialModeBtnLarge);
                specialLargeNoteActors[index].setPosition(imgButtonPressed[index].getX() + imgButtonPressed[index].getWidth() / 2, imgButtonPressed[index].getY() + imgButtonPressed[index].getHeight() / 2 + 15);
                specialLargeNoteActors[index].setVisible(false);
                addActor(specialLargeNoteActors[index]);
                break;
            case LOW:
                // LOW gets empty actors so setUpdateEffects and resetEffects can still call them;
                // noteStarHit and largeNoteStarHitting stay null on LOW.
                largeNoteActors[index] = new ParticleActor();
                specialLargeNoteActors[index] = new ParticleActor();
                break;
        }
        // Final overlay position, offset from the pressdown's centre by fractions of the overlay's
        // own size.
        imgButtonPressed[index].setPosition(
                imgPressdown[index].getX() + (imgPressdown[index].getWidth() * 0.5f) - (imgButtonPressed[index].getWidth() * 1.2f * 0.455f),
                (imgPressdown[index].getY() + (imgPressdown[index].getHeight() / 2)) - (imgButtonPressed[index].getHeight() * 0.55f));

        imgButtonPressed[index].scaleBy(0, 0.2f);
        // Centre is the pressdown's x middle and its bottom plus height/2.2 plus 10: a 200-high
        // pressdown at y 2 gives 2 + 90.9 + 10 ≈ 102.9.
        touchCircle[index] = new Circle(imgPressdown[index].getX() + (imgPressdown[index].getWidth() / 2), imgPressdown[index].getY() + (imgPressdown[index].getHeight() / 2.2f) + 10, BaseConfig.circleRadius);
        // Fully transparent, yet still touchable; its effects draw with their own colours.
        imgPressdown[index].getColor().a = 0f;

        imgPressdown[index].addListener(new ClickListener() {

            /**
             * Touching down on a pressdown checks for a note collision.
             */
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                Circle circle = touchCircle[index];
                buttonPressed[index] = true;
                if (!game.isOnPause()) {
                    game.checkCollision(circle, index);
                }

                // Returning true keeps this listener receiving touchUp for the same pointer.
                return true;
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {

                if (!game.isOnPause()) {
                    lastEnteredLane = index;
                    buttonPressed[index] = true;

                    game.getImagePressdown(index).setScale(0.9f);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (!game.isOnPause()) {
                    buttonPressed[index] = false;
                    // Lifting the pointer or leaving the lane ends any held large note.
                    clearHittingLargeNote(index);
                }
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                if (!game.isOnPause()) {
                    game.getImagePressdown(index).setScale(1f);
                    buttonPressed[index] = false;
                    clearHittingLargeNote(index);
                }
            }
        });
    }

    private void hideButtonPressed(int type) {
        imgButtonPressed[type].setVisible(false);
    }

    /**
     * Ends a held large note on a lane and does nothing when the lane holds none. On LOW the flags
     * clear at once; otherwise they clear after a 0.01 s fade of the held effect, when the release
     * effect is placed on the lane and shown.
     */
    public void clearHittingLargeNote(final int btnIndex) {
        if (hittingLargeNote[btnIndex]) {
            // The game's long-press state is reset at once, before the visual fade finishes.
            game.resetLongNotePress(btnIndex);
            if (graphicsQuality != enumGraphicQuality.LOW) {
                largeNoteActors[btnIndex].addAction(sequence(fadeOut(0.01f), run(new Runnable() {
                    @Override
                    public void run() {
                        hittingLargeNote[btnIndex] = false;
                        showHit[btnIndex] = false;
                        largeNoteReleaseShown[btnIndex] = true;
                        largeNoteReleaseActors[btnIndex].setVisible(true);
                        largeNoteReleaseActors[btnIndex].setPosition(imgButtonPressed[btnIndex].getX() + imgButtonPressed[btnIndex].getWidth() / 2,
                                imgButtonPressed[btnIndex].getY() + imgButtonPressed[btnIndex].getHeight() / 2);
                        largeNoteReleaseActors[btnIndex].setOrigin(Align.center);
                    }
                }), visible(false)));
                specialLargeNoteActors[btnIndex].addAction(sequence(fadeOut(0.2f), visible(false)));
            } else {
                hittingLargeNote[btnIndex] = false;
                showHit[btnIndex] = false;
            }
        }
    }

    /**
     * Creates ray effects for HIGH and MEDIUM and places the emitter at index 3 per lane, so the
     * ray file needs at least four emitters. The blue lane's emitter is mirrored and the green
     * lane gets a separately placed mirrored copy; on LOW every entry stays null.
     */
    private void initNoteHitRays() {
        noteHitRay = new ParticleEffect[MAX_PRESSDOWNS];
        noteHitRayFlipped = new ParticleEffect[MAX_PRESSDOWNS];
        showRay = new boolean[MAX_PRESSDOWNS];
        isNoteHitRayFlipped = new boolean[MAX_PRESSDOWNS];
        switch (BaseConfig.graphicsConf) {
            case HIGH:
            case MEDIUM:
                for (int i = 0; i < MAX_PRESSDOWNS; i++) {
                    noteHitRay[i] = ParticleFactory.getInstance().createParticle(
                            ParticleFactory.getInstance().particleRay);
                    noteHitRay[i].start();
                }
                noteHitRay[PRESSDOWN.RED.value].setPosition(imgPressdown[PRESSDOWN.RED.value].getX() + (imgPressdown[PRESSDOWN.RED.value].getWidth() / 2), imgPressdown[PRESSDOWN.RED.value].getY() + imgPressdown[PRESSDOWN.RED.value].getHeight());
                noteHitRay[PRESSDOWN.RED.value].getEmitters().get(3)
                        .setPosition(imgPressdown[PRESSDOWN.RED.value].getX() + (imgPressdown[PRESSDOWN.RED.value].getWidth() / 2), imgPressdown[PRESSDOWN.RED.value].getY() + imgPressdown[PRESSDOWN.RED.value].getHeight() - 40);
                noteHitRay[PRESSDOWN.GREEN.value].setPosition(imgPressdown[PRESSDOWN.GREEN.value].getX() + (imgPressdown[PRESSDOWN.GREEN.value].getWidth() / 2), imgPressdown[PRESSDOWN.GREEN.value].getY() + imgPressdown[PRESSDOWN.GREEN.value].getHeight() - 40);
                // ParticleEffect's copy constructor builds separate emitters, so flipping the copy
                // leaves the green ray unchanged.
                noteHitRayFlipped[PRESSDOWN.GREEN.value] = new ParticleEffect(noteHitRay[PRESSDOWN.GREEN.value]);
                noteHitRayFlipped[PRESSDOWN.GREEN.value].setPosition(imgPressdown[PRESSDOWN.GREEN.value].getX() + (imgPressdown[PRESSDOWN.GREEN.value].getWidth() / 2), imgPressdown[PRESSDOWN.GREEN.value].getY() + imgPressdown[PRESSDOWN.GREEN.value].getHeight());
                noteHitRayFlipped[PRESSDOWN.GREEN.value].getEmitters().get(3).setPosition(imgPressdown[PRESSDOWN.GREEN.value].getX() - 68, imgPressdown[PRESSDOWN.GREEN.value].getY() + imgPressdown[PRESSDOWN.GREEN.value].getHeight() - 40);
                noteHitRayFlipped[PRESSDOWN.GREEN.value].getEmitters().get(3).setFlip(true, false);
                noteHitRayFlipped[PRESSDOWN.GREEN.value].start();
                noteHitRay[PRESSDOWN.BLUE.value].setPosition(imgPressdown[PRESSDOWN.BLUE.value].getX() + (imgPressdown[PRESSDOWN.BLUE.value].getWidth() / 2), imgPressdown[PRESSDOWN.BLUE.value].getY() + imgPressdown[PRESSDOWN.BLUE.value].getHeight());
                noteHitRay[PRESSDOWN.BLUE.value].getEmitters().get(3).setPosition(imgPressdown[PRESSDOWN.BLUE.value].getX() - (imgPressdown[PRESSDOWN.BLUE.value].getWidth() / 2) + 10, imgPressdown[PRESSDOWN.BLUE.value].getY() + imgPressdown[PRESSDOWN.BLUE.value].getHeight() - 40);
                noteHitRay[PRESSDOWN.BLUE.value].getEmitters().get(3).setFlip(true, false);
            case LOW:
            default:
                break;
        }
    }

    public void putComboAndTiming() {
        addActor(comboGroup);
        // Starts on frame 2, the first one the countdown shows.
        countdownImage = new Image(countdownDrawables[2]);
        countdownImage.setX(BaseConfig.screenWidth * 0.39f);
        countdownImage.setY(BaseConfig.screenHeight *0.5f);
        countdownImage.setVisible(false);
        addActor(countdownImage);
        countdownImage.setOrigin(countdownImage.getWidth() / 2, countdownImage.getHeight() / 2);
    }
    Image countdownImage;

    /**
     * Stops every lane's hit effects and hides held and release actors; the release colour is
     * reset for the current mode so the next release matches it.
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
                Color releaseColor = game.isOnSpecialMode() ? game.getLargeNoteSpecialReleaseColor()
                        : game.getLargeNoteReleaseColor(i);
                largeNoteReleaseActors[i].setColor(releaseColor);
                largeNoteActors[i].clearActions();
                largeNoteActors[i].setVisible(false);
                specialLargeNoteActors[i].clearActions();
                specialLargeNoteActors[i].setVisible(false);
            }
        }
    }

    /**
     * Closes the pause window and starts the resume countdown; it runs only while the game reports
     * a pause and no countdown is showing.
     */
    public void setPause() {
        if (!showingCounter && game.isOnPause()) {
            //hide pause popup elements
            closePauseWindow();

            timeToPauseOff = 3;
            showingCounter = true;
            // Make the count visible

            countdownImage.getColor().a = 0;
            countdownImage.clearActions();
            countdownImage.setVisible(true);


            startPauseAnimation();

        }
    }

    /**
     * After a 0.5 s lead-in, plays three steps of 0.7 s each, about 2.6 s in all: the current
     * frame pops in and fades, then the repeat swaps to frames 1 and 0. On the first countdown
     * each step adds a third of mania; the last step clears the pause value and resumes slow
     * motion, special mode and effects.
     */
    public void startPauseAnimation() {

        countdownImage.addAction(sequence(delay(0.5f),
                scaleTo(.8f, .8f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        if (maniaCountdownActive) {
                            game.setMania(game.getMania() + (1.f / 3f));
                            maniaBar.changeValue(game.getMania(), ProgressBarOfDeath.TIME_ANIM);
                        }
                    }
                }),
                parallel(fadeIn(0.2f), scaleTo(1.1f, 1.1f, 0.1f)),
                scaleTo(1, 1, 0.1f),
                delay(0.2f),
                parallel(
                        fadeOut(0.2f),
                        scaleTo(0.8f, 0.8f, 0.1f)),
                repeat(2, sequence(
                        run(new Runnable() {
                            // A field of this single Runnable, shared by both repeats, so it
                            // yields frame 1 then frame 0; each countdown builds a new Runnable
                            // starting at 1.
                            private int frameIndex = 1;

                            @Override
                            public void run() {
                                if (frameIndex >= 0) {
                                    countdownImage.setDrawable(countdownDrawables[frameIndex--]);
                                }
                                countdownImage.getColor().a = 0;
                                if (maniaCountdownActive) {
                                    game.setMania(game.getMania() + (1.f / 3f));
                                    maniaBar.changeValue(game.getMania(), ProgressBarOfDeath.TIME_ANIM);
                                }
                            }
                        }),
                        scaleTo(.8f, .8f), parallel(fadeIn(0.2f), scaleTo(1.1f, 1.1f, 0.1f)), scaleTo(1, 1, 0.1f), delay(0.2f),
                        parallel(fadeOut(0.2f), scaleTo(0.8f, 0.8f, 0.1f)))),
                run(new Runnable() {
                    @Override
                    public void run() {

                        //resume
                        game.setPauseValue(false);
                        countdownImage.getColor().a = 1;
                        countdownImage.setVisible(false);
                        countdownImage.setDrawable(countdownDrawables[2]);
                        // Only later countdowns resume the song; the first one instead sets mania
                        // to 1 after its three thirds.
                        if (!maniaCountdownActive) {
                            game.resumePlaySong();
                        } else {
                            game.setMania(1f);
                        }
                        maniaCountdownActive = false;
                        showingCounter = false;
                        game.resumeSlowmo();
                        resumeSpecialMode();
                        setUpdateEffects(true);
                    }
                })));
    }
    ParticleActor[] largeNoteReleaseActors;

    /**
     * Stores remaining seconds from the start time and cancels the pending end task. Integer
     * division truncates, so 3.5 s into a 9 s mode leaves 9 − 3 = 6; after reload the start time
     * is 0, the result is far negative and resumeSpecialMode skips it.
     */
    public void pauseSpecialMode() {
        specialModeTimeLeft = BaseConfig.SPECIAL_MODE_SECONDS - ((System.currentTimeMillis() - specialModeStartTime) / 1000);
        if (specialModeTimer != null && specialModeTimer.isScheduled()) {
            specialModeTimer.cancel();
        }

    }

    private void startSpecialMode(long timeInSeconds) {
        // Release bursts switch to the special colour on all lanes.
        for (int i = 0; i < MAX_PRESSDOWNS; i++) {
            largeNoteReleaseActors[i].setColor(game.getLargeNoteSpecialReleaseColor());

        }
        game.startSpecialMode();

        // The start time is read by pauseSpecialMode to work out how much special mode is left. A
        // resumed mode counts as started the seconds it already ran before now.
        specialModeStartTime = System.currentTimeMillis() - (BaseConfig.SPECIAL_MODE_SECONDS - timeInSeconds) * 1000;
        // The task ends special mode timeInSeconds after scheduling. pauseSpecialMode and reload
        // cancel it while it is still pending.
        specialModeTimer = new Timer.Task() {
            @Override
            public void run() {
                //restore normal mode
                game.endSpecialMode();
            }
        };
        // Timer.schedule takes seconds as a float, so the long converts directly.
        Timer.schedule(specialModeTimer, timeInSeconds);
    }

    /**
     * Called at the end of each countdown; a positive stored remainder restarts the mode for only
     * that many seconds, with the start time moved back to match.
     */
    public void resumeSpecialMode() {
        if (specialModeTimeLeft > 0) {
            startSpecialMode(specialModeTimeLeft);
        }

    }

    public Combo getGroupCombo() {
        return comboGroup;
    }

    public ProgressBarOfDeath getManiaBar() {
        return maniaBar;
    }

    /**
     * Returns the UI to its pre-song state: clears effects and the mania bar, cancels special-mode
     * timing, parks the star bar hidden and re-enables the first-countdown mania fill. hasStarBar
     * is not restored.
     */
    public void reload() {
        resetEffects();
        maniaBar.changeValue(0, 0);
        if (specialModeTimer != null && specialModeTimer.isScheduled()) {
            specialModeTimer.cancel();
        }
        specialModeTimeLeft = 0;
        specialModeStartTime = 0;
        if (starBar != null) {
            starBar.setPosition(starBar.getX(), starBarHiddenY);
            starBar.act(0);
            starBarShown = false;
            starBarDraining = false;
        }
        maniaCountdownActive = true;
    }

    /**
     * Writes only when the stored coin count differs from the displayed one.
     */
    public void updateCoinCounter() {
        if (coinCounter != null && Config.getCoins() != coinCounter.getCoins()) {
            coinCounter.setCoins(Config.getCoins());
        }
    }

    public boolean isShowingCoinOffer() {
        return coinOfferPopup.getStage() != null;
    }

    /**
     * While the coin offer is on the stage, any released key runs the popup's accept callback and
     * is consumed; as registered, that is coinOfferCancelAction, which closes the popup without an
     * ad request.
     */
    @Override
    public boolean keyUp(int keyCode) {
        boolean used;
        if (coinOfferPopup.getStage() != null) {
            coinOfferPopup.getAcceptCallback().run();
            used = true;
        } else {
            used = super.keyUp(keyCode);
        }

        return used;

    }

    /**
     * Pauses, hides the pause window's contents and bounces the popup from its current scale, 0.1
     * after construction or a close, to full size; the pause button stays dimmed and untouchable
     * until a pause window opens or closes.
     */
    public void showCoinOffer() {
        if (coinOfferPopup.getStage() == null) {
            game.setPause();
            btnBack.setVisible(false);
            btnMenu.setVisible(false);
            btnReplay.setVisible(false);
            imgPauseWindow.setVisible(false);
            pauseWindowTitle.setVisible(false);
            addActor(coinOfferPopup);
            coinOfferPopup.clearActions();
            coinOfferPopup.getColor().a = 1f;
            coinOfferPopup.setPosition((BaseConfig.screenWidth - coinOfferPopup.getWidth()) * 0.5f, (BaseConfig.screenHeight - coinOfferPopup.getHeight()) * 0.5f);
            coinOfferPopup.addAction(scaleTo(1.0f, 1.0f, 0.8f, Interpolation.bounceOut));
            disablePauseButton();
        }

    }

    /* Getters and setters */
    public PopupDialog getCoinOfferPopup() {
        return coinOfferPopup;
    }

    @Override
    public Image getPressdown(int laneIndex) {
        return imgPressdown[laneIndex];
    }

    @Override
    public Circle getTouchCircle(int laneIndex) {
        return touchCircle[laneIndex];
    }

    @Override
    public void setPressingButton(int laneIndex, boolean isPressing) {
        buttonPressed[laneIndex] = isPressing;
    }

    /**
     * Kind 0 is showHit, 1 showStarHit, 2 showStarHitCont, 3 showEffect, 4 showRay, 5
     * hittingLargeNote and 6 buttonPressed; any other value throws ArrayIndexOutOfBoundsException.
     * The live array is returned, so writes change this UI's state.
     */
    @Override
    public boolean[] getLaneFlags(int kind) {
        return new boolean[][] { showHit, showStarHit, showStarHitCont, showEffect, showRay, hittingLargeNote, buttonPressed }[kind];
    }

    /**
     * Acts only when unpaused: pauses, hides the pause window's contents, dims the pause button
     * and adds the tutorial popup, which exists only in tutorial mode.
     */
    protected void showTutorialExitPopup() {
        if (!game.isOnPause()) {
            game.setPause();
            btnBack.setVisible(false);
            btnMenu.setVisible(false);
            btnReplay.setVisible(false);
            disablePauseButton();
            imgPauseWindow.setVisible(false);
            pauseWindowTitle.setVisible(false);
            addActor(tutorialExitPopup);
        }

    }

    /**
     * A new popup is built on each call. "No" re-enables the pause button before replaying.
     */
    public void showPopupTutorialEnd() {

        LanguageManager lang = LanguageManager.getInstance();
        final PopupDialog popup = new PopupDialog(lang.getString("tutorial-end-msg"), lang.getString("yes"), lang.getString("no"));
        popup.setOrigin(popup.getWidth() * 0.5f, popup.getHeight() * 0.5f);
        popup.setScale(0f);
        popup.addAction(scaleTo(1f, 1f, 0.8f, Interpolation.bounceOut));
        popup.setPosition((BaseConfig.screenWidth - popup.getWidth()) * 0.5f, (BaseConfig.screenHeight - popup.getHeight()) * 0.5f);
        popup.setAcceptCallback(new Runnable() {
            @Override
            public void run() {

                popup.addAction(scaleTo(0f, 0f, 0.2f, Interpolation.linear));
                //replay tutorial
                btnPause.setTouchable(Touchable.enabled);
                // Touch is restored before the restart because showing popups disables the pause
                // button.
                replayCallback.run();

            }
        });

        popup.setCancelCallback(new Runnable() {
            @Override
            public void run() {

                popup.addAction(scaleTo(0f, 0f, 0.2f, Interpolation.linear));

                // Ends the game and leaves by the same route as the tutorial-exit popup.
                game.end();
                if (firstPlay) {
                    BaseGame.instance.setActualScreen(Screens.MODE_SELECTION);
                } else {
                    BaseGame.instance.setActualScreen(Screens.MENU);
                }

            }
        });
        addActor(popup);
    }

    public void setComboVisible(boolean isVisible) {
        comboGroup.setVisible(isVisible);
    }

    /**
     * Turns updating of all held and release actors on or off; the countdown's last step turns it
     * on. All three arrays must be filled, so putPressdowns must have run.
     */
    public void setUpdateEffects(boolean update) {
        for (int i = 0; i < largeNoteActors.length; i++) {
            largeNoteActors[i].setUpdate(update);
            specialLargeNoteActors[i].setUpdate(update);
            largeNoteReleaseActors[i].setUpdate(update);
        }
    }

    /**
     * Only hides them; the actors stay on the stage until closePauseWindow removes them.
     */
    public void hidePausePopupElements() {
        btnBack.setVisible(false);
        btnMenu.setVisible(false);
        btnReplay.setVisible(false);
        imgPauseWindow.setVisible(false);
        pauseWindowTitle.setVisible(false);
    }

    /**
     * The dimmed alpha signals that the button is off. activatePauseWindow, closePauseWindow and
     * the tutorial-end replay re-enable touch.
     */
    public void disablePauseButton() {
        btnPause.setTouchable(Touchable.disabled);
        btnPause.getColor().a = 0.8f;
    }
}
