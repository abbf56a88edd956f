/*
 * Loads, hands out and releases the game's graphics, fonts, sounds and song music, working through
 * a libGDX AssetManager inherited from GenericBaseAssets and kept in one lazily built instance.
 * setGame and setPaths must run before load, because load reads the game's resolution and queues
 * the logo and loading backgrounds from the static paths. After that, LoadMenu queues menu assets,
 * and setResourcesMainMenu blocks until they are ready before filling the menu fonts and sprites.
 * LoadGame runs the loadGame task, either at once or after a bought song's download, and
 * setResourcesGame then reads what loadTheRestOfTheGame queued. The song being played and its note
 * track live in the static BaseConfig.actualSong and Config.actualTrack, which most methods here
 * read or write.
 */
package com.gallenor;

import com.selrotra.audio.SilentMusic;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.gallenor.enums.ProviderState;
import com.gallenor.game.windows.elements.PopupDialog;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.DifficultyConfiguration;
import com.selrotra.GenericBaseAssets;
import com.selrotra.ParticleFactory;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.events.EventService;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.songs.SongData;
import com.selrotra.game.data.songs.SongDataLoader;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.ExternalMusicLoader;
import com.selrotra.media.music.ExternalMyMusicLoader;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.MusicLoader;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.media.music.MyMusic;
import com.selrotra.rate.PopupManager;
import com.selrotra.resources.Resources;

import java.io.File;

public class RockHeroAssets extends GenericBaseAssets {

    public static final long MinimalStorageRequired = 100;
    /**
     * The background paths stay null until setPaths assigns them, and several of them point at the
     * same file.
     */
    public static String PathBgGame;
    public static String PathBgGameOver;
    public static String PathBgLoading;
    public static String PathBgLogo;
    public static String PathBgMainMenu;
    public static String PathBgMenues;
    private static final String TAG = "RockHeroAssets";
    private static final String TutorialSongPath = "data/songs/Tutorial_Song.ogg";
    private static TextureAtlas atlasLoading;
    public static String PathMscGame = "data/sounds/musicMenu.ogg";
    public static String PathSndButtonTouched = "data/sounds/button1.ogg";
    public static String PathSndButton = "data/sounds/button2.ogg";
    public static String PathSndStars = "data/sounds/star";
    public static String PathSndCounter = "data/sounds/counter.ogg";
    public static String PathSndKCounter = "data/sounds/counter-phase-k.ogg";
    public static String PathSndClicScoreCounter = "data/sounds/scoreClic.ogg";
    public static int countBars = 19;
    /**
     * Set to false when LoadMenu queues the menu assets, and to true once setResourcesMainMenu has
     * finished loading them.
     */
    boolean MenuResourcesSetted;
    private Sprite barBack;
    private SongDataLoader externalSongsDataLoader;
    private BitmapFont fontButtonPlay;
    private BitmapFont fontButtons;
    private BitmapFont fontCommonTitle;
    private BitmapFont fontGameCoinCounter;
    private BitmapFont fontGameComboHits;
    private BitmapFont fontGameLifeCountdown;
    private BitmapFont fontGameOver;
    private BitmapFont fontGameProgress;
    private BitmapFont fontGameScore;
    private BitmapFont fontGameTutorialMessages;
    private BitmapFont fontLevelWonCoins;
    private BitmapFont fontLevelWonHitMaxCombo;
    private BitmapFont fontLevelWonNoteHits;
    private BitmapFont fontLevelWonScoreTitle;
    private BitmapFont fontLevelWonSongTitle;
    private BitmapFont fontLevelWonTotalScore;
    private BitmapFont fontModeSelectionButton;
    private BitmapFont fontMusicListOptions;
    private BitmapFont fontMusicListTopButtons;
    private BitmapFont fontSearchPopup;
    private BitmapFont fontSettings;
    private BitmapFont fontTopBarCounters;
    private BitmapFont fontTrackGenre;
    private BitmapFont fontTrackName;
    private BitmapFont fontTrackScore;
    MyGame game;
    private IMusic gameMusic;
    private Sprite loadingBar;
    private Sprite logo;
    PopupDialog rewardPopup;
    private Sound sndButtonTouched;
    private Sound soundCounter;
    private Pool<Sound> soundKCounter;
    private Sound soundScoreClicCounter;
    private Label.LabelStyle styleButtons;
    private Label.LabelStyle styleCommonTxt;
    private Label.LabelStyle styleReklameProgress;
    public float menuSongPos = 0.0f;
    /**
     * LoadGame runs this task directly, or passes it as the callback of a bought song's download.
     */
    private final Runnable loadGame = new LoadRestOfGameTask(this);
    /**
     * loadTheRestOfTheGame posts this task with postRunnable on each failure path; the field is
     * public, so other code can replace it.
     */
    public Runnable goBackOnLoad = new ReloadAfterNoConnectionTask(this);
    private String loadingMessage = "Loading Assets...";

