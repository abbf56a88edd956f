/*
 * Plays whole songs headlessly through MyGame. open builds the game with a DummyActivityHandler
 * whose callbacks set the loaded flag, report the online flag and end ad steps at once, and start
 * then renders until the GAME screen exists. Tests advance time with act and frame in fixed steps
 * of 1/60 s. waitForNote stops when a note reaches a chosen distance from its lane circle, and tap
 * or click send screen-coordinate touches to the screen. tearDown disposes the game, then wipes
 * and drops the shared BaseConfig preferences, so each test starts from empty settings.
 */
package com.gallenor.screens.rockhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;
import com.gallenor.Config;
import com.gallenor.HeadlessGdx;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.elements.CoinCounter;
import com.gallenor.game.windows.elements.CoinLifePopup;
import com.gallenor.game.windows.elements.PopupDialog;
import com.gallenor.MyGame;
import com.gallenor.game.rockhero.CustomConfig;
import com.selrotra.BaseConfig;
import com.selrotra.DifficultyConfiguration;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.enums.enumIntegerSettings;
import com.selrotra.game.GameEngine;
import com.selrotra.game.LargeNote;
import com.selrotra.game.Note;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.integration.DummyActivityHandler;
import com.selrotra.screens.AbstractGame;
import com.soltarix.guitarbts.DummySongListProvider;

/**
 * Plays songs through MyGame's own screen changes: the GAME screen built by the loading screen,
 * presses sent as touches to the lanes' listeners, the song driven by the screen's act.
 */
public class GameTest {
	/**
	 * Delta passed to every screen act, so act(1) runs about 60 frames whatever the machine speed.
	 */
	static final float FRAME = 1 / 60f;
	/**
	 * open rebuilds game for every test. The handler's afterFirstLoading sets loaded, which ends
	 * the wait in open. isConnectedToInternet returns online, which tests set before opening coin
	 * offers.
	 */
	MyGame game;
	boolean loaded, online;

	/**
	 * Default song for most tests; its code is set because the stored max score and hit rate are
	 * later read back under "SONG1ROCK".
	 */
	void start(Class<? extends Config> config, GameModes mode) {
		SongInfo song = new SongInfo(SONGS.SONG1ROCK, "First Riff", "data/songs/song1rock.ogg", 30);
		song.code = "SONG1ROCK";
		start(config, mode, song);
	}

	/**
	 * Renders until the screen has switched to GAME or 30 s of wall time pass, and the instanceof
	 * check fails the test if no game screen came. The resize uses the same 480x800 passed to the
	 * MyGame constructor.
	 */
	void start(Class<? extends Config> config, GameModes mode, SongInfo song) {
		open(config, mode, song);
		for (long end = System.currentTimeMillis() + 30000; game.actualScreen != Screens.GAME && System.currentTimeMillis() < end;)
			game.render();
		assertTrue(game.refToScreenActual instanceof AbstractGame);
		game.resize(480, 800);
	}

	/** Starts the game, goes to the menu and from there to the song's screen. */
	void open(Class<? extends Config> config, GameModes mode, SongInfo song) {
		// The headless backend is set up before MyGame is constructed and created on it.
		HeadlessGdx.init();
		// The handler answers the game's platform calls: afterFirstLoading sets loaded,
		// isConnectedToInternet reads online, and the game-over, win and coin-offer callbacks go
		// straight on instead of waiting for a real ad.
		game = new MyGame("gameplay-test", new DummyActivityHandler() {
			@Override
			public void afterFirstLoading() {
				loaded = true;
			}

			@Override
			public boolean isConnectedToInternet() {
				return online;
			}

			/** As AndroidActivityHandler ends the ad step at once. */
			@Override
			public void onGameOver() {
				game.onAdDisplayEnd();
			}

			@Override
			public void onLevelWin() {
				game.onAdDisplayEnd();
			}

			/** As AndroidActivityHandler asks for the video. */
			@Override
			public void showCoinOfferVideoAd() {
				game.getAdProvider().showVideoReward();
			}
		}, "en", 480, 800, 0, config);
		// The song list provider is given before create.
		game.setSongListProvider(new DummySongListProvider("songs", 1, ""));
		game.create();
		// PLAYEDTIMES is reset after create, so the played-count check after one finished song
		// expects exactly 1.
		BaseConfig.setIntegerSetting(enumIntegerSettings.PLAYEDTIMES, 0);
		// Renders until afterFirstLoading fires, giving up after 30 s; goToScreen follows either
		// way.
		for (long end = System.currentTimeMillis() + 30000; !loaded && System.currentTimeMillis() < end;)
			game.render();
		// Passes through MENU, then sets the mode, EASY difficulty and the song before
		// setActualScreen, so they are in place when the screen is requested. TUTORIAL mode asks
		// for the TUTORIAL screen, every other mode for GAME.
		game.goToScreen(Screens.MENU);
		game.setActualMode(mode);
		game.setDifficulty(new DifficultyConfiguration(enumDifficultySettings.EASY, 2f));
		BaseConfig.actualSong = song;
		game.setActualScreen(mode == GameModes.TUTORIAL ? Screens.TUTORIAL : Screens.GAME);
	}

