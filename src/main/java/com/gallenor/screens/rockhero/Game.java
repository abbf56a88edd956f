/*
 * Screen that runs one song's play. The shared stage holds the background, fretboard, string lines
 * and buttons, plus the board group for game actors. A second stage from createUI, also used as
 * UIAutomation, holds the HUD and takes all input. Each act advances the optional TestBot and the
 * GameEngine unless paused or ended, then both stages, then any screen change queued in leaveTo.
 * Most AbstractGame calls are forwarded to the engine or to the UI's lane flags.
 */
package com.gallenor.screens.rockhero;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.gallenor.Config;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.AdShownListener;
import com.gallenor.game.EmptyFretBoard;
import com.gallenor.game.FretBoard;
import com.gallenor.game.windows.elements.CoinLifePopup;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.DifficultyConfiguration;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.NOTES;
import com.selrotra.enums.PRESSDOWN;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumComboLbl;
import com.selrotra.game.GameEngine;
import com.selrotra.game.IVerticalTrail;
import com.selrotra.game.Node;
import com.selrotra.game.NodeSideLink;
import com.selrotra.game.Note;
import com.selrotra.game.ScaleFunction;
import com.selrotra.game.TestBot;
import com.selrotra.game.TextureRegionPool;
import com.selrotra.game.UIAutomation;
import com.selrotra.game.data.StringInfo;
import com.selrotra.game.pools.PoolManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.screens.AbstractGame;

/**
 * The GAME screen (also the tutorial, played by a TestBot): the board with the falling notes on
 * the shared stage, the set's UI stage over it, and the GameEngine playing the song. Mania running
 * out leads to GAMEOVER, the song's end to LEVELCOMPLETED (or the tutorial's end popup).
 */
public class Game extends RockHeroScreenHandler implements AbstractGame, AdShownListener {
	/** The coins a life costs: the coin-life popup's countdown gives up below this many. */
	static final int LIFE_PRICE = 10;
	/**
	 * One trail texture per lane, indexed by lane; each texture feeds both that lane's region pool
	 * and its line sprite.
	 */
	static final String[] TRAILS = { "data/Estelas/nodeVerticalLineRed.png", "data/Estelas/nodeVerticalLineGreen.png", "data/Estelas/nodeVerticalLineBlue.png" };
	/** Red, green, blue and orange: the lanes' colours. */
	static final Color[] LANE_COLORS = { new Color(1, .2f, .2f, 1), new Color(.2f, 1, .2f, 1), new Color(.3f, .4f, 1, 1), Color.ORANGE };
	/**
	 * Scratch colour that getLargeNotePressedColor overwrites and returns on every call.
	 */
	private final Color pressedColor = new Color();

	protected final GameEngine engine;
	private final PoolManager pool;
	protected final Stage ui;
	/**
	 * The same object as ui, cast once, so a createUI override must return a Stage that is also a
	 * UIAutomation, or the constructor throws ClassCastException.
	 */
	protected final UIAutomation lanes;
	private final ResourcePackage resources;
	/**
	 * Only largeNoteLines gets an array here; noteSprites and buttons come from the resource
	 * package in the constructor.
	 */
	private final Sprite[] noteSprites, buttons, largeNoteLines = new Sprite[UI.MAX_PRESSDOWNS];
	private final Sprite fretSprite, nodeLine;
	private final Sound[] missSounds;
	private final TextureRegionPool[] trailPools = new TextureRegionPool[UI.MAX_PRESSDOWNS];
	/**
	 * Filled by initImages; the button images swap drawables when special mode starts or ends.
	 */
	private final Image[] stringLines = new Image[UI.MAX_PRESSDOWNS], buttonImages = new Image[UI.MAX_PRESSDOWNS];
	/**
	 * Game actors such as notes go here. initImages adds the group to the stage last, so they draw
	 * over the board.
	 */
	private final Group board = new Group();
	private final IMusic song;
	/**
	 * Set only by wireBot; while it is null, act runs the engine alone.
	 */
	private TestBot bot;
	private FretBoard hands;
	/**
	 * initialized turns true at the end of the constructor, and nothing here clears it.
	 */
	private boolean paused, countdown, initialized;
	/** Where to go after this frame: the screen cannot change in the middle of its own act. */
	private Screens leaveTo;