    /**
     * Fonts and textures share one set of Linear filter parameters. The texture parameter serves
     * the opaque backgrounds, which set it to RGB888; the manager reads it only when it loads them.
     */
    private RockHeroAssets() {
        fontParam = new BitmapFontLoader.BitmapFontParameter();
        fontParam.magFilter = Texture.TextureFilter.Linear;
        fontParam.minFilter = Texture.TextureFilter.Linear;
        textureParam = new TextureLoader.TextureParameter();
        textureParam.magFilter = Texture.TextureFilter.Linear;
        textureParam.minFilter = Texture.TextureFilter.Linear;
        textureParam.format = Pixmap.Format.RGBA8888;
    }

    /**
     * Builds the instance on the first call; dispose sets instance back to null, so the next call
     * builds a fresh one with new filter parameters.
     */
    public static RockHeroAssets getInstance() {
        if (instance == null) {
            instance = new RockHeroAssets();
        }
        return (RockHeroAssets) instance;
    }

    @Override
    public void load() {
        // game is only set by setGame, which therefore has to run before load; a null resolution
        // falls back to 480 by 840.
        int[] resolution = game.getActivityHandler().getResolution();
        if (resolution == null) {
            resolution = new int[]{480, 840};
        }
        BaseAssets.realWidth = resolution[0];
        BaseAssets.realHeight = resolution[1];
        manager = getManager();
        ParticleFactory pf = ParticleFactory.getInstance();
        pf.setGame(game);
        // The particle factory receives the same manager and atlas paths, so its particle loads
        // share this asset queue.
        pf.initialize(manager, ParticleEffectDirectory, PathAtlasGame, PathAtlasMenu, PathAtlasLoading);
        // Registered before any music is queued, so every Music and MyMusic load after this goes
        // through the external loaders.
        setLoaders();
        textureParam.format = Pixmap.Format.RGB888;
        manager.load(PathBgLogo, Texture.class, textureParam);
        manager.load(PathBgLoading, Texture.class, textureParam);
        pf.getParticlesLoading().add(pf.particleLoadingBar);
        pf.loadParticlesLoading();
        // Blocks until the logo, loading background and loading particles are ready, so the
        // loading screen can draw them; the two button sounds queued next are not waited for here
        // and are finished by a later finishLoading.
        manager.finishLoading();
        manager.load(PathSndButtonTouched, Sound.class);
        manager.load(PathSndButton, Sound.class);
        // This atlas is built directly from the file rather than through the manager, so
        // unloadLoading has to dispose it itself.
        atlasLoading = new TextureAtlas(Gdx.files.internal("data/Atlas/Loading/atlasLoading.atlas"));
        setLoadingBar(atlasLoading.createSprite("loadingBar"));
        setBarBack(atlasLoading.createSprite("bar"));
        this.logo = scaleSprite(atlasLoading.createSprite("logo"), 768.0f, 1280.0f);
        externalSongsDataLoader = getExternalSongsDataLoader();
        // finishLoadingAsset waits for just this one font, so getFont can return it straight away
        // while the other queued assets keep loading.
        String path = loadFont("data/fonts/", "buttonFont");
        this.manager.finishLoadingAsset(path);
        this.fontButtons = getFont("buttonFont");
        // The popups' common font is the button font, which stays loaded for the whole run.
        fontCommon = this.fontButtons;
        // The settings font is waited for in the same way, so it is ready before the menu queues
        // it again.
        path = loadFont("settingsFont");
        this.manager.finishLoadingAsset(path);
        this.fontSettings = getFont("settingsFont");
    }

    /**
     * Hands the shared manager to PopupManager before its load and set run, so the popup's assets
     * are queued and read through the same manager.
     */
    private void loadPopupRate() {
        Gdx.app.debug("debug", "Loading popupgeneric");
        PopupManager popupGeneric = PopupManager.getInstance();
        popupGeneric.setAssetManager(getManager());
        popupGeneric.load(this);
        popupGeneric.set();
    }

    private void unloadPopupRate() {
        Gdx.app.debug("debug", "Unloading popupgeneric");
        PopupManager.getInstance().dispose();
    }