	@After
	public void tearDown() {
		// Clearing and flushing removes the coins, scores and counters a test stored; nulling the
		// static field drops the shared reference before the next test opens a game.
		game.dispose();
		BaseConfig.preferences.clear();
		BaseConfig.preferences.flush();
		BaseConfig.preferences = null;
	}

	/**
	 * Casts whatever screen is current, so it throws ClassCastException once the game has left a
	 * Game screen.
	 */
	Game screen() {
		return (Game) game.refToScreenActual;
	}

	/**
	 * Stops as soon as the screen leaves GAME, so a song end or game over ends the loop early and
	 * no frame runs on the next screen.
	 */
	void act(float seconds) {
		for (float t = 0; t < seconds && game.actualScreen == Screens.GAME; t += FRAME)
			frame();
	}

	/**
	 * The render is skipped when this act has already left GAME.
	 */
	void frame() {
		screen().act(FRAME);
		if (game.actualScreen == Screens.GAME)
			screen().render();
	}

	/** Acts until the lowest note of the song is within [from, to) radii of its lane's circle centre. */
	Note waitForNote(float from, float to) {
		// Each pass picks the unhit, unmissed note with the lowest y and measures its centre
		// against the lane circle in radii: d = (y + height/2 - circle y) / radius. For example, a
		// note centred 30 px above a circle of radius 60 gives d = 0.5. A negative d means the
		// note is below the centre. A frame runs between checks.
		for (int i = 0; i < 20000; i++) {
			Note next = null;
			for (Note n : screen().getGameEngine().getArrNotes())
				if (!n.hit && !n.missed && (next == null || n.getY() < next.getY()))
					next = n;
			if (next != null) {
				Circle c = screen().getUI().getTouchCircle(next.getStringIndex());
				float d = (next.getY() + next.getHeight() / 2 - c.y) / c.radius;
				if (d >= from && d < to)
					return next;
			}
			frame();
		}
		// Reached after 20000 frames with no note in the window, for example when the song has no
		// notes left.
		throw new AssertionError("no note came");
	}

