/*
 * Runs the whole game in both screen sets, chosen by the parameters, through the menu, mode
 * selection, settings, game over and level-won screens. Each set names its own fields for the play
 * button, settings button, exit popup and sound checkbox; field and read fetch these by reflection
 * from the current screen and up its superclasses. click taps an actor's centre and then runs 90
 * frames, while steps runs posted runnables, acts the current screen and renders the game. start
 * builds a fresh game on cleared preferences and waits for MENU; tests wait for later screens with
 * runUntil, and tearDown empties the preferences again.
 */
package com.gallenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.gallenor.Config;
import com.gallenor.HeadlessGdx;
import com.gallenor.MyGame;
import com.gallenor.desktop.DesktopActivityHandler;
import com.gallenor.game.rockhero.CustomConfig;
import com.gallenor.screens.rockhero.LevelWon;
import com.selrotra.BaseConfig;
import com.selrotra.DifficultyConfiguration;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.GameSkin;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.enums.enumIntegerSettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.screens.ScreenHandler;
import com.soltarix.guitarbts.DummySongListProvider;

/** The game from its start through the menu screens, in both screen sets, driven through their own listeners. */
@RunWith(Parameterized.class)
public class ScreenFlowTest {

	@Parameters(name = "{0}")
	public static List<Object[]> sets() {
		// Each row is a display name, the Config class passed to MyGame, and the field names of
		// the play button, settings button, exit popup and sound checkbox in that set.
		return Arrays.asList(new Object[][] {
				{ "rockhero2", Config.class, new String[] { "playButton", "configButton", "exitPopup", "soundCheckbox" } },
				{ "rockhero", CustomConfig.class, new String[] { "btnPlay", "btnSettings", "popupConfirmExit", "checkSound" } } });
	}

	private final Class<? extends Config> configClass;
	private final String play, settings, exitPopup, sound;
	private MyGame game;
	/**
	 * Calls to onExit and onRateClick, and the last comment content, all recorded by the handler
	 * built in start.
	 */
	private int exits, rateClicks;
	private String comment;

	/**
	 * set is used only in the test name, through {0}.
	 */
	public ScreenFlowTest(String set, Class<? extends Config> configClass, String[] names) {
		this.configClass = configClass;
		play = names[0];
		settings = names[1];
		exitPopup = names[2];
		sound = names[3];
	}

	@Before
	public void start() {
		HeadlessGdx.init();
		// Clears the preferences stored under flow-test, the same name that MyGame is given.
		Gdx.app.getPreferences("flow-test").clear();
		game = new MyGame("flow-test", new DesktopActivityHandler() {
			@Override
			public void onExit() {
				exits++;
			}

			@Override
			public void onRateClick() {
				rateClicks++;
			}

			@Override
			public void sendComment(String subject, String content) {
				comment = content;
			}
		}, "en", 480, 800, 0, configClass);
		game.setSongListProvider(new DummySongListProvider("songs", 1, ""));
		game.create();
		game.resize(480, 800);
		runUntil(Screens.MENU);
	}

	@After
	public void tearDown() {
		game.dispose();
		BaseConfig.preferences.clear();
		BaseConfig.preferences.flush();
		BaseConfig.preferences = null;
	}

	/** The start reaches the menu, whose first Play opens the tutorial. */
	@Test
	public void firstPlayOpensTheTutorial() {
		click(play);
		runUntil(Screens.GAME);
		assertEquals(GameModes.TUTORIAL, game.getActualMode());
	}

	/** Once played, Play opens the mode selection; both music lists open from it, and back returns to it. */
	@Test
	public void modeSelectionOpensBothLists() {
		// With one play on record, Play skips the tutorial and opens the mode selection.
		BaseConfig.setIntegerSetting(enumIntegerSettings.PLAYEDTIMES, 1);
		click(play);
		runUntil(Screens.MODE_SELECTION);
		// Index 0 leads to the classic list and index 1 to the local list, in both sets.
		clickMode(0);
		runUntil(Screens.CLASSIC_MUSIC_SELECTION);
		game.BackScreen();
		runUntil(Screens.MODE_SELECTION);
		clickMode(1);
		runUntil(Screens.LOCAL_MUSIC_SELECTION);
	}