    /**
     * Called by both dispose and unload; the null checks cover the case where load never created
     * the sprites.
     */
    public void unloadLoading() {
        if (atlasLoading != null) {
            if (!(getLoadingBar() == null || getLoadingBar().getTexture() == null)) {
                getLoadingBar().getTexture().dispose();
            }
            if (!(getBarBack() == null || getBarBack().getTexture() == null)) {
                getBarBack().getTexture().dispose();
            }
            atlasLoading.dispose();
        }
    }

    @Override
    public void firstLoad() {
        if (!PopupManager.getInstance().isLoaded()) {
            loadPopupRate();
        }
        LoadMenu();
    }

    /**
     * The popup is centred on the screen: a 768-wide screen and a 500-wide popup give x = (768 -
     * 500) * 0.5 = 134. It starts fully transparent and hidden.
     */
    private void initRewardPopup() {
        this.rewardPopup = new PopupDialog(LanguageManager.getInstance().getString("exitpopup"), LanguageManager.getInstance().getString("ok"));
        this.rewardPopup.setCancelCallback(new RewardPopupFadeOutTask(this));
        this.rewardPopup.setAcceptCallback(new RewardPopupAcceptFadeOutTask(this));
        this.rewardPopup.setPosition((BaseConfig.screenWidth - this.rewardPopup.getWidth()) * 0.5f, (BaseConfig.screenHeight - this.rewardPopup.getHeight()) * 0.5f);
        this.rewardPopup.getColor().a = 0.0f;
        this.rewardPopup.setVisible(false);
    }

    /**
     * Only queues the atlas and backgrounds; nothing is ready until the manager is updated or
     * finishLoading runs.
     */
    public void loadMenuAtlas() {
        Gdx.app.log(TAG, "loadMenuAtlas() called.");
        manager.load(PathAtlasMenu, TextureAtlas.class);
        // textureParam is one shared object, so its format is set again right before the opaque
        // backgrounds are queued.
        textureParam.format = Pixmap.Format.RGB888;
        manager.load(PathBgMainMenu, Texture.class, textureParam);
        manager.load(PathBgMenues, Texture.class, textureParam);
    }

    @Override
    public void LoadMenu() {
        Gdx.app.log(TAG, "LoadMenu() called.");
        loadMenuAtlas();
        this.MenuResourcesSetted = false;
        loadFont("topbarCountersFont");
        loadFont("buttonPlayFont");
        loadFont("trackNameFont");
        loadFont("modeSelectionButtonFont");
        loadFont("musicListTopButtonsFont");
        loadFont("settingsFont");
        loadFont("titleFont");
        loadFont("trackGenreFont");
    }

    @Override
    public void UnloadMenu() {
        Gdx.app.log(TAG, "UnloadMenu() called.");
        EventService.instance().dispose();
        stopMusic();
        detachLastPlayedMusic();
        if (manager.isLoaded(PathMscGame)) {
            manager.unload(PathMscGame);
        }
        if (manager.isLoaded(PathBgMainMenu)) {
            manager.unload(PathBgMainMenu);
        }
        if (manager.isLoaded(PathBgMenues)) {
            manager.unload(PathBgMenues);
        }
        // Some of these fields hold the same font, since setResourcesMainMenu aliases search popup
        // to settings and score and list options to genre. The same object can therefore reach
        // disposeFont more than once, and each field takes whatever disposeFont returns.
        this.fontSettings = disposeFont(this.fontSettings);
        this.fontModeSelectionButton = disposeFont(this.fontModeSelectionButton);
        this.fontTrackGenre = disposeFont(this.fontTrackGenre);
        this.fontTrackScore = disposeFont(this.fontTrackScore);
        this.fontTrackName = disposeFont(this.fontTrackName);
        this.fontSearchPopup = disposeFont(this.fontSearchPopup);
        this.fontTopBarCounters = disposeFont(this.fontTopBarCounters);
        this.fontMusicListOptions = disposeFont(this.fontMusicListOptions);
        this.fontMusicListTopButtons = disposeFont(this.fontMusicListTopButtons);
        clearLabelStyles();
        if (this.manager.isLoaded(PathAtlasMenu)) {
            this.manager.unload(PathAtlasMenu);
        }
    }