	/** A finger on the lane's pressdown, as the UI stage gets it. */
	void tap(int lane) {
		// The circle centre is in UI stage coordinates and is converted to screen pixels for
		// touchDown. Down and up are sent together, so this is a press with no hold.
		Circle c = screen().getUI().getTouchCircle(lane);
		Vector2 p = ((Stage) screen().getUI()).stageToScreenCoordinates(new Vector2(c.x, c.y));
		screen().touchDown((int) p.x, (int) p.y, 0, 0);
		screen().touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** A tap on a button; the buttons' press animation ignores taps less than 0.1 s apart. */
	void click(Actor button) throws InterruptedException {
		// Sleeps 150 ms so that each click is more than the 0.1 s apart that the press animation
		// needs; the touch goes to the actor's centre.
		Thread.sleep(150);
		Vector2 p = button.localToScreenCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		screen().touchDown((int) p.x, (int) p.y, 0, 0);
		screen().touchUp((int) p.x, (int) p.y, 0, 0);
	}

	@Test
	public void classicSongScoresHitsAndEndsWon() {
		start(CustomConfig.class, GameModes.CLASSIC);
		GameEngine engine = screen().getGameEngine();
		// Three seconds let the song start, and mania begins full at 1.
		act(3);
		assertEquals(1f, screen().getMania(), 0.001f);
		// The grades follow distance: within ±0.2 radii scores PERFECT_HIT_VALUE, 0.55 to 0.7 adds
		// GOOD_HIT_VALUE, and 0.8 to 0.95 still counts toward the combo of 3.
		tap(waitForNote(-0.2f, 0.2f).getStringIndex());
		assertEquals(BaseConfig.PERFECT_HIT_VALUE, engine.score);
		tap(waitForNote(0.55f, 0.7f).getStringIndex());
		assertEquals(BaseConfig.PERFECT_HIT_VALUE + BaseConfig.GOOD_HIT_VALUE, engine.score);
		tap(waitForNote(0.8f, 0.95f).getStringIndex());
		assertEquals(3, engine.comboHits);
		// a press with nothing in reach scores nothing; a note let go costs mania and the combo
		tap(waitForNote(1.5f, 3f).getStringIndex());
		assertEquals(BaseConfig.PERFECT_HIT_VALUE + BaseConfig.GOOD_HIT_VALUE + BaseConfig.BAD_HIT_VALUE, engine.score);
		float mania = engine.mania;
		// The note is followed until it is 0.9 to 1 radius below the centre, and 0.1 s more lets
		// the engine count it as missed.
		waitForNote(-1f, -0.9f);
		act(0.1f);
		assertEquals(1, engine.missHits);
		assertEquals(mania - BaseConfig.MANIA_MISS_VALUE, engine.mania, 0.001f);
		assertEquals(0, engine.comboHits);
		// the rest is hit perfectly until the song ends
		while (game.actualScreen == Screens.GAME) {
			// Each remaining note is tapped in the perfect window, and the engine's connected-note
			// check is run on that lane's circle as well.
			Note n = waitForNote(-0.2f, 0.2f);
			tap(n.getStringIndex());
			screen().getGameEngine().checkConnectedNoteCollision(screen().getUI().getTouchCircle(n.getStringIndex()), n.getStringIndex());
			act(0.05f);
			// With no notes left, act(40) plays out the rest; act returns as soon as the screen
			// leaves GAME.
			if (engine.getArrNotes().size == 0)
				act(40);
		}
		// goingToScreen is checked because actualScreen first passes through loading. runUntil
		// then brings LEVELCOMPLETED up before the stored values are read.
		assertEquals(Screens.LEVELCOMPLETED, game.goingToScreen);
		runUntil(Screens.LEVELCOMPLETED);
		assertEquals(engine.score, BaseConfig.getCurrentScore());
		// The max score and hit rate are stored under EASY and the code set in start.
		assertEquals(engine.score, Config.getClassicSongMaxScore(enumDifficultySettings.EASY, "SONG1ROCK"));
		assertEquals(BaseConfig.hitRate, Config.getClassicSongHitrate(enumDifficultySettings.EASY, "SONG1ROCK"));
		assertEquals(1, BaseConfig.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES));
	}

	@Test
	public void fullStarBarStartsSpecialModeAndFullRayBarRayMode() {
		start(CustomConfig.class, GameModes.CLASSIC);
		act(3);
		// A full star bar turns on special mode within 0.1 s. A perfect hit then also adds
		// SPECIALMODE_HIT_VALUE, and the bar starts draining below 1.
		screen().setStarBarValue(1);
		act(0.1f);
		assertTrue(screen().isOnSpecialMode());
		tap(waitForNote(-0.2f, 0.2f).getStringIndex());
		assertEquals(BaseConfig.PERFECT_HIT_VALUE + BaseConfig.SPECIALMODE_HIT_VALUE, screen().getScore());
		assertTrue(screen().getStarBarValue() < 1);
		// Special mode is ended by hand before the ray bar is filled, so the two modes are checked
		// apart.
		screen().endSpecialMode();
		screen().setRayBarValue(1);
		act(0.1f);
		assertTrue(screen().isOnRayMode());
		act(1);
		// After one second of ray mode the bar is expected to have lost about 1/12, within 0.02.
		assertEquals(1 - 1 / 12f, screen().getRayBarValue(), 0.02f);
		// A nearly empty bar ends ray mode within 0.1 s.
		screen().setRayBarValue(0.001f);
		act(0.1f);
		assertFalse(screen().isOnRayMode());
	}

