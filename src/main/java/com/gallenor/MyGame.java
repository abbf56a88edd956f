/*
 * Runs the game's screen lifecycle on libGDX. create picks a screen set and a shared resource
 * package by the exact config class, loads assets and starts at a loading screen through show. A
 * screen change has two steps: setActualScreen unloads and disposes the current screen, installs a
 * loading screen and sets screenChangeOngoing, which blocks further requests until goToScreen
 * builds the target, gives it input and clears the flag. NextScreen and BackScreen map the current
 * screen to its successor or predecessor, and render, resize, pause and resume forward to
 * whichever screen is current.
 */
package com.gallenor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.audio.MusicManager;
import com.gallenor.ads.AdSkippedRewardTask;
import com.gallenor.ads.AfterAdsShownTask;
import com.gallenor.ads.CoinRewardTask;
import com.gallenor.ads.GoToMenuTask;
import com.gallenor.assets.packages.SharedPackage;
import com.gallenor.assets.packages2.SharedResourcePackage;
import com.gallenor.game.AdShownListener;
import com.gallenor.game.external.AbstractSongListProvider;
import com.gallenor.game.rockhero.CustomConfig;
import com.gallenor.game.windows.AbstractMusicSelection;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.GameEvent;
import com.selrotra.IAssets;
import com.selrotra.ParticleFactory;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumIntegerSettings;
import com.selrotra.game.TestBot;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.integration.IActivityHandler;
import com.selrotra.integration.achievements.AchievementsHandler;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.ResourcePackagePlan;
import com.selrotra.resources.Resources;
import com.selrotra.screens.AbstractGame;
import com.selrotra.screens.DummyScreen;
import com.selrotra.screens.ScreenHandler;

public class MyGame extends BaseGame {

	private static final String TAG = "MyGame";

	/**
	 * True from the moment setActualScreen installs a loading screen until goToScreen succeeds or
	 * starts its retry; while true, setActualScreen drops every request, so a second tap during
	 * loading cannot start an overlapping change.
	 */
	private boolean screenChangeOngoing;

	private StringBuffer sHeap = new StringBuffer(10);
	private StringBuffer sNativ = new StringBuffer(10);
	private StringBuffer sfpsCount = new StringBuffer(3);
	private int fpsCount;
	private long heap;
	private long nativ;
	private Timer timer;
	private SpriteBatch debugSpriteBatch;
	private BitmapFont debugFont;
	private BitmapFontCache debugFontCache;
	/**
	 * Must be set through setSongListProvider before create, because show calls updateSongList on
	 * it.
	 */
	private AbstractSongListProvider songListProvider;
	/**
	 * Chosen in create by config class and loaded into Resources before the screen plans are
	 * configured.
	 */
	private ResourcePackage sharedPackage;
	private static final String TAG_ASSETS = "AssetsInformation";
	private static final String SCREEN_NAME_KEY = "GOING_TO_SCREEN";
	private static final String UNKNOWN_ERROR_MESSAGE = "Unknown Error";
	/**
	 * Factory for all screen handlers. It is null until create runs, so getScreens, getScreenPlans
	 * and any screen change before create have nothing to work with.
	 */
	private AbstractScreenDefinitions screenDefinitions;
	/**
	 * Allows exactly one retry after goToScreen fails to build a screen; a second consecutive
	 * failure shows a message and exits.
	 */
	private boolean retryingScreenLoading;
	/**
	 * These four tasks are built in create and handed to Gdx.app.postRunnable, so they run on the
	 * render thread.
	 */
	private Runnable afterAdsShownForModalScreenAction;
	private Runnable afterSeeingAdFailedAction;
	private Runnable afterSeeingAdSuccesfullyAction;
	private Runnable goToMainMenuAction;

	/**
	 * The config object is built by reflection before super runs. The screen starts as a
	 * DummyScreen so render and resize have a target, and so the first setActualScreen skips
	 * unloading it.
	 */
	public MyGame(String preferencesName, IActivityHandler activityHandler, String language, int viewWidth,
			int viewHeight, float secondsToShowBanner, Class<? extends Config> configClass) {
		super(preferencesName, activityHandler, language, viewWidth, viewHeight, secondsToShowBanner,
				new AchievementsHandler(new GameAchievements()), RockHeroAssets.getInstance(),
				InstantiateConfig(configClass));
		instance = this;
		adsProvider = new StubAdsProvider();
		RockHeroAssets.getInstance().setPaths();
		refToScreenActual = new DummyScreen();
	}
	