    /**
     * Queues the gameplay fonts and background, then picks the note track for the current mode and
     * queues or builds the song music. Each branch that builds gameMusic directly returns at once,
     * so nothing is queued for it. Each failure posts goBackOnLoad instead, so that it runs once
     * the screen change under way has ended.
     */
    public void loadTheRestOfTheGame() {
        loadFont("gameSongProgressFont");
        loadFont("gameOverFont");
        loadFont("gameComboHitsFont");
        loadFont("gameScoreFont");
        loadFont("gameCoinLifeCountdownFont");
        loadFont("topbarCountersFont");
        loadFont("gameTutorialFont");
        loadFont("titleFont");
        loadFont("settingsFont");
        textureParam.format = Pixmap.Format.RGB888;
        manager.load(PathBgGame, Texture.class, textureParam);
        // Classic mode picks its note track by where the song comes from. Downloaded songs are
        // read from their external data file, and the others come from custom or bundled data
        // depending on Config.overrideSongDataLoading. Every branch uses the current difficulty.
        if (BaseGame.instance.getActualMode() == GameModes.CLASSIC) {
            if (BaseConfig.actualSong.id == SONGS.DOWNLOADEDSONG) {
                SongData songData = SongDataLoader.getExternalSongData(BaseConfig.actualSong.path);
                if (songData == null) {
                    Gdx.app.log(TAG, "Failed to load internet song. Returning to music selection.");
                    Gdx.app.postRunnable(this.goBackOnLoad);
                    return;
                }
                Config.actualTrack = songData.getDifficulty(BaseGame.instance.getDifficultySetting().getDifficulty());
                // The external song data is saved only after a successful read; the null case has
                // already returned.
                this.externalSongsDataLoader.save();
            } else {
                Config.actualTrack = Config.overrideSongDataLoading ? SongDataLoader.getCustomSongData(BaseConfig.actualSong.path).getDifficulty(BaseGame.instance.getDifficultySetting().getDifficulty()) : SongDataLoader.getSongData(BaseConfig.actualSong.path).getDifficulty(BaseGame.instance.getDifficultySetting().getDifficulty());
            }
        } else if (BaseGame.instance.getActualMode() == GameModes.TUTORIAL) {
            Config.actualTrack = SongDataLoader.getInternalSongData(TutorialSongPath).getDifficulty(enumDifficultySettings.HARD);
            BaseGame.instance.setDifficulty(new DifficultyConfiguration(enumDifficultySettings.HARD, 3.0f));
            // Example: strings holding 10, 12 and 8 notes give a length of 30.0. setResourcesGame
            // later overwrites this with 42.0.
            // the tutorial's length is the number of notes on its first three strings
            BaseConfig.actualSong = new SongInfo(SONGS.TUTORIAL, "TutorialSong", TutorialSongPath, Config.actualTrack.getArrStrings().get(0).getArrNotes().size + Config.actualTrack.getArrStrings().get(1).getArrNotes().size + Config.actualTrack.getArrStrings().get(2).getArrNotes().size);
        }
        // Music is built or queued only when no playable music exists yet; a SilentMusic
        // placeholder counts as none, so a later call replaces it.
        if (gameMusic == null || (gameMusic instanceof SilentMusic)) {
            if (BaseGame.instance.getActualMode() == GameModes.CLASSIC) {
                // The override and downloaded branches wrap the external file directly and skip
                // the manager, which is why setResourcesGame does not read music for them.
                if (Config.overrideSongDataLoading) {
                    FileHandle file = Gdx.files.external(BaseConfig.actualSong.path);
                    if (file.exists()) {
                        gameMusic = new MusicWrapper(new MyMusic(file));
                        return;
                    }
                    Gdx.app.error("LoadGame", "Downloaded song file not exist! :" + file.path());
                    BaseGame.instance.activityHandler.showToast(file.name() + " dont exist!.");
                    // A SilentMusic placeholder keeps gameMusic non-null while goBackOnLoad leaves
                    // the screen.
                    gameMusic = new SilentMusic();
                    Gdx.app.postRunnable(this.goBackOnLoad);
                } else if (BaseConfig.actualSong.id == SONGS.BOUGHTSONG) {
                    Gdx.app.error("LoadGame", "Downloaded dont finish to set the proper configuration!");
                    Gdx.app.postRunnable(this.goBackOnLoad);
                } else if (BaseConfig.actualSong.id == SONGS.DOWNLOADEDSONG) {
                    FileHandle file = Gdx.files.external(BaseConfig.actualSong.path);
                    if (file.exists()) {
                        gameMusic = new MusicWrapper(new MyMusic(file));
                        return;
                    }
                    Gdx.app.error("LoadGame", "Downloaded song file not exist! :" + file.path());
                    BaseGame.instance.activityHandler.showToast(file.name() + " dont exist!.");
                    gameMusic = new SilentMusic();
                    Gdx.app.postRunnable(this.goBackOnLoad);
                } else if (manager.isLoaded(BaseConfig.actualSong.path)) {
                    if (manager.get(BaseConfig.actualSong.path).getClass() != getMusicInstanceType()) {
                        manager.unload(BaseConfig.actualSong.path);
                        manager.load(BaseConfig.actualSong.path, getMusicInstanceType());
                    }
                } else {
                    manager.load(BaseConfig.actualSong.path, getMusicInstanceType());
                }
            } else if (BaseGame.instance.getActualMode() == GameModes.TUTORIAL) {
                // The tutorial music is queued under TutorialSongPath, the key setResourcesGame
                // reads it back from.
                manager.load(TutorialSongPath, getMusicInstanceType());
            } else {
                // Other modes queue the song as MyMusic through the external MyMusic loader; in
                // FROMPHONE mode setResourcesGame reads it back as MyMusic.
                manager.load(BaseConfig.actualSong.path, MyMusic.class, new ExternalMyMusicLoader.ExternalMyMusicParameter(false, true));
            }
        }
    }