	/** A held note whose end passes within one long frame (a slow frame, or the song time catching up with the music) is let go. */
	@Test
	public void heldNoteIsLetGoAfterALongFrame() {
		start(CustomConfig.class, GameModes.CLASSIC);
		Note n;
		// Ordinary notes are tapped away until the next note in the perfect window is a LargeNote.
		while (!((n = waitForNote(-0.2f, 0.2f)) instanceof LargeNote)) {
			tap(n.getStringIndex());
			act(0.05f);
		}
		Circle c = screen().getUI().getTouchCircle(n.getStringIndex());
		Vector2 p = ((Stage) screen().getUI()).stageToScreenCoordinates(new Vector2(c.x, c.y));
		// Only touchDown is sent, so the finger stays on the held note.
		screen().touchDown((int) p.x, (int) p.y, 0, 0);
		assertTrue(n.hit);
		// One act of 3 s is the long frame; the frames after it must drop the note from the
		// engine's list.
		screen().act(3);
		act(0.1f);
		assertFalse(screen().getGameEngine().getArrNotes().contains(n, true));
	}

	@Test
	public void emptyManiaLeadsToGameOver() {
		start(Config.class, GameModes.CLASSIC);
		act(3);
		// With mania at 0.1, one missed note is expected to end the song. The screen passes
		// through LOADING on its way to GAMEOVER.
		screen().setMania(0.1f);
		waitForNote(-1f, -0.9f);
		act(0.1f);
		assertEquals(Screens.LOADING, game.actualScreen);
		assertEquals(Screens.GAMEOVER, game.goingToScreen);
		runUntil(Screens.GAMEOVER);
		// the game package let go of the game atlas it loaded
		assertFalse(RockHeroAssets.getInstance().getManager().isLoaded(RockHeroAssets.PathAtlasGame));
	}

	/** Frames of the game as the backend runs them, posted runnables first, until the screen is up. */
	void runUntil(Screens screen) {
		// HeadlessGdx.frames is used instead of game.render, so posted runnables run as the
		// backend runs them. It waits up to 30 s and then asserts.
		for (long end = System.currentTimeMillis() + 30000; game.actualScreen != screen && System.currentTimeMillis() < end;)
			HeadlessGdx.frames(game, 1);
		assertEquals(screen, game.actualScreen);
	}

	/** With coins, an empty mania bar offers a life; accepting pays for it and the song goes on. */
	@Test
	public void coinsBuyALifeWhenTheManiaBarEmpties() throws InterruptedException {
		start(Config.class, GameModes.CLASSIC);
		// 25 coins before the miss; after accepting, 15 are expected, so the life costs 10.
		Config.setCurrentCoins(25);
		act(3);
		screen().setMania(0.1f);
		waitForNote(-1f, -0.9f);
		act(0.1f);
		assertTrue(screen().isOnPause());
		CoinLifePopup popup = null;
		// The popup is looked for among the UI stage's top-level actors. Half a second lets it
		// appear before its button is clicked.
		for (Actor a : ((Stage) screen().getUI()).getActors())
			if (a instanceof CoinLifePopup)
				popup = (CoinLifePopup) a;
		act(0.5f);
		click(popup.getChildren().get(4));
		act(0.5f);
		assertEquals(15, Config.getCoins());
		assertEquals(1f, screen().getMania(), 0.001f);
		// Five seconds later the pause has ended and the song is still running.
		act(5);
		assertFalse(screen().isOnPause());
		assertEquals(Screens.GAME, game.actualScreen);
	}