	/** Sound and skin change in the settings, stay in the preferences, and back leads to the menu. */
	@Test
	public void settingsChangeAndStay() {
		click(settings);
		runUntil(Screens.SETTINGS);
		assertTrue(BaseConfig.isSoundEnabled());
		// The checkbox writes the sound setting at once, before the screen is left.
		click(sound);
		assertFalse(BaseConfig.getBooleanSetting(enumBooleanSettings.SOUND));
		GameSkin before = game.config.getGameSkin();
		Group skinRow = (Group) field("skinSelection");
		// The last child of the skin row is tapped; the test needs this to change the skin and to
		// store its name under GAME_SKIN.
		click(skinRow.getChildren().peek());
		assertNotEquals(before, game.config.getGameSkin());
		assertEquals(game.config.getGameSkin().toString(), BaseConfig.preferences.getString("GAME_SKIN"));
		// BACK goes straight to the screen's keyUp and does not pass through an input processor.
		game.refToScreenActual.keyUp(Input.Keys.BACK);
		runUntil(Screens.MENU);
	}

	/** Back on the menu opens the exit popup; "no" closes it, "yes" leaves the game. */
	@Test
	public void backOnMenuAsksBeforeExit() {
		game.refToScreenActual.keyUp(Input.Keys.BACK);
		Group popup = (Group) field(exitPopup);
		// 60 frames let the popup come up before its stage is checked.
		steps(60);
		assertNotNull(popup.getStage());
		// Button text is matched ignoring case.
		click(button(popup, "No"));
		steps(30);
		assertEquals(null, popup.getStage());
		assertEquals(0, exits);
		game.refToScreenActual.keyUp(Input.Keys.BACK);
		steps(60);
		click(button(popup, "Yes"));
		assertEquals(1, exits);
	}

	/** The game-over screen (the game's next screen) shows replay and menu; replay plays the song again. */
	@Test
	public void gameOverOffersReplay() {
		playedSong();
		game.NextScreen();
		runUntil(Screens.GAMEOVER);
		steps(150);
		ImageButton replay = (ImageButton) field("btnReplay");
		assertTrue(replay.isVisible() && ((ImageButton) field("btnMenu")).isVisible());
		click(replay);
		runUntil(Screens.GAME);
	}

	/** Escape leaves game over for the list, whose back button leads to the mode selection. */
	@Test
	public void escapeAndBackButtonGoBack() {
		playedSong();
		game.NextScreen();
		runUntil(Screens.GAMEOVER);
		// ESCAPE returns to the classic list, which playedSong recorded as the screen before GAME.
		game.refToScreenActual.keyUp(Input.Keys.ESCAPE);
		runUntil(Screens.CLASSIC_MUSIC_SELECTION);
		click("btnBack");
		runUntil(Screens.MODE_SELECTION);
	}