    /**
     * Without write permission this returns false without checking the space. With it, 209715200
     * usable bytes logs 200 MB and returns true, while 52428800 bytes returns false.
     */
    public boolean canUseExternalStorage() {
        boolean hasFreeSpace = false;
        if (BaseGame.getInstance().getActivityHandler().hasWritePermission()) {
            long freeSpace = new File(Gdx.files.getExternalStoragePath()).getUsableSpace();
            long totalSpace = new File(Gdx.files.getExternalStoragePath()).getTotalSpace();
            Gdx.app.log(TAG, "Free SD space:" + (freeSpace / 1048576) + " - %" + ((float) freeSpace / totalSpace * 100.0f));
            // more than 100 MB must be free
            if (freeSpace > 104857600) {
                hasFreeSpace = true;
            }
        }
        return hasFreeSpace;
    }

    /**
     * MyMusic is chosen only when there is write permission, the OS name lacks "Mac OS X",
     * external storage has room, and the mode is neither classic nor tutorial. The calls from
     * loadTheRestOfTheGame all happen in classic or tutorial mode, so they get Music.class.
     */
    private Class<? extends Music> getMusicInstanceType() {
        boolean useStreamedMusicForSong = !System.getProperty("os.name").contains("Mac OS X");
        boolean canUseExternalStorage = canUseExternalStorage();
        if (!canUseExternalStorage) {
            Gdx.app.log(TAG, "No space available on sdcard or write permission unavailable.");
        }
        if (game.getActivityHandler().hasWritePermission() && useStreamedMusicForSong && canUseExternalStorage && game.getActualMode() != GameModes.CLASSIC && game.getActualMode() != GameModes.TUTORIAL) {
            return MyMusic.class;
        }
        return Music.class;
    }

    @Override
    public void LoadGame() {
        Gdx.app.log(TAG, "LoadGame() called.");
        if (BaseConfig.actualSong == null) {
            this.loadGame.run();
            return;
        }
        if (BaseConfig.actualSong.id == SONGS.BOUGHTSONG) {
            game.getSongListProvider().downloadTrack(BaseConfig.actualSong, this.loadGame);
        } else {
            this.loadGame.run();
        }
    }

    @Override
    public void UnloadGame() {
        Gdx.app.log(TAG, "UnloadGame() called.");
        if (BaseConfig.actualSong != null && this.manager.isLoaded(BaseConfig.actualSong.path)) {
            this.manager.unload(BaseConfig.actualSong.path);
        }
        disposeMusic(this.gameMusic);
        this.gameMusic = null;
        this.fontGameProgress = disposeFont(this.fontGameProgress);
        this.fontGameOver = disposeFont(this.fontGameOver);
        this.fontGameComboHits = disposeFont(this.fontGameComboHits);
        this.fontGameScore = disposeFont(this.fontGameScore);
        this.fontGameLifeCountdown = disposeFont(this.fontGameLifeCountdown);
        this.fontGameCoinCounter = disposeFont(this.fontGameCoinCounter);
        this.fontGameTutorialMessages = disposeFont(this.fontGameTutorialMessages);
        clearLabelStyles();
    }

    @Override
    public void setLoaders() {
        this.manager.setLoader(Music.class, new ExternalMusicLoader(this.resolver));
        this.manager.setLoader(MyMusic.class, new ExternalMyMusicLoader(this.resolver, true));
    }