	private void setRockHero2Screens(){
		this.screenDefinitions = new com.gallenor.screens.rockhero2.ScreenDefinitions();
	}
	
	private void setRockHeroScreens(){
		this.screenDefinitions = new com.gallenor.screens.rockhero.ScreenDefinitions();
	}

	@Override
	public void create() {

		// Read before the branch but used only when the config is not CustomConfig; with
		// CustomConfig the language is always forced to "en".
		String language = super.getLanguage();

		// Preferences are loaded only if nothing has loaded them yet.
		if (BaseConfig.preferences == null)
			Config.LoadConfig(preferencesFileName);

		// This is an exact class comparison, so a subclass of CustomConfig takes the else branch.
		if (config.getClass() == CustomConfig.class) {
			this.setRockHeroScreens();
			this.sharedPackage = new SharedPackage();
			LanguageManager.getInstance().changeLaguage("en");

		} else {
			this.setRockHero2Screens();
			this.sharedPackage = new SharedResourcePackage();

			LanguageManager.getInstance().changeLaguage(language);

		}
		// Resources uses the same asset manager as the game, so goToScreen's direct manager lookup
		// of PathBgMenues and the package lookups go through one manager.
		Resources r = Resources.getInstance();
		r.setManager(RockHeroAssets.getInstance().getManager());
		r.loadPackage(this.sharedPackage);
		r.configure(this.screenDefinitions.getScreenPlans());

		this.assets.setGame(this);
		this.assets.load();
		// The tasks must exist before show and before ad callbacks can arrive, otherwise
		// postRunnable would receive null.
		this.initializeRunnableActions();

		this.running = true;
		// show starts the first transition, with running already true.
		show();

		this.adsProvider.init();

	}

	private void initializeRunnableActions() {
		this.afterAdsShownForModalScreenAction = new AfterAdsShownTask(this);
		this.afterSeeingAdFailedAction = new AdSkippedRewardTask(this);
		this.afterSeeingAdSuccesfullyAction = new CoinRewardTask(this);
		this.goToMainMenuAction = new GoToMenuTask(this);
	}

	public AbstractSongListProvider getSongListProvider() {
		return songListProvider;
	}

	public void setSongListProvider(AbstractSongListProvider songListProvider) {
		this.songListProvider = songListProvider;
	}

	@Override
	public void render() {
		// Clear the screen
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		// The current screen advances by the frame's delta and is then drawn, so each frame draws
		// the state after that frame's update.
		float delta = Gdx.graphics.getDeltaTime();

		if (refToScreenActual != null) {
			refToScreenActual.act(delta);
			refToScreenActual.render();
		}
	}

	@Override
	public void resize(int width, int height) {
		if (refToScreenActual != null) {
			refToScreenActual.resize(width, height);
		}
	}

	@Override
	public void dispose() {
		// Observers get GameEvent.DISPOSING before anything is disposed. goToScreen sends
		// GameEvent.SCREEN_ENTERED when a screen is entered.
		this.setChanged();
		this.notifyObservers(new GameEvent(GameEvent.DISPOSING));
		super.dispose();
		// The GL context may already be gone here; the final clear to black runs only while it
		// exists.
		if (Gdx.gl20 != null) {
			Gdx.gl20.glClearColor(0f, 0f, 0f, 1f);
			Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}
		Resources.getInstance().dispose();

		if (assets != null) {
			assets.unload();
			assets.dispose();
			assets = null;
		}
		// Cleared, so getInstance returns null after dispose.
		instance = null;
	}

	@Override
	public void onBackKeyPressed() {
		// Only notifies the current screen; the back-navigation table is BackScreen.
		if (refToScreenActual != null) {
			refToScreenActual.onScreenExit();
		}

	}