	/** The coin offer accepted during a song: the ad stand-in has no video, so no coins and the song goes on. */
	@Test
	public void coinOfferWithoutAVideoLeavesTheCoinsAndTheSong() throws InterruptedException {
		start(CustomConfig.class, GameModes.CLASSIC);
		// isConnectedToInternet now answers true while the offer runs.
		online = true;
		Config.setCurrentCoins(5);
		act(3);
		click(((UI) screen().getUI()).coinCounter);
		act(1);
		click(((UI) screen().getUI()).coinOfferPopup.getChildren().get(2));
		act(1);
		((HeadlessApplication) Gdx.app).executeRunnables();
		act(5);
		assertEquals(5, Config.getCoins());
		assertFalse(screen().isOnPause());
		assertEquals(Screens.GAME, game.actualScreen);
		// the pause button, off while the offer showed, pauses the song again
		click(((UI) screen().getUI()).btnPause);
		act(0.5f);
		assertTrue(screen().isOnPause());
	}

	/** The first actor of the type in the group, at any depth. */
	static <T extends Actor> T find(Group group, Class<T> type) {
		// The search is depth-first: a matching child is taken before anything inside it, and a
		// group's subtree is searched before its later siblings. It returns null when nothing
		// matches.
		for (Actor a : group.getChildren()) {
			T found = type.isInstance(a) ? type.cast(a) : a instanceof Group ? find((Group) a, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** A downloaded song whose chart is there but whose file is gone goes back to the song list. */
	@Test
	public void downloadedSongWithoutItsFileGoesBackToTheSongs() {
		// Gdx.files is needed before open, so the backend is set up here. Only the chart is
		// copied; the .ogg path given to SongInfo names a file that is never created.
		HeadlessGdx.init();
		FileHandle folder = Gdx.files.external("gameplay-test-downloads");
		try {
			Gdx.files.internal("data/songs/song1rock.json").copyTo(folder.child("lost.json"));
			open(CustomConfig.class, GameModes.CLASSIC, new SongInfo(SONGS.DOWNLOADEDSONG, "Lost", folder.path() + "/lost.ogg", 30));
			for (long end = System.currentTimeMillis() + 30000; game.actualScreen != Screens.GAME && game.actualScreen != Screens.CLASSIC_MUSIC_SELECTION && System.currentTimeMillis() < end;)
				HeadlessGdx.frames(game, 1);
			// After either screen appears, 30 more frames let the game settle; the song list is
			// expected.
			HeadlessGdx.frames(game, 30);
			assertEquals(Screens.CLASSIC_MUSIC_SELECTION, game.actualScreen);
		} finally {
			// The external folder is deleted even when an assertion fails.
			folder.deleteDirectory();
		}
	}

	@Test
	public void pauseStopsTheSongUntilTheCountdownEnds() throws InterruptedException {
		start(Config.class, GameModes.CLASSIC);
		online = true;
		act(3);
		// the coin offer, opened and cancelled, leaves the pause button working
		click(find(((Stage) screen().getUI()).getRoot(), CoinCounter.class));
		act(1);
		click(((com.gallenor.screens.rockhero2.UI) screen().getUI()).getCoinOfferPopup().getChildren().get(3));
		act(4);
		assertFalse(screen().isOnPause());
		click(((com.gallenor.screens.rockhero2.UI) screen().getUI()).btnPause);
		act(0.5f);
		assertTrue(screen().isOnPause());
		// While paused, songTime must not move at all, so the delta is 0.
		float time = screen().getGameEngine().songTime;
		act(2);
		assertEquals(time, screen().getGameEngine().songTime, 0);
		// btnBack leaves the pause window through a countdown. After 3 s the song runs again and
		// songTime has moved past the paused value.
		click(((com.gallenor.screens.rockhero2.UI) screen().getUI()).btnBack);
		act(1);
		assertTrue(screen().isShowingCountdown());
		act(3);
		assertFalse(screen().isOnPause());
		assertTrue(screen().getGameEngine().songTime > time);
		// replay from the pause window: the song starts over after the countdown
		click(((com.gallenor.screens.rockhero2.UI) screen().getUI()).btnPause);
		act(0.5f);
		click(((com.gallenor.screens.rockhero2.UI) screen().getUI()).btnReplay);
		act(0.5f);
		// Replay sets songTime to 0. Three seconds later it is still below 0, so the replayed song
		// has not reached its start yet, and mania is full again.
		assertEquals(0, screen().getGameEngine().songTime, 0);
		act(3);
		assertFalse(screen().isOnPause());
		assertTrue(screen().getGameEngine().songTime < 0);
		assertEquals(1f, screen().getMania(), 0.001f);
	}

	@Test
	public void phoneSongPlaysTheAnalysersNotes() {
		// In FROMPHONE mode a local file is played, and its notes come from the analyser.
		// One-second acts repeat, up to 20, until totalNotes rises, and the analysed length of
		// this file is expected to be 32 s.
		start(Config.class, GameModes.FROMPHONE, new SongInfo(SONGS.LOCALSONG, "beats", new File("assets/data/songs/song1metal.ogg").getAbsolutePath(), 0));
		GameEngine engine = screen().getGameEngine();
		for (int i = 0; i < 20 && engine.totalNotes == 0; i++)
			act(1);
		assertTrue(engine.totalNotes > 0);
		assertEquals(32, BaseConfig.actualSong.lenght, 0.1f);
	}

	/** Special mode paused after 5 of its 9 seconds lasts the 4 seconds left once the countdown ends. */
	void pausedSpecialModeLastsItsSecondsLeft(Actor pause, Actor back) throws InterruptedException {
		act(3);
		screen().setStarBarValue(1);
		act(0.1f);
		assertTrue(screen().isOnSpecialMode());
		// Wall time, not act, is used here: 5.3 s pass in special mode before the pause.
		Thread.sleep(5300);
		click(pause);
		act(0.5f);
		click(back);
		act(4);
		assertFalse(screen().isOnPause());
		// 4.5 s more covers the 4 s left. Runnables posted to Gdx.app during the sleep are run
		// before special mode is checked.
		Thread.sleep(4500);
		((HeadlessApplication) Gdx.app).executeRunnables();
		assertFalse(screen().isOnSpecialMode());
	}

	@Test
	public void pausedSpecialModeLastsItsSecondsLeft() throws InterruptedException {
		start(Config.class, GameModes.CLASSIC);
		com.gallenor.screens.rockhero2.UI ui = (com.gallenor.screens.rockhero2.UI) screen().getUI();
		// The Config set shows the rockhero2 UI, and its own pause and back buttons are passed to
		// the shared check.
		pausedSpecialModeLastsItsSecondsLeft(ui.btnPause, ui.btnBack);
	}

	@Test
	public void pausedSpecialModeLastsItsSecondsLeftInTheCustomSet() throws InterruptedException {
		start(CustomConfig.class, GameModes.CLASSIC);
		// The CustomConfig set shows this package's UI, so the same check runs with its buttons.
		pausedSpecialModeLastsItsSecondsLeft(((UI) screen().getUI()).btnPause, ((UI) screen().getUI()).btnBack);
	}

	@Test
	public void tutorialBotHitsEveryNote() throws InterruptedException {
		start(CustomConfig.class, GameModes.TUTORIAL);
		GameEngine engine = screen().getGameEngine();
		// Fifty seconds is expected to play the whole tutorial. Since the bot hits every note, the
		// hits in the four grades add up to totalNotes, and mania stays full.
		act(50);
		assertTrue(engine.ended);
		assertEquals(0, engine.missHits);
		assertEquals(engine.totalNotes, engine.hits[0] + engine.hits[1] + engine.hits[2] + engine.hits[3]);
		assertEquals(1f, engine.mania, 0.001f);
		// the end popup asks "Go to the menu?"; its Yes (the first button) leaves for the menus
		act(1);
		// The end popup is taken as the last actor added to the UI stage.
		Actor end = ((Stage) screen().getUI()).getActors().peek();
		click(((PopupDialog) end).getChildren().get(2));
		act(1);
		assertEquals(Screens.MODE_SELECTION, game.goingToScreen);
	}
}