    @Override
    public void setResourcesGame() {
        Gdx.app.debug(TAG, "setResourcesGame() called.");
        if (BaseGame.instance.getActualMode() == GameModes.FROMPHONE) {
            this.gameMusic = new MusicWrapper(this.manager.get(BaseConfig.actualSong.path, MyMusic.class));
        } else if (BaseGame.instance.getActualMode() == GameModes.TUTORIAL) {
            Object track = this.manager.get(TutorialSongPath);
            // The queued object's class depends on the type used when it was queued, so it is
            // tested before being wrapped.
            this.gameMusic = new MusicWrapper(track instanceof Music ? (Music) track : (MyMusic) track);
            // Fixes the tutorial length at 42.0, replacing the note count worked out when the game
            // was loaded.
            BaseConfig.actualSong.lenght = 42.0f;
        } else if (BaseGame.instance.getActualMode() == GameModes.CLASSIC) {
            if (BaseConfig.actualSong.id != SONGS.DOWNLOADEDSONG) {
                if (!Config.overrideSongDataLoading) {
                    Object track = this.manager.get(BaseConfig.actualSong.path);
                    this.gameMusic = new MusicWrapper(track instanceof Music ? (Music) track : (MyMusic) track);
                }
            }
        }
        this.fontGameProgress = getFont("gameSongProgressFont");
        this.fontGameOver = getFont("gameOverFont");
        this.fontGameComboHits = getFont("gameComboHitsFont");
        this.fontGameScore = getFont("gameScoreFont");
        this.fontGameLifeCountdown = getFont("gameCoinLifeCountdownFont");
        // The coin counter uses the same top-bar font that the menu counters use.
        this.fontGameCoinCounter = getFont("topbarCountersFont");
        this.fontGameTutorialMessages = getFont("gameTutorialFont");
        this.fontCommonTitle = getFont("titleFont");
        this.styleCommonTxt = new Label.LabelStyle();
        this.styleCommonTxt.font = getFontCommon();
        this.styleReklameProgress = new Label.LabelStyle();
        // The progress style uses the song-progress font just read above.
        getStyleReklameProgress().font = this.fontGameProgress;
        // The style of the game's "Miss!" labels.
        styleQuatroSlabWhite30Out = new Label.LabelStyle(this.fontGameComboHits, Color.WHITE);
    }

    @Override
    public void setResourcesMainMenu() {
        Gdx.app.debug(TAG, "setResourcesMainMenu() called.");
        // Blocks until every queued asset is loaded: the menu atlas, backgrounds and fonts from
        // LoadMenu, and the button sounds from load.
        this.manager.finishLoading();
        this.MenuResourcesSetted = true;
        this.fontTopBarCounters = getFont("topbarCountersFont");
        this.fontButtonPlay = getFont("buttonPlayFont");
        this.fontTrackName = getFont("trackNameFont");
        this.fontModeSelectionButton = getFont("modeSelectionButtonFont");
        this.fontMusicListTopButtons = getFont("musicListTopButtonsFont");
        this.fontSettings = getFont("settingsFont");
        // Search popup, track score and list options share fonts with settings and genre;
        // UnloadMenu releases them through each field.
        this.fontSearchPopup = this.fontSettings;
        this.fontCommonTitle = getFont("titleFont");
        this.fontTrackGenre = getFont("trackGenreFont");
        this.fontTrackScore = this.fontTrackGenre;
        this.fontMusicListOptions = this.fontTrackGenre;
        setStyleCommonTitle(new Label.LabelStyle());
        getStyleCommonTitle().font = this.fontCommonTitle;
        // The sprites the older screens' popups and top bar read from BaseAssets.
        TextureAtlas menuAtlas = this.manager.get(PathAtlasMenu, TextureAtlas.class);
        sprPopUpConfirmBg = menuAtlas.createSprite("confirm-popup-bg");
        sprPopUpScore = menuAtlas.createSprite("popUpSelectStyleAndDifficulty");
        sprBtnTxtRed = menuAtlas.createSprite("btnRed");
        sprBtnTxtGreen = menuAtlas.createSprite("btnGreen");
        sprBgHudTop = scaleSprite(menuAtlas.createSprite("topHud"), 768.0f, 1280.0f);
        this.styleCommonTxt = new Label.LabelStyle();
        this.styleCommonTxt.font = getFontCommon();
        setStyleButtons(new Label.LabelStyle());
        getStyleButtons().font = this.fontButtons;
    }

    @Override
    public void setFontsAndSounds() {
        Gdx.app.debug(TAG, "setFontsAndSounds() called.");
        setSndButtonTouched(this.manager.get(PathSndButtonTouched, Sound.class));
        setSndButton(this.manager.get(PathSndButton, Sound.class));
        PopupManager.getInstance().setButtonTouchedSound(getSndButton());
        PopupManager.getInstance().setButtonTouchedVolume(BaseConfig.soundsVolume);
    }