	@Override
	public void BackScreen() {
		// From MENU, back exits the game. Screens not listed here ignore back.
		switch (this.actualScreen) {
		case MENU:
			exit();
			break;
		case GAME:
			// Inside GAME, the FROMPHONE mode returns to the local song list, and every other mode
			// returns to STYLE.
			switch (this.getActualMode()) {
			case FROMPHONE:
				this.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
				break;
			default:
				this.setActualScreen(Screens.STYLE);
				break;

			}

			break;
		case MODE_SELECTION:
			this.setActualScreen(Screens.MENU);
			break;
		case SETTINGS:
			this.setActualScreen(Screens.MENU);
			break;
		case TUTORIAL:
			// When PLAYEDTIMES is exactly 1, back from the tutorial goes to mode selection; for
			// any other count it goes to the menu.
			if (BaseConfig.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES) == 1) {
				 this.setActualScreen(Screens.MODE_SELECTION);
			} else {
				 this.setActualScreen(Screens.MENU);
			}
		 
			break;
		case MUSIC_SELECT:
			this.setActualScreen(Screens.STYLE);
			break;
		case DIFFICULTYSELECT:
			this.setActualScreen(Screens.MUSIC_SELECT);
			break;
		case GAMEOVER:
			switch (this.getActualMode()) {
			case FROMPHONE:
				// Back to the song selection
				this.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
				break;
			case TUTORIAL:
				this.setActualScreen(Screens.MODE_SELECTION);
				break;
			default:
				// Back to music selection
				this.setActualScreen(Screens.CLASSIC_MUSIC_SELECTION);
			}
			break;
		case LEVELCOMPLETED:
			switch (this.getActualMode()) {
			case FROMPHONE:
				// Back to the song selection
				this.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
				break;
			case TUTORIAL:
				this.setActualScreen(Screens.MODE_SELECTION);
				break;
			default:
				// Back to music selection
				this.setActualScreen(Screens.CLASSIC_MUSIC_SELECTION);
			}
			break;
		case CLASSIC_MUSIC_SELECTION:
			// MusicManager is disposed before either music selection screen is left.
			MusicManager.getInstance().dispose();
			this.setActualScreen(Screens.MODE_SELECTION);
			break;
		case DIFFICULTY_SELECT_FROM_PHONE:
			this.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
			break;
		case LOCAL_MUSIC_SELECTION:
			MusicManager.getInstance().dispose();
			((AbstractMusicSelection) refToScreenActual).saveSongs();
			this.setActualScreen(Screens.MODE_SELECTION);

			break;
		default:
			break;
		}

	}

	/**
	 * Sets the screen actual
	 * 
	 * @param goingToScreen
	 *            the new screen
	 */
	@Override
	public void setActualScreen(final Screens goingToScreen) {
		if (this.screenChangeOngoing)
			return;

		// The plus-one button is hidden whenever the game leaves MENU for another screen.
		if (this.actualScreen == Screens.MENU && goingToScreen != Screens.MENU)
			this.activityHandler.hidePlusOne();

		// Unloaded stays true when there is no real screen (null or DummyScreen); otherwise it
		// holds the result of the outgoing screen's Unload, and the loading screen receives it.
		boolean Unloaded = true;
		if (refToScreenActual != null && !refToScreenActual.getClass().equals(DummyScreen.class)) {
			Unloaded = refToScreenActual.Unload(assets, actualScreen, goingToScreen);
			refToScreenActual.dispose();
		}

		// The loading screen gets the target, the unload result and whether the previous screen
		// was a DummyScreen. refToScreenActual still points at the old screen here; it is replaced
		// further down.
		final RockHeroScreenHandler tmpRefToScreenLoading = (RockHeroScreenHandler) this.screenDefinitions.Instantiate(
				Screens.LOADING, new Class[] { Screens.class, boolean.class, boolean.class },
				new Object[] { goingToScreen, Unloaded, this.refToScreenActual instanceof DummyScreen });
		// Load still sees the old actualScreen as the source screen, because the field switches to
		// LOADING only on the next line.
		tmpRefToScreenLoading.Load(assets, actualScreen, goingToScreen);
		this.actualScreen = Screens.LOADING;
		// Kept so goToScreen's failure path can retry the same target.
		this.goingToScreen = goingToScreen;
		// Input is detached until goToScreen installs the new screen as the input processor. For
		// example, NextScreen on MENU arrives here with MODE_SELECTION, leaves actualScreen at
		// LOADING, and a later goToScreen(MODE_SELECTION) completes the change.
		Gdx.input.setInputProcessor(null);
		this.refToScreenActual = tmpRefToScreenLoading;
		this.screenChangeOngoing = true;

	}

	@Override
	public boolean onAdDisplayEnd() {
		Gdx.app.log(TAG, "onAdDisplayEnd called");
		if (this.refToScreenActual instanceof AdShownListener) {
			Gdx.app.postRunnable(this.afterAdsShownForModalScreenAction);
			return true;
		} else {
			return false;
		}
	}

	
	@Override
	public boolean isOnGame(){
		return this.actualScreen == Screens.GAME;
	}

	@Override
	public void pause() {
		// After dispose the instance is null and pause does nothing. Music is left alone during
		// GAME and TUTORIAL and paused on every other screen.
		if (this.instance != null) {
			if (actualScreen != null && actualScreen != Screens.GAME && actualScreen != Screens.TUTORIAL)
				assets.pauseMusic();

			if (refToScreenActual != null)
				refToScreenActual.pause();
		}
	}

	@Override
	public void resume() {
		this.adsProvider.onResume();
		// This is the mirror of pause: music restarts only outside GAME and TUTORIAL. Unlike
		// pause, there is no instance check.
		if (actualScreen != null && actualScreen != Screens.GAME && actualScreen != Screens.TUTORIAL)
			assets.playMusic();

		if (refToScreenActual != null)
			refToScreenActual.resume();

	}

	@Override
	public String getInviteMessage() {
		return "";
	}

	@Override
	public void showMainMenu() {
		Gdx.app.log("DEBUG", "Show menu function called");
		// Posted rather than run directly, so the menu change happens on the render thread.
		Gdx.app.postRunnable(goToMainMenuAction);
	}

	@Override
	public void show() {
		this.songListProvider.updateSongList();
		// FIRST_LOAD becomes the source screen for the loading screen's Load. The current screen
		// is still the initial DummyScreen at this point, so nothing is unloaded.
		actualScreen = Screens.FIRST_LOAD;
		setActualScreen(Screens.LOADING);

	}

	@Override
	public void NextScreen() {
		// LOADING leads to MENU. GAMEOVER, LEVELCOMPLETED and both selection screens lead straight
		// to GAME.
		switch (this.actualScreen) {
		case MENU:
			this.setActualScreen(Screens.MODE_SELECTION);
			break;
		case GAME:
			this.setActualScreen(Screens.GAMEOVER);
			break;
		case TUTORIAL:
			this.setActualScreen(Screens.MENU);
			break;
		case MUSIC_SELECT:
			this.setActualScreen(Screens.DIFFICULTYSELECT);
			break;
		case DIFFICULTYSELECT:
			this.setActualScreen(Screens.GAME);
			break;
		case GAMEOVER:
			this.setActualScreen(Screens.GAME);
			break;
		case LEVELCOMPLETED:
			this.setActualScreen(Screens.GAME);
			break;
		case CLASSIC_MUSIC_SELECTION:
			this.setActualScreen(Screens.GAME);
			break;
		case DIFFICULTY_SELECT_FROM_PHONE:
			this.setActualScreen(Screens.GAME);
			break;
		case LOCAL_MUSIC_SELECTION:
			((AbstractMusicSelection) refToScreenActual).saveSongs();
			this.setActualScreen(Screens.GAME);
			break;
		case LOADING:
			this.setActualScreen(Screens.MENU);
			break;
		default:
			break;
		}

	}

	/**
	 * Shutdown the game.
	 */
	public void exit() {
		// Cleared first, so the game is marked as stopped before any screen is torn down.
		running = false;

		// A running game is ended before its screen is disposed.
		if (actualScreen == Screens.GAME && refToScreenActual != null)
			((AbstractGame) refToScreenActual).end();
		if (refToScreenActual != null)
			refToScreenActual.dispose();

		LanguageManager.destroy();
		ParticleFactory.destroy();

		this.activityHandler.onExit();
		// Gdx.app.exit is called only on desktop; on other platforms, shutting down is left to
		// activityHandler.onExit.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop)
			Gdx.app.exit();
	}

	@Override
	public void goToScreen(Screens actualScreen) {
		super.goToScreen(actualScreen);
		// The parameter hides the field: the comparison is between the requested screen and the
		// field, which setActualScreen set to LOADING.
		if (actualScreen != this.actualScreen) {

			// Blocks until every queued asset is loaded, so screen constructors and the direct
			// manager.get calls below find their assets.
			assets.getManager().finishLoading();

			if (Resources.getInstance().getCurrentPlan() != null) {
				Resources.getInstance().getCurrentPlan().set();
			}

			switch (actualScreen) {
			case MENU:
				refToScreenActual = screenDefinitions.Instantiate(Screens.MENU,
						new Class[] { boolean.class }, new Object[] { true });
				break;
			case GAME:
				refToScreenActual = screenDefinitions.Instantiate(Screens.GAME,
						new Class[] { boolean.class }, new Object[] { false });
				break;
			case MODE_SELECTION:
				refToScreenActual = screenDefinitions.Instantiate(Screens.MODE_SELECTION, new Class[] {},
						new Object[] {});
				break;
			case SETTINGS:
				refToScreenActual = screenDefinitions.Instantiate(Screens.SETTINGS,
						new Class[] { boolean.class }, new Object[] { true });
				break;
			// The tutorial is a GAME screen driven by a TestBot. The local actualScreen is
			// switched to GAME, so the field records GAME, not TUTORIAL.
			case TUTORIAL:

				refToScreenActual = screenDefinitions.Instantiate(Screens.GAME,
						new Class[] { boolean.class }, new Object[] { false });
				AbstractGame newTutorialScreen = (AbstractGame) refToScreenActual;
				if (refToScreenActual != null) {
					newTutorialScreen.wireBot(new TestBot(newTutorialScreen));
					actualScreen = Screens.GAME;
				}
				break;
			case GAMEOVER:
				refToScreenActual = screenDefinitions.Instantiate(Screens.GAMEOVER,
						new Class[] { boolean.class }, new Object[] { true });
				break;
			case LEVELCOMPLETED:
				refToScreenActual = screenDefinitions.Instantiate(Screens.LEVELCOMPLETED,
						new Class[] { boolean.class }, new Object[] { true });
				break;
			case CLASSIC_MUSIC_SELECTION:
				ResourcePackage selectionPackage = Resources.getInstance().getPackage("MusicSelectionPackage");
				ResourcePackage shared = Resources.getInstance().getPackage("SharedPackage");
				// Instantiate matches the values to the Class array by position; the 15 types and
				// 15 values must line up exactly. The two selection screens differ only in their
				// final float, 0.32f here and 0.40f below.
				refToScreenActual = this.screenDefinitions.Instantiate(Screens.CLASSIC_MUSIC_SELECTION,
						new Class[] { MyGame.class, Sprite.class, Sprite.class, Texture.class,
								NinePatch.class, NinePatch.class, boolean.class, boolean.class, Sprite.class,
								BitmapFont.class, BitmapFont.class, Sprite.class, Sprite.class, Sprite.class,
								float.class },
						new Object[] { this, selectionPackage.get("track-list-bg", Sprite.class),
								shared.get("bg-transparency", Sprite.class),
								RockHeroAssets.getInstance().getManager()
										.get(RockHeroAssets.PathBgMenues, Texture.class),
								selectionPackage.get("scrollBg9patch", NinePatch.class),
								selectionPackage.get("scrollKnob9patch", NinePatch.class), true, false,
								selectionPackage.get("tracklist-top-hud", Sprite.class),
								RockHeroAssets.getInstance().getFontCommon(),
								RockHeroAssets.getInstance().getFontButtons(),
								selectionPackage.get("confirm-popup-bg", Sprite.class),
								selectionPackage.get("btn-green-large", Sprite.class),
								selectionPackage.get("btn-red-large", Sprite.class), 0.32f });
				((AbstractMusicSelection) refToScreenActual).moveButtons(0, 50);
				break;
			case LOCAL_MUSIC_SELECTION:
				selectionPackage = Resources.getInstance().getPackage("MusicSelectionPackage");
				shared = Resources.getInstance().getPackage("SharedPackage");
				refToScreenActual = this.screenDefinitions.Instantiate(Screens.LOCAL_MUSIC_SELECTION,
						new Class[] { MyGame.class, Sprite.class, Sprite.class, Texture.class,
								NinePatch.class, NinePatch.class, boolean.class, boolean.class, Sprite.class,
								BitmapFont.class, BitmapFont.class, Sprite.class, Sprite.class, Sprite.class,
								float.class },
						new Object[] { this, selectionPackage.get("track-list-bg", Sprite.class),
								shared.get("bg-transparency", Sprite.class),
								RockHeroAssets.getInstance().getManager()
										.get(RockHeroAssets.PathBgMenues, Texture.class),
								selectionPackage.get("scrollBg9patch", NinePatch.class),
								selectionPackage.get("scrollKnob9patch", NinePatch.class), true, false,
								selectionPackage.get("tracklist-top-hud", Sprite.class),
								RockHeroAssets.getInstance().getFontCommon(),
								RockHeroAssets.getInstance().getFontButtons(),
								selectionPackage.get("confirm-popup-bg", Sprite.class),
								selectionPackage.get("btn-green-large", Sprite.class),
								selectionPackage.get("btn-red-large", Sprite.class), 0.40f });
				((AbstractMusicSelection) refToScreenActual).moveButtons(0, 50);
				break;
			case LOADING:
				refToScreenActual = screenDefinitions.Instantiate(Screens.LOADING,
						new Class[] { boolean.class, boolean.class }, new Object[] { false,
								this.refToScreenActual instanceof DummyScreen });
				break;
			default:
				Gdx.app.error("goToScreen", "Unknown screen");
				break;
			}

			// On success the new screen is tracked, entered and given input, observers receive
			// SCREEN_ENTERED, and both flags are cleared so later changes are accepted.
			if (refToScreenActual != null) {
				this.actualScreen = actualScreen;
				this.trackScreen(refToScreenActual.getScreenName());
				refToScreenActual.onScreenEnter();
				Gdx.input.setInputProcessor(refToScreenActual);
				this.setChanged();
				this.notifyObservers(new GameEvent(GameEvent.SCREEN_ENTERED));
				this.screenChangeOngoing = false;
				this.retryingScreenLoading = false;
			} else {
				// On a first failure the screen and the loader diagnostics are reported to the
				// crash reporter. Clearing screenChangeOngoing and setting LOADING lets
				// setActualScreen accept the retry, and because the screen is now a DummyScreen,
				// nothing is unloaded a second time.
				if (!this.retryingScreenLoading) {
					refToScreenActual = new DummyScreen();

					// Send some information
					activityHandler.getCrashlytics().setKey(SCREEN_NAME_KEY, actualScreen.toString());
					String errorMessage = screenDefinitions.getLastErrorMessage();
					if (errorMessage == null)
						errorMessage = UNKNOWN_ERROR_MESSAGE;
					activityHandler.getCrashlytics().report(TAG, errorMessage);
					activityHandler.getCrashlytics().report(TAG_ASSETS, assets.getManager().getDiagnostics());
					this.activityHandler.getCrashlytics().logException(new IllegalStateException(String.format(
							"Failed to instantiate screen. Error:%s", this.screenDefinitions.getLastErrorMessage())));

					this.retryingScreenLoading = true;
					this.screenChangeOngoing = false;
					this.actualScreen = Screens.LOADING;
					this.setActualScreen(goingToScreen);

				} else {
					// A second consecutive failure resets the retry flag, tells the user and shuts
					// the game down.
					refToScreenActual = new DummyScreen();
					this.activityHandler.showToast("Something went wrong, try relaunching the game.");

					this.activityHandler.getCrashlytics().report(TAG,
							"FATAL ISSUE: Failed to retry screen loading for:" + actualScreen.toString());

					this.retryingScreenLoading = false;
					this.exit();
				}
			}
		}
	}

	/**
	 * newInstance needs an accessible no-argument constructor. On either exception this logs and
	 * returns null, and the null config goes to super.
	 */
	private static BaseConfig InstantiateConfig(Class<? extends Config> configClass) {
		try {
			return configClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		Gdx.app.error(TAG, "Failed to instantiate Config");
		return null;
	}

	public Preferences getPref() {

		// Loads the preferences lazily, as create does, so callers get them even before create.
		if (Config.preferences == null)
			Config.LoadConfig(preferencesFileName);
		return Config.preferences;
	}

	public String getLikeLink() {
		return activityHandler.getLikeLink();
	}

	public String getShareMessage() {
		return activityHandler.getShareMessage();
	}

	public String getShareGameLink() {
		return activityHandler.getShareGameLink();
	}

	@Override
	public void onLikeSong(SongInfo song) {
		Gdx.app.log("DEBUG", "btn like song clicked!");
	}

	@Override
	public void onDontLikeSong(SongInfo song) {
		Gdx.app.log("DEBUG", "btn dont like song clicked..");
	}

	public void useOldBackKey(boolean value) {
		BaseConfig.USE_OLD_BACK_KEY = value;
	}

	public boolean isUseOldBackKeyEnabled() {
		return BaseConfig.USE_OLD_BACK_KEY;
	}

	public void buySong(SongInfo info) {
		// Deducts a fixed 100 coins (250 becomes 150), marks the song as bought and saves the
		// external song data, which records the purchase.
		Config.setCurrentCoins(Config.getCoins() - 100);
		info.id = SONGS.BOUGHTSONG;
		RockHeroAssets.getInstance().getExternalSongsDataLoader().save();
	}

	public void setCustomSongData(String customSongData) {
		Config.customSongDataPath = customSongData;
		// A null or empty path switches the override off; any other string switches it on and is
		// used as the song data path.
		Config.overrideSongDataLoading = customSongData != null && !customSongData.equals("");
	}

	@Override
	public void addCoinsFromRewardedVideo() {
		// Posted to the render thread, since ad callbacks can arrive from other threads.
		Gdx.app.postRunnable(this.afterSeeingAdSuccesfullyAction);
	}

	@Override
	public void showMessageRewardedVideoFail() {
		// StubAdsProvider.showVideoReward always comes here, so with that provider every video
		// request ends in the skipped-reward task.
		Gdx.app.postRunnable(this.afterSeeingAdFailedAction);
	}

	@Override
	public void incrementPlayedTimes() {
		// Reads the stored count, adds one and writes it back. For example, 0 becomes 1, which
		// makes BackScreen from TUTORIAL go to MODE_SELECTION.
		Config.playedTimes = BaseConfig.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES) + 1;
		BaseConfig.setIntegerSetting(enumIntegerSettings.PLAYEDTIMES, Config.playedTimes);
	}

	@Override
	public IAssets getAssets() {
		return this.assets;
	}

	public ObjectMap<Screens, Class<? extends ScreenHandler>> getScreens() {
		return this.screenDefinitions.getScreens();
	}

	public ObjectMap<Screens, ResourcePackagePlan> getScreenPlans() {
		return this.screenDefinitions.getScreenPlans();
	}

	@Override
	public Config getConfig() {
		// Safe only because the constructor accepts only Config subclasses; if InstantiateConfig
		// returned null, this returns null.
		return (Config) this.config;
	}

	public static MyGame getInstance() {
		return (MyGame) instance;
	}
	
	/**
	 * Shows the localized internet-songs text, then runs one of the two callbacks depending on the
	 * user's answer.
	 */
	public void showRequiresPermissionsForInternetSongs(Runnable onPermissionGranted, Runnable onPermissionDenied){
		this.activityHandler.requestPermissions(
				LanguageManager.getInstance().getString("internetSongPermissionDialog"),
				onPermissionGranted,
				onPermissionDenied,
				false);
	}
	
	/**
	 * Same as the internet-songs request, with the localized text for local songs.
	 */
	public void showRequiresPermissionsForLocalSongs(Runnable onPermissionGranted, Runnable onPermissionDenied){
		this.activityHandler.requestPermissions(
				LanguageManager.getInstance().getString("localSongPermissionDialog"),
				onPermissionGranted,
				onPermissionDenied,
				false);
	}

}