	public Game(boolean withTransitions) {
		super("Game", true);
		// The loading screen's actors are still on the shared stage.
		stage.clear();
		// Notes, buttons, fret, node line and miss sounds all come from this one package.
		resources = Resources.getInstance().getPackage("GamePackage");
		noteSprites = resources.get("notes", Sprite[].class);
		buttons = resources.get("pressdowns", Sprite[].class);
		fretSprite = resources.get("fret", Sprite.class);
		nodeLine = resources.get("nodeLine", Sprite.class);
		missSounds = resources.get("sndNoteMiss", Sound[].class);
		AssetManager manager = RockHeroAssets.getInstance().getManager();
		for (int i = 0; i < UI.MAX_PRESSDOWNS; i++) {
			// Each lane's pool and line sprite are built on the same texture, which the asset
			// manager must already have loaded.
			Texture trail = manager.get(TRAILS[i], Texture.class);
			trailPools[i] = new TextureRegionPool(trail);
			largeNoteLines[i] = new Sprite(trail);
		}
		song = RockHeroAssets.getInstance().getGameMusic();
		engine = new GameEngine(this, song);
		// Built after the engine, which it takes as an argument.
		pool = new PoolManager(engine, this);
		// The pressdowns sit centred in thirds of the screen.
		float third = BaseConfig.screenWidth / 3f;
		BaseConfig.PressdownPosition = new float[UI.MAX_PRESSDOWNS];
		for (int i = 0; i < UI.MAX_PRESSDOWNS; i++)
			BaseConfig.PressdownPosition[i] = i * third + (third - buttons[i].getWidth()) / 2;
		// The UI is built before initImages and setMoveManos, which both read its touch circles.
		ui = createUI();
		lanes = (UIAutomation) ui;
		lanes.putPressdowns();
		initImages();
		// Tutorial mode gets the animated hands and every other mode an EmptyFretBoard, so hands
		// is never null after this.
		setMoveManos(getGameMode() == GameModes.TUTORIAL);
		// The UI opened paused, with the first countdown running.
		countdown = initialized = true;
	}

	protected Stage createUI() {
		return new UI(this);
	}

	/** The tutorial's "leave?" popup, shown on back. */
	protected void showExitPopup() {
		((UI) ui).showTutorialExitPopup();
	}

	@Override
	public void act(float deltaTime) {
		// While paused, or after the engine ends, the bot and engine stand still, but both stages
		// still act, so UI animations keep running.
		if (!paused && !engine.ended) {
			// The bot acts before the engine update, so its presses count in this frame's update.
			if (bot != null)
				bot.act();
			engine.update(deltaTime);
		}
		super.act(deltaTime);
		ui.act(deltaTime);
		if (leaveTo != null) {
			// leaveTo is cleared before the switch, so the same change cannot fire again on a
			// later frame. GAMEOVER goes through NextScreen; any other value is set as the screen
			// directly.
			Screens next = leaveTo;
			leaveTo = null;
			if (next == Screens.GAMEOVER)
				BaseGame.instance.NextScreen();
			else
				BaseGame.instance.setActualScreen(next);
		}
	}