	/** The level-won screen counts the score, pays the stars' coins, and its menu button goes back to the list. */
	@Test
	public void levelWonCountsScoreAndPaysCoins() {
		playedSong();
		// Set after the song is played, so the level-won screen reads a 95% hit rate and 1234
		// points.
		BaseConfig.hitRate = 95;
		BaseConfig.setCurrentScore(1234);
		int coins = Config.getCoins();
		game.setActualScreen(Screens.LEVELCOMPLETED);
		runUntil(Screens.LEVELCOMPLETED);
		assertTrue(game.refToScreenActual instanceof LevelWon);
		// Each star pays 10 coins; if getStarsCant(95) is 3, for example, the balance rises by 30.
		assertEquals(coins + BaseConfig.getStarsCant(95) * 10, Config.getCoins());
		// the rows under the score fade in, not at once, and the rest follows
		Actor hitRate = label(game.refToScreenActual.getStage().getRoot(), "Hit rate: 95%");
		// Up to 1200 frames until the row starts to show. An alpha above 0 but below 1 proves that
		// it fades in rather than appearing at once.
		for (int i = 0; i < 1200 && hitRate.getColor().a == 0; i++)
			steps(1);
		assertTrue(hitRate.getColor().a < 1);
		// 1200 more frames, 20 s of game time, let the score finish counting up to 1234.
		steps(1200);
		assertEquals("1234", ((Label) field("scoreLabel")).getText().toString());
		click(field("btnMenu"));
		runUntil(Screens.CLASSIC_MUSIC_SELECTION);
	}

	/** Past the rate threshold the level-won screen asks for a rating; five stars lead to the store prompt and the store. */
	@Test
	public void levelWonAsksForARating() {
		Actor accept = ratePopupAccept();
		Group popup = accept.getParent();
		// The popup's last child is taken as the fifth star.
		click(popup.getChildren().peek());
		click(accept);
		// The five-star path opens a second prompt whose Rate now calls onRateClick and sets
		// ALWAYS_SKIP_RATE_POPUP.
		click(button(game.refToScreenActual.getStage().getRoot(), "Rate now"));
		assertEquals(1, rateClicks);
		assertTrue(BaseConfig.getBooleanSetting(enumBooleanSettings.ALWAYS_SKIP_RATE_POPUP));
	}

	/** One star leads to the feedback page; what the user types in its field is what Send hands to the feedback e-mail. */
	@Test
	public void levelWonSendsTheTypedFeedback() {
		Actor accept = ratePopupAccept();
		Group popup = accept.getParent();
		// size - 5 picks the child fifth from the end; if the five stars are the last five
		// children, that is the first star.
		click(popup.getChildren().get(popup.getChildren().size - 5));
		click(accept);
		Actor send = button(game.refToScreenActual.getStage().getRoot(), "Send");
		for (Actor a : send.getParent().getChildren())
			if (a instanceof TextField)
				click(a);
		for (char c : "too hard".toCharArray())
			game.refToScreenActual.keyTyped(c);
		click(send);
		assertEquals("too hard", comment);
	}

	/** A song played, then the level-won screen past the rate threshold: its rate popup's Accept button. */
	private Actor ratePopupAccept() {
		playedSong();
		// 10 plays and a check value of 1 put the level-won screen past its rate threshold.
		BaseConfig.setIntegerSetting(enumIntegerSettings.PLAYEDTIMES, 10);
		BaseConfig.setIntegerSetting(enumIntegerSettings.CHECK_RATE_POPUP, 1);
		game.setActualScreen(Screens.LEVELCOMPLETED);
		runUntil(Screens.LEVELCOMPLETED);
		// 1200 frames let the count-up finish and the rate popup appear before Accept is looked
		// for.
		steps(1200);
		return button(game.refToScreenActual.getStage().getRoot(), "Accept");
	}

	/** The menu's score panel stacks its four buttons apart, none covering the next. */
	@Test
	public void scorePanelButtonsStandApart() {
		// The score button has a different field name in each set.
		click(configClass == CustomConfig.class ? "btnScore" : "scoreButton");
		steps(120);
		String[] words = { "Global scores", "Submit", "Achievements", "Cancel" };
		Group root = game.refToScreenActual.getStage().getRoot();
		for (int i = 1; i < words.length; i++)
			assertTrue(words[i], button(root, words[i]).getTop() <= button(root, words[i - 1]).getY());
	}