    @Override
    public void LoadSong() {
        Gdx.app.debug(TAG, "LoadSong() called.");
        SongInfo songInfo = BaseConfig.actualSong;
        if (songInfo.path == null) {
            songInfo.path = Config.filePath;
        }
        if (songInfo.id == SONGS.LOCALSONG) {
            MusicLoader.getInstance().loadUserSong(this.manager, songInfo.path, true);
            BaseGame.instance.trackEvent("gameplay", "local_song_played", "name", BaseConfig.actualSong.name);
            return;
        }
        // songInfo is BaseConfig.actualSong itself, so the rewritten path is what later loads and
        // unloads see.
        songInfo.path = songInfo.path.replace(".mp3", ".ogg");
        MusicLoader.getInstance().loadSong(this.manager, songInfo.path);
        BaseGame.instance.trackEvent("gameplay", "song_played", "name", BaseConfig.actualSong.name);
    }

    @Override
    public void dispose() {
        super.dispose();
        unloadLoading();
        unloadPopupRate();
        instance = null;
    }

    public static void vibrate(long d) {
        // Does nothing while BaseConfig.vibrate is off; the value d is passed on unchanged to the
        // activity handler.
        if (BaseConfig.vibrate) {
            BaseGame.instance.activityHandler.vibrate(d);
        }
    }

    @Override
    public void unload() {
        unloadLoading();
        MusicLoader.getInstance().dispose();
        if (getSndButtonTouched() != null) {
            getSndButtonTouched().dispose();
        }
        if (this.manager != null) {
            if (this.manager.isLoaded(PathSndButtonTouched)) {
                this.manager.unload(PathSndButtonTouched);
            }
            if (this.manager.isLoaded(PathSndButton)) {
                this.manager.unload(PathSndButton);
            }
        }
        if (this.externalSongsDataLoader != null) {
            this.externalSongsDataLoader.save();
        }
    }

    @Override
    public AssetManager getManager() {
        return manager;
    }

    public BitmapFont getFontCommon() {
        return fontCommon;
    }

    public BitmapFont getFontButtons() {
        return fontButtons;
    }

    public BitmapFont getFontCommonTitle() {
        return fontCommonTitle;
    }

    public BitmapFont getFontButtonPlay() {
        return fontButtonPlay;
    }

    public BitmapFont getFontMusicListOptions() {
        return fontMusicListOptions;
    }

    public Sound getSndButtonTouched() {
        return sndButtonTouched;
    }

    public void setSndButtonTouched(Sound sndButtonTouched) {
        this.sndButtonTouched = sndButtonTouched;
    }

    public Label.LabelStyle getStyleButtons() {
        return this.styleButtons;
    }

    public void setStyleButtons(Label.LabelStyle styleButtons) {
        this.styleButtons = styleButtons;
    }

    public BitmapFont getFontTrackName() {
        return this.fontTrackName;
    }

    public BitmapFont getFontTrackScore() {
        return this.fontTrackScore;
    }

    public Label.LabelStyle getStyleCommonTitle() {
        return this.styleCommonTitle;
    }

    public BitmapFont getFontGameOver() {
        return this.fontGameOver;
    }

    public BitmapFont getFontGameComboHits() {
        return this.fontGameComboHits;
    }

    public void setStyleCommonTitle(Label.LabelStyle styleCommonTitle) {
        this.styleCommonTitle = styleCommonTitle;
    }

    public BitmapFont getFontTopBarCounters() {
        return this.fontTopBarCounters;
    }

    public BitmapFont getFontTrackGenre() {
        return this.fontTrackGenre;
    }

    public BitmapFont getFontSettings() {
        return this.fontSettings;
    }

    public void setFontTrackGenre(BitmapFont fontTrackGenre) {
        this.fontTrackGenre = fontTrackGenre;
    }

    public BitmapFont getFontGameScore() {
        return this.fontGameScore;
    }

    public BitmapFont getFontGameTutorialMessages() {
        return this.fontGameTutorialMessages;
    }

    public BitmapFont getFontGameLifeCountdown() {
        return this.fontGameLifeCountdown;
    }

    public BitmapFont getFontGameCoinCounter() {
        return this.fontGameCoinCounter;
    }

    public BitmapFont getFontLevelWonHitMaxCombo() {
        return this.fontLevelWonHitMaxCombo;
    }

    public BitmapFont getFontLevelWonNoteHits() {
        return this.fontLevelWonNoteHits;
    }

    public BitmapFont getFontSearchPopup() {
        return this.fontSearchPopup;
    }

    public BitmapFont getFontMusicListTopButtons() {
        return this.fontMusicListTopButtons;
    }