	@Override
	public void render() {
		super.render();
		// Drawn after the board stage, so the HUD lies on top.
		ui.draw();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// true centres the UI camera on the new viewport.
		ui.getViewport().update(width, height, true);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Touch and mouse events go only to the UI stage; none are passed to the board stage here.
		return ui.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return ui.touchDragged(x, y, pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return ui.touchUp(x, y, pointer, button);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return ui.mouseMoved(screenX, screenY);
	}

	@Override
	public boolean keyUp(int keycode) {
		// The UI gets the key first; the base handler sees it only if the UI does not consume it.
		return ui.keyUp(keycode) || super.keyUp(keycode);
	}

	/** Back pauses the song; in the tutorial it asks whether to leave. */
	@Override
	public void onScreenExit() {
		// Outside the tutorial, a back press does nothing if the song is already paused or the
		// game is over.
		if (getGameMode() == GameModes.TUTORIAL)
			showExitPopup();
		else if (!paused && !engine.gameOver)
			setPause();
	}

	@Override
	public void pause() {
		// Unlike onScreenExit, this also applies in the tutorial, and it checks ended rather than
		// gameOver.
		if (!paused && !engine.ended)
			setPause();
	}

	/** The song was ended (end, gameOver, onGameWon) before the screen is left. */
	@Override
	public void dispose() {
		super.dispose();
		// The UI stage is disposed after the base class's cleanup.
		ui.dispose();
	}

	/* AbstractGame: the song */

	@Override
	public void restart() {
		// Root actions are cleared first, so running stage animations stop before the engine,
		// hands and lanes reset.
		stage.getRoot().clearActions();
		engine.reset();
		hands.resetLanes();
		lanes.reload();
		// A restart comes back paused with the countdown showing, as at the screen's first start.
		paused = true;
		countdown = true;
		lanes.setPause();
	}

	@Override
	public void setPause() {
		// No pause or resume once the game is over, which is why the coin-life accept clears
		// gameOver before it calls here.
		if (engine.gameOver)
			return;
		if (!paused) {
			// First call while playing: the music pauses, the pause window opens and special mode
			// is paused.
			engine.music.pause();
			setPauseValue(true);
			lanes.activatePauseWindow();
			lanes.pauseSpecialMode();
		} else {
			// A call while already paused starts the resume countdown; paused stays true until
			// setPauseValue(false).
			countdown = true;
			lanes.setPause();
		}
	}

	@Override
	public void setPauseValue(boolean b) {
		paused = b;
		// Unpausing always ends the countdown, so paused being false implies countdown is false.
		if (!b)
			countdown = false;
	}

	@Override
	public boolean isOnPause() {
		return paused;
	}

	@Override
	public boolean isShowingCountdown() {
		return countdown;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public float initSong() {
		return engine.initSong();
	}

	@Override
	public void startPlayingSong() {
		engine.startPlayingSong();
	}

	@Override
	public void resumePlaySong() {
		engine.resumePlaySong();
	}

	@Override
	public void end() {
		engine.end();
	}

	/**
	 * With LIFE_PRICE coins or more, the coin-life popup offers to go on: accepting pays them and
	 * fills the mania bar, then the song resumes after the countdown; refusing or letting its
	 * countdown run out loses the game.
	 */
	@Override
	public void onManiaEmpty() {
		// With 9 coins the game is lost at once; with 10 or more the popup is offered.
		if (Config.getCoins() < LIFE_PRICE) {
			onGameLost();
			return;
		}
		// Paused through setPauseValue rather than setPause, so no pause window opens behind the
		// popup.
		engine.music.pause();
		setPauseValue(true);
		final CoinLifePopup popup = new CoinLifePopup(LIFE_PRICE);
		popup.setAcceptAction(new Runnable() {
			@Override
			public void run() {
				popup.hide();
				// Coins are read again when the player accepts: 25 becomes 15.
				Config.setCurrentCoins(Config.getCoins() - LIFE_PRICE);
				// Cleared first, or setPause below would return early; setMania then refills the
				// bar to MAX_MANIA_BAR.
				engine.gameOver = false;
				engine.setMania(BaseConfig.MAX_MANIA_BAR);
				// paused is still true here, so setPause takes its countdown branch and the song
				// resumes after the countdown.
				setPause();
			}
		});
		// The countdown runs on the timer's thread.
		popup.setCancelAction(new Runnable() {
			@Override
			public void run() {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// Acts only while the popup is still attached; removing it here makes any
						// further cancel call a no-op.
						if (popup.hasParent()) {
							popup.hide();
							popup.remove();
							onGameLost();
						}
					}
				});
			}
		});
		ui.addActor(popup);
		popup.show();
	}

	@Override
	public void onGameLost() {
		gameOver();
	}

	@Override
	public void gameOver() {
		// The engine stops at once, but the screen change waits for the end of act.
		engine.end();
		// the game-over screen runs the ad step (onGameOver) itself, where its end is awaited
		leaveTo = Screens.GAMEOVER;
	}

	/**
	 * Stores the results and counts the play; a classic song keeps its best hit rate and score per
	 * difficulty. The tutorial ends with its popup instead of the level-won screen.
	 */
	@Override
	public void onGameWon() {
		engine.end();
		// Runs once per win, after the engine has ended, and returns the hit rate that is stored.
		int hitRate = engine.storeResults();
		if (getGameMode() == GameModes.CLASSIC) {
			// Records are keyed by difficulty and song code, and Config keeps each one only when
			// it beats the stored value.
			Config.setClassicSongHitrate(getDifficultySetting().getDifficulty(), BaseConfig.actualSong.code, hitRate);
			Config.setClassicSongMaxScore(getDifficultySetting().getDifficulty(), BaseConfig.actualSong.code, getScore());
		}
		// Every win counts as a play, tutorial wins included.
		BaseGame.instance.incrementPlayedTimes();
		if (getGameMode() == GameModes.TUTORIAL) {
			showTutorialEndPopup();
		} else {
			leaveTo = Screens.LEVELCOMPLETED;
		}
	}

	@Override
	public void showTutorialEndPopup() {
		lanes.showPopupTutorialEnd();
	}

	@Override
	public boolean isGameOver() {
		return engine.gameOver;
	}

	@Override
	public IMusic getSong() {
		return song;
	}

	@Override
	public Array<StringInfo> getStringData() {
		// FROMPHONE gets null; every other mode reads the strings of Config.actualTrack, which
		// must be set by then.
		return getGameMode() == GameModes.FROMPHONE ? null : Config.actualTrack.getArrStrings();
	}

	@Override
	public DifficultyConfiguration getDifficultySetting() {
		return BaseGame.instance.getDifficultySetting();
	}

	@Override
	public GameModes getGameMode() {
		return BaseGame.instance.getActualMode();
	}

	@Override
	public float getTimeToArriveNote() {
		return getDifficultySetting().getTimeToArriveNote();
	}

	@Override
	public int getSongPosition() {
		return engine.getSongPosition();
	}

	/* AbstractGame: the engine's state */

	@Override
	public GameEngine getGameEngine() {
		return engine;
	}

	@Override
	public PoolManager getPool() {
		return pool;
	}

	@Override
	public int getScore() {
		return engine.score;
	}

	@Override
	public void addConnectedNoteScore(int points) {
		// Adds straight to the engine's score; no multiplier is applied here.
		engine.score += points;
	}

	@Override
	public int getComboHits() {
		return engine.comboHits;
	}

	@Override
	public void setComboHits(int comboHits) {
		engine.setComboHits(comboHits);
	}

	@Override
	public void setMania(float maniaLevel) {
		engine.setMania(maniaLevel);
	}

	@Override
	public float getMania() {
		return engine.mania;
	}

	@Override
	public void decrementMania(float amount) {
		engine.decrementMania(amount);
	}

	@Override
	public void setStarBarValue(float val) {
		// Written straight into the engine's field; no clamping happens here.
		engine.starBar = val;
	}

	@Override
	public float getStarBarValue() {
		return engine.starBar;
	}

	@Override
	public void consumeStarBar() {
		// Resets the star bar to 0; the star counts are left as they are.
		engine.starBar = 0;
	}

	@Override
	public void setRayBarValue(float value) {
		engine.rayBar = value;
	}

	@Override
	public float getRayBarValue() {
		return engine.rayBar;
	}

	@Override
	public int getTotalStars() {
		return engine.totalStars;
	}

	@Override
	public int getTotalSpawnedStars() {
		return engine.spawnedStars;
	}

	@Override
	public void incrementTotalSpawnedStars() {
		// Only spawnedStars changes; totalStars is left untouched.
		engine.spawnedStars++;
	}

	@Override
	public boolean isOnSpecialMode() {
		return engine.specialMode;
	}

	@Override
	public void startSpecialMode() {
		// The mode flag is set before setButtonImages, because getButtonImageIndex reads it.
		engine.specialMode = true;
		setButtonImages();
		BaseAssets.playSound(resources.get("enterSpecialModeSound", Sound.class), BaseConfig.soundsVolume);
	}

	@Override
	public void endSpecialMode() {
		// Same order on exit: the flag first, then each lane's own button image again.
		engine.specialMode = false;
		setButtonImages();
		BaseAssets.playSound(resources.get("exitSpecialModeSound", Sound.class), BaseConfig.soundsVolume);
	}

	@Override
	public boolean isOnRayMode() {
		return engine.rayMode;
	}

	@Override
	public void startRayMode() {
		engine.rayMode = true;
	}

	@Override
	public void setRayMode(boolean b) {
		engine.rayMode = b;
	}

	@Override
	public boolean isOnSlowmo() {
		return engine.isInSlowmo();
	}

	@Override
	public void activateSlowmo(int songPos) {
		engine.activateSlowmo(songPos);
	}

	@Override
	public void resumeSlowmo() {
		engine.resumeSlowmo();
	}

	@Override
	public void explodeNotes() {
		engine.explodeNotes();
	}

	/* AbstractGame: presses, from the UI's lane listeners and the TestBot */

	@Override
	public void checkCollision(Circle circle, int buttonType) {
		engine.checkCollision(circle, buttonType);
	}

	@Override
	public int checkConnectedNoteCollision(Circle collisionCircle, int buttonType) {
		return engine.checkConnectedNoteCollision(collisionCircle, buttonType);
	}

	@Override
	public void checkUnpressedNoteCollision(Circle collisionCircle, int btnIndex) {
		engine.checkUnpressedNoteCollision(collisionCircle, btnIndex);
	}

	@Override
	public void addLongNotePress(float realTime, int curIndexButtonToPress) {
		engine.addLongNotePress(curIndexButtonToPress);
	}

	@Override
	public void resetLongNotePress(int curIndexButtonToPress) {
		engine.resetLongNotePress(curIndexButtonToPress);
	}

	@Override
	public void addConnectedNotePress(float realTime, int curIndexButtonToPress) {
		engine.addConnectedNotePress(curIndexButtonToPress);
	}

	@Override
	public void resetConnectedNotePress(int curIndexButtonToPress) {
		engine.resetConnectedNotePress(curIndexButtonToPress);
	}

	@Override
	public void setPressingConnectedNote(int btnIndex) {
		engine.setPressingConnectedNote(btnIndex);
	}

	@Override
	public void onMissedNotesOnPress() {
		engine.onMissedNotesOnPress();
	}

	@Override
	public void onHitNote() {
		// Follows the vibrate setting that LoadConfig read.
		if (BaseConfig.vibrate)
			BaseGame.instance.activityHandler.vibrate(BaseConfig.timeNoteToVibrate);
	}

	@Override
	public void onMissNote() {
		// MathUtils.random(n) is inclusive, so any miss sound can play, the last one included.
		BaseAssets.playSound(missSounds[MathUtils.random(missSounds.length - 1)], BaseConfig.soundsVolume);
	}

	@Override
	public void removeNote(Note note) {
		note.remove();
	}

	/* AbstractGame: the UI */

	@Override
	public UIAutomation getUI() {
		return lanes;
	}

	@Override
	public void addActor(Actor actor) {
		ui.addActor(actor);
	}

	@Override
	public void addGameActor(Actor actor) {
		board.addActor(actor);
	}

	@Override
	public boolean isPressingButton(int buttonIndex) {
		// Lane flags are boolean arrays kept by the UI and indexed by button index.
		return lanes.getLaneFlags(UIAutomation.PRESSING)[buttonIndex];
	}

	@Override
	public boolean isHittingLargeNote(int buttonIndex) {
		return lanes.getLaneFlags(UIAutomation.HITTING_LARGE_NOTE)[buttonIndex];
	}

	@Override
	public void setHittingLargeNote(int i, boolean b) {
		lanes.getLaneFlags(UIAutomation.HITTING_LARGE_NOTE)[i] = b;
	}

	@Override
	public void clearHittingLargeNote(int buttonIndex) {
		lanes.clearHittingLargeNote(buttonIndex);
	}

	@Override
	public Image getImagePressdown(int index) {
		return lanes.getPressdown(index);
	}

	@Override
	public void showNoteHit(int i) {
		lanes.getLaneFlags(UIAutomation.SHOW_HIT)[i] = true;
	}

	@Override
	public void showStarHit(int i) {
		lanes.getLaneFlags(UIAutomation.SHOW_STAR_HIT)[i] = true;
	}

	@Override
	public void showLargeNoteHit(int i) {
		// The continuing star effect mirrors whether a star hit is already showing on that lane.
		lanes.getLaneFlags(UIAutomation.SHOW_EFFECT)[i] = true;
		lanes.getLaneFlags(UIAutomation.SHOW_STAR_HIT_CONT)[i] = lanes.getLaneFlags(UIAutomation.SHOW_STAR_HIT)[i];
	}

	@Override
	public void onRay(NOTES btnType) {
		// Unlike the other lane handlers, a ray sets SHOW_RAY rather than SHOW_HIT.
		lanes.getLaneFlags(UIAutomation.SHOW_RAY)[laneOf(btnType)] = true;
	}

	@Override
	public void onSpecialEffect(Note note) {
		// Special effects reuse the star hit, placed by the note's own string index.
		showStarHit(note.getStringIndex());
	}

	@Override
	public void onExplotion(NOTES btnType, float xpos) {
		showNoteHit(laneOf(btnType));
	}

	/** Fire, drum, splash and snare hits all flash the lane's hit effect. */
	@Override
	public void onFire(NOTES btnType, float xpos) {
		showNoteHit(laneOf(btnType));
	}

	@Override
	public void onDrum(NOTES btnType) {
		showNoteHit(laneOf(btnType));
	}

	@Override
	public void onSplash(NOTES btnType) {
		showNoteHit(laneOf(btnType));
	}

	@Override
	public void onRedoblante(NOTES btnType) {
		showNoteHit(laneOf(btnType));
	}

	@Override
	public void cancelFireEffect() {
		// Cancelling the fire effect and starting effects both reset every lane effect.
		lanes.resetEffects();
	}

	@Override
	public void initEffects() {
		lanes.resetEffects();
	}

	@Override
	public void showComboLabel(enumComboLbl label) {
		lanes.setTimingText(label);
	}

	@Override
	public void fadeComboLabel() {
		// The combo group fades over 0.3 seconds; showComboLabel only sets the text.
		lanes.getGroupCombo().addAction(fadeOut(0.3f));
	}

	@Override
	public void onCoinOfferVideoEnd() {
		// Both the video's end and the ad step's end only refresh the coin counter; pause state is
		// not changed here.
		lanes.updateCoinCounter();
	}

	/** After the coin offer's ad step: the counter shows the player's coins; the game stays as the offer left it. */
	@Override
	public void afterAdsShown() {
		lanes.updateCoinCounter();
	}

	/* AbstractGame: the board and its sprites */

	/** The top of the board, just under the HUD: where notes appear. */
	@Override
	public float getFretStartingPosition() {
		// For a screen 1280 high, notes appear at y 1062.4.
		return BaseConfig.screenHeight * 0.83f;
	}

	/** The hit line: the centre of the lanes' touch circles. */
	@Override
	public float getFretEndPosition() {
		// Lane 0's circle stands for all lanes, so every touch circle must share its y.
		return lanes.getTouchCircle(0).y;
	}

	/** Pixels per second the notes fall. */
	@Override
	public float getFretGravity() {
		// With a start of 1062.4, an end of 200 and a time to arrive of 2, notes fall (1062.4 -
		// 200) / 2 = 431.2 pixels per second.
		return (getFretStartingPosition() - getFretEndPosition()) / getTimeToArriveNote();
	}

	@Override
	public ScaleFunction getFretScaleFunction() {
		return engine.scaleFunction;
	}

	/** The lanes' pressdown images span the pressdown area. */
	@Override
	public float getPressdownAreaStart() {
		return lanes.getPressdown(0).getY();
	}

	@Override
	public float getPressdownAreaEnd() {
		// Lane 0's pressdown stands for all lanes, from its bottom edge to its top edge.
		return lanes.getPressdown(0).getY() + lanes.getPressdown(0).getHeight();
	}

	@Override
	public float getButtonOffsetY() {
		// The buttons' y, as the share of screen height given by UI.BUTTON_Y_OFFSET.
		return BaseConfig.screenHeight * UI.BUTTON_Y_OFFSET;
	}

	@Override
	public int getMaxPressdowns() {
		return UI.MAX_PRESSDOWNS;
	}

	@Override
	public int getButtonEffectIndex(int colorIndex) {
		return colorIndex;
	}

	/** In special mode every lane shows the special-mode button. */
	@Override
	public int getButtonImageIndex(int i) {
		// Outside special mode, the lane index doubles as the button sprite index.
		return engine.specialMode ? PRESSDOWN.SPECIALMODE.value : i;
	}

	private void setButtonImages() {
		for (int i = 0; i < UI.MAX_PRESSDOWNS; i++)
			buttonImages[i].setDrawable(new SpriteDrawable(buttons[getButtonImageIndex(i)]));
	}

	@Override
	public Sprite[] getButtons() {
		return buttons;
	}

	@Override
	public Sprite[] getNoteSprites() {
		return noteSprites;
	}

	@Override
	public Sprite getFretSprite() {
		return fretSprite;
	}

	@Override
	public Sprite getNodeLineSprite() {
		return nodeLine;
	}

	@Override
	public Sprite[] getLargeNoteLines() {
		return largeNoteLines;
	}

	@Override
	public TextureRegionPool[] getNodeVerticalLineTexturePool() {
		return trailPools;
	}

	@Override
	public Image[] getVerticalLineBaseImage() {
		return stringLines;
	}

	private static int laneOf(NOTES type) {
		// Taking the ordinal modulo LARGERED's ordinal maps a type one past LARGERED to the same
		// lane as ordinal 1. The result is capped at 3, the last LANE_COLORS index.
		return Math.min(3, type.ordinal() % NOTES.LARGERED.ordinal());
	}

	@Override
	public Color getLargeNoteColor(NOTES type) {
		return LANE_COLORS[laneOf(type)];
	}

	@Override
	public Color getLargeNotePressedColor(NOTES color) {
		// The colour is halfway from the lane colour to white. The returned object is pressedColor
		// itself, so the next call changes it.
		return pressedColor.set(getLargeNoteColor(color)).lerp(Color.WHITE, 0.5f);
	}

	@Override
	public Color getLargeNoteReleaseColor(int buttonIndex) {
		// The button index is used directly as the lane index here, without going through laneOf.
		return LANE_COLORS[buttonIndex];
	}

	@Override
	public Color getLargeNoteSpecialReleaseColor() {
		return Color.GOLD;
	}

	/** A node trail takes a region of its lane's pool, a hold's trail its lane's line sprite. */
	@Override
	public void showVerticalTrail(int trailType, int drawX, int drawY, int poolIndex, IVerticalTrail trail) {
		// Node trails take a fresh region from their lane's pool; hold trails all share the lane's
		// single line sprite.
		trail.setTrail(trailType == TRAIL_VERTICAL_NODE ? trailPools[poolIndex].obtain() : largeNoteLines[poolIndex]);
	}

	@Override
	public void freeVerticalTrail(IVerticalTrail trail) {
		// Only a Node's trail returns to a pool, the one for its string index; other trails are
		// just cleared.
		if (trail instanceof Node && trail.getTrail() != null)
			trailPools[((Note) trail).getStringIndex()].free(trail.getTrail());
		trail.setTrail(null);
	}

	/** The pooled side link, stretched from pofstart to pofend at height pofmid. */
	@Override
	public NodeSideLink getNodeSideLink(NOTES noteType, float pofstart, float pofend, float pofmid, float xposextremebtn, NodeSideLink poolElement) {
		poolElement.setSprite(nodeLine);
		poolElement.setBounds(pofstart, pofmid - nodeLine.getHeight() / 2, pofend - pofstart, nodeLine.getHeight());
		poolElement.setColor(getLargeNoteColor(noteType));
		return poolElement;
	}

	@Override
	public Sprite getRandomBackground() {
		// Always the same game background texture, wrapped in a new Sprite on every call.
		return new Sprite(RockHeroAssets.getInstance().getManager().get(RockHeroAssets.PathBgGame, Texture.class));
	}

	@Override
	public void setBackground() {
		Image background = new Image(getRandomBackground());
		background.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
		stage.addActor(background);
	}

	/**
	 * Background, fretboard, the three strings and their buttons (the UI's pressdowns over them are
	 * transparent touch areas), then the frets and notes.
	 */
	@Override
	public void initImages() {
		// Actors added first draw beneath the others, so the background goes in before everything
		// else.
		setBackground();
		Image fretboard = new Image(resources.get("fretboard0", Sprite.class));
		// The fretboard spans from the bottom of the screen up to where notes appear.
		fretboard.setBounds(0, 0, BaseConfig.screenWidth, getFretStartingPosition());
		stage.addActor(fretboard);
		for (int i = 0; i < UI.MAX_PRESSDOWNS; i++) {
			Circle c = lanes.getTouchCircle(i);
			stringLines[i] = new Image(largeNoteLines[i]);
			// Each line is half the sprite's width, centred on the circle's x, and runs from the
			// hit line up to the top of the fretboard.
			stringLines[i].setBounds(c.x - largeNoteLines[i].getWidth() / 4, c.y, largeNoteLines[i].getWidth() / 2, getFretStartingPosition() - c.y);
			stringLines[i].getColor().a = 0.5f;
			stage.addActor(stringLines[i]);
			buttonImages[i] = new Image(buttons[i]);
			// Buttons sit at the x positions the constructor computed, all at the same button
			// height.
			buttonImages[i].setPosition(BaseConfig.PressdownPosition[i], getButtonOffsetY());
			stage.addActor(buttonImages[i]);
		}
		// childrenOnly lets touches reach the notes while the group itself takes none.
		board.setTouchable(Touchable.childrenOnly);
		stage.addActor(board);
	}

	/* AbstractGame: the tutorial */

	@Override
	public void wireBot(TestBot testBot) {
		bot = testBot;
		// The constructor always sets hands, so it is never null here, though it may be an
		// EmptyFretBoard.
		bot.addInputActionListener(hands);
	}

	/**
	 * With moveManos the tutorial's hands show over the buttons (pressed, resting and sliding
	 * frames per column); otherwise an EmptyFretBoard stands in.
	 */
	@Override
	public void setMoveManos(boolean moveManos) {
		if (hands != null)
			hands.remove();
		if (!moveManos) {
			// The EmptyFretBoard is not added to any stage.
			hands = new EmptyFretBoard();
			return;
		}
		Sprite[] pressed = resources.get("fingerPressed", Sprite[].class), resting = resources.get("fingerUnpressed", Sprite[].class);
		Sprite slide = resources.get("fingerSlide", Sprite.class);
		hands = new FretBoard(pressed, resting, slide);
		Vector2[] down = new Vector2[UI.MAX_PRESSDOWNS], rest = new Vector2[UI.MAX_PRESSDOWNS], sliding = new Vector2[UI.MAX_PRESSDOWNS];
		for (int i = 0; i < UI.MAX_PRESSDOWNS; i++) {
			Circle c = lanes.getTouchCircle(i);
			// Example: a circle at (300, 200) with an 80x100 pressed frame puts the pressed frame
			// at (260, 120).
			down[i] = new Vector2(c.x - pressed[i].getWidth() / 2, c.y - pressed[i].getHeight() * 0.8f);
			// The resting frame sits one radius below the pressed one: a radius of 50 gives y 70
			// for the example above.
			rest[i] = new Vector2(c.x - resting[i].getWidth() / 2, down[i].y - c.radius);
			sliding[i] = new Vector2(c.x - slide.getWidth() / 2, down[i].y);
		}
		hands.setState0Positions(down);
		hands.setState1Positions(rest);
		hands.setState2Positions(sliding);
		hands.showStartFrames();
		// The hands are decoration only and never take a touch meant for the lanes.
		hands.setTouchable(Touchable.disabled);
		ui.addActor(hands);
	}

	/* Debug drawing (collision circles and note boxes) and the rotating stage lights are not part of this build. */

	@Override
	public void updateLightsRotation(float deltaTime) {
	}

	@Override
	public void setShowBalls(boolean showBalls) {
	}

	@Override
	public void drawCircle(Circle collisionCircle) {
	}

	@Override
	public void drawNoteBox(Note note) {
	}

	@Override
	public void drawCollisionCenterLine(Circle c, Circle c2) {
	}

	@Override
	public Label.LabelStyle getDebugStyle() {
		return resources.get("reklameBold26", Label.LabelStyle.class);
	}
}