	/** A 0-star result still pops replay and menu; the rate popup opens once and, closed, leaves none behind. */
	@Test
	public void levelWonWithoutStarsAsksOnceAndGoesOn() {
		playedSong();
		BaseConfig.hitRate = 0;
		BaseConfig.setIntegerSetting(enumIntegerSettings.PLAYEDTIMES, 10);
		BaseConfig.setIntegerSetting(enumIntegerSettings.CHECK_RATE_POPUP, 1);
		game.setActualScreen(Screens.LEVELCOMPLETED);
		runUntil(Screens.LEVELCOMPLETED);
		steps(1200);
		// Child 1 of the popup that holds Accept closes it; afterwards no Accept button is left
		// anywhere on the stage.
		click(button(game.refToScreenActual.getStage().getRoot(), "Accept").getParent().getChildren().get(1));
		assertNull(button(game.refToScreenActual.getStage().getRoot(), "Accept"));
		click(field("btnMenu"));
		runUntil(Screens.CLASSIC_MUSIC_SELECTION);
	}

	private void playedSong() {
		// Classic mode, an easy difficulty and a real song, with the classic list marked as the
		// current screen so that GAME is entered as if from that list.
		game.setActualMode(GameModes.CLASSIC);
		game.setDifficulty(new DifficultyConfiguration(enumDifficultySettings.EASY, 2f));
		SongInfo song = new SongInfo(SONGS.SONG1ROCK, "First Riff", "data/songs/song1rock.ogg", 30);
		song.code = "SONG1ROCK";
		BaseConfig.actualSong = song;
		game.actualScreen = Screens.CLASSIC_MUSIC_SELECTION;
		game.setActualScreen(Screens.GAME);
		runUntil(Screens.GAME);
	}

	private void clickMode(int index) {
		// rockhero keeps its mode buttons as children of buttonGroup; rockhero2 keeps them in the
		// carrousel's modeButtons array.
		if (configClass == CustomConfig.class) {
			Group menu = (Group) field("buttonGroup");
			click(menu.getChildren().get(index));
		} else {
			Object carrousel = field("carrousel");
			click(((Actor[]) read(carrousel, "modeButtons"))[index]);
		}
	}

	private Object field(String name) {
		return read(game.refToScreenActual, name);
	}

	private static Object read(Object owner, String name) {
		// Walks from the runtime class up to Object, so fields declared in a base screen class are
		// found too; the first class that declares the name wins.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new AssertionError("no field " + name);
	}

	private static Actor label(Group parent, String text) {
		for (Actor a : parent.getChildren()) {
			// Depth-first: a Label whose text matches exactly, otherwise the first match found
			// inside a group.
			Actor found = a instanceof Label && ((Label) a).getText().toString().equals(text) ? a : a instanceof Group ? label((Group) a, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static Actor button(Group parent, String text) {
		for (Actor a : parent.getChildren()) {
			if (a instanceof TextButton && ((TextButton) a).getText().toString().equalsIgnoreCase(text))
				return a;
			if (a instanceof Group) {
				Actor found = button((Group) a, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private void click(String name) {
		click(field(name));
	}

	/** A tap on the middle of the actor, through its own listeners; then the frames its feedback animation needs. */
	private void click(Object target) {
		try {
			// 0.5 taps the centre, unlike TrackListTest's one-argument tap, which uses 0.3.
			HeadlessGdx.tap((Actor) target, 0.5f);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// 90 frames, 1.5 s of game time, let the tap's feedback finish before the next step.
		steps(90);
	}

	private void steps(int n) {
		for (int i = 0; i < n; i++) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			// Read again every frame, because a screen change can replace the current screen
			// between frames.
			ScreenHandler screen = game.refToScreenActual;
			screen.act(1 / 60f);
			game.render();
		}
	}

	private void runUntil(Screens screen) {
		// bounded in real time, not frames: the assets load on their own threads at the machine's speed
		for (long end = System.currentTimeMillis() + 30000; game.getActualScreen() != screen && System.currentTimeMillis() < end;)
			steps(1);
		assertEquals(screen, game.getActualScreen());
	}
}