    public BitmapFont getFontLevelWonSongTitle() {
        return this.fontLevelWonSongTitle;
    }

    public BitmapFont getFontLevelWonTotalScore() {
        return this.fontLevelWonTotalScore;
    }

    public BitmapFont getFontLevelWonCoins() {
        return this.fontLevelWonCoins;
    }

    public Label.LabelStyle getStyleReklameProgress() {
        return this.styleReklameProgress;
    }

    public Sprite getBarBack() {
        return this.barBack;
    }

    public void setBarBack(Sprite barBack) {
        this.barBack = barBack;
    }

    public Sprite getLoadingBar() {
        return this.loadingBar;
    }

    public void setLoadingBar(Sprite loadingBar) {
        this.loadingBar = loadingBar;
    }

    @Override
    public void setGame(BaseGame game) {
        if (game instanceof MyGame) {
            this.game = (MyGame) game;
            return;
        }
        throw new IllegalStateException("RockHero needs a MyGame controller instance.");
    }

    public float getProgress() {
        // A bought song's download fills the first half of the bar: provider progress 0.6 gives
        // 0.3, and 1.2 would give 0.6, capped at 0.5. A downloaded song's asset loading fills the
        // second half, so manager progress 0.4 gives 0.5 + 0.2 = 0.7. Any other song shows the
        // manager's progress unchanged.
        float progress;
        if (BaseConfig.actualSong == null || BaseConfig.actualSong.id != SONGS.BOUGHTSONG) {
            if (BaseConfig.actualSong == null || BaseConfig.actualSong.id != SONGS.DOWNLOADEDSONG) {
                progress = this.manager.getProgress();
            } else {
                progress = 0.5f + (this.manager.getProgress() * 0.5f);
            }
        } else {
            progress = game.getSongListProvider().getProgress() * 0.5f;
            if (progress > 0.5f) {
                progress = 0.5f;
            }
        }
        return progress;
    }

    public boolean hasToUpdateAssetManager() {
        // The manager should be updated unless a bought song is still downloading; once the
        // provider reaches FINISHING, updates start again.
        return BaseConfig.actualSong == null || BaseConfig.actualSong.id != SONGS.BOUGHTSONG || game.getSongListProvider().getState() == ProviderState.FINISHING;
    }

    public String getLoadingMessage() {
        // Returns the localized text for the "loadingAssets" key from LanguageManager.
        return LanguageManager.getInstance().getString("loadingAssets");
    }

    public BitmapFont getFontModeSelectionButton() {
        return this.fontModeSelectionButton;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public SongDataLoader getExternalSongsDataLoader() {
        // Built on first use from the inherited external data file path; load stores the result in
        // the same field.
        if (this.externalSongsDataLoader == null) {
            this.externalSongsDataLoader = new SongDataLoader(pathLocalExternalSongsDataFile, SongDataLoader.EXTERNAL, true);
        }
        return this.externalSongsDataLoader;
    }

    public Sprite getLoadingLogo() {
        return this.logo;
    }

    public IMusic getGameMusic() {
        return this.gameMusic;
    }

    public void resumeFromUnityAd() {
        // The old popup is dropped and the shared resource package is set before initRewardPopup
        // builds a new one.
        this.rewardPopup = null;
        Resources.getInstance().getPackage("SharedPackage").set();
        initRewardPopup();
    }

    public PopupDialog getRewardPopup() {
        // Built on first request, so the language strings must be available by then.
        if (this.rewardPopup == null) {
            initRewardPopup();
        }
        return this.rewardPopup;
    }

    public int[] getFontResolution() {
        // Uses the same 480 by 840 fallback as load when the handler reports no resolution.
        int[] resolution = BaseGame.instance.activityHandler.getResolution();
        if (resolution == null) {
            resolution = new int[]{480, 840};
        }
        System.out.println("GetResolution Width:" + String.valueOf(resolution[0]) + " Height:" + String.valueOf(resolution[1]));
        return resolution;
    }

    public void setPaths() {
        // The logo and loading screens share one file, and the main menu, menus and game-over
        // screens share another.
        PathBgMainMenu = "data/bg/background.jpg";
        PathBgLogo = "data/bg/loading.jpg";
        PathBgLoading = "data/bg/loading.jpg";
        PathBgMenues = "data/bg/background.jpg";
        PathBgGame = "data/bg/bgGame.jpg";
        PathBgGameOver = "data/bg/background.jpg";
        pathLocalSongsDataFile = "data/localsongs.json";
    }

    public void setFontSettings(BitmapFont fontSettings) {
        this.fontSettings = fontSettings;
    }
}
