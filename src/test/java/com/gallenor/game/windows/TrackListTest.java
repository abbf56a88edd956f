/*
 * Drives the classic and phone music-selection screens as a player would. open builds a MyGame on
 * a desktop activity handler whose hooks record toasts, grant permissions at once, report
 * connectivity from a field and pass the picked file straight to addSong. It then renders until
 * the first load is done and the requested list is the active screen. Each test alternates taps,
 * fired on actors found by text or by song name, with act, which runs posted runnables and steps
 * the stage 1/60 s at a time. tearDown disposes the game, clears event subscriptions, deletes the
 * saved song lists and empties the preferences, so every test must call open, which sets game.
 */
package com.gallenor.game.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.gallenor.Config;
import com.gallenor.HeadlessGdx;
import com.gallenor.MyGame;
import com.gallenor.desktop.DesktopActivityHandler;
import com.gallenor.game.rockhero.CustomConfig;
import com.gallenor.screens.rockhero2.PopUp;
import com.gallenor.game.windows.elements.CoinDisplay;
import com.gallenor.game.windows.elements.IconCounter;
import com.gallenor.game.windows.elements.SongScreenController;
import com.selrotra.BaseConfig;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.events.EventService;
import com.selrotra.file.DesktopFileDiscover;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.songs.SongDataLoader;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.scene2d.CustomSlider;
import com.selrotra.screens.popup.SearchPopUp;
import com.soltarix.guitarbts.DummySongListProvider;

/**
 * The track lists as the player uses them: the screens are reached through MyGame's own screen
 * changes and every tap is a scene2d touch fired on the actor the player would touch.
 */
public class TrackListTest {
	/**
	 * Fixed frame length for act and for the preview polls; 0.5 s of act is about 30 frames.
	 */
	static final float FRAME = 1 / 60f;
	MyGame game;
	/**
	 * Set by afterFirstLoading; the first loop in open renders until it is true or 30 s have
	 * passed.
	 */
	boolean loaded;
	/**
	 * Every toast in the order shown, so a test can check that a given localized text appeared.
	 */
	final List<String> toasts = new ArrayList<String>();
	/** The file the player picks in the file dialog. */
	File pick;
	/**
	 * Answer to isConnectedToInternet; false unless a test sets it, so online-only paths are
	 * refused by default.
	 */
	boolean online;

	AbstractMusicSelection open(Class<? extends Config> config, Screens list) {
		HeadlessGdx.init();
		game = new MyGame("tracklist-test", new DesktopActivityHandler() {
			@Override
			public void afterFirstLoading() {
				loaded = true;
			}

			@Override
			public void requestPermissions(String type, Runnable granted, Runnable denied, boolean message) {
				granted.run();
			}

			@Override
			public void showToast(String message) {
				toasts.add(message);
			}

			@Override
			public boolean isConnectedToInternet() {
				return online;
			}

			/** As AndroidActivityHandler asks for the video. */
			@Override
			public void showCoinOfferVideoAd() {
				game.getAdProvider().showVideoReward();
			}

			/** The desktop's own hand-over of the picked file, without its file chooser. */
			@Override
			public void showFileDialog() {
				addSong(pick);
			}
		}, "en", 480, 800, 0, config);
		game.setSongListProvider(new DummySongListProvider("songs", 1, ""));
		game.create();
		// Bounded by wall-clock time rather than frames, because loading runs at the machine's
		// speed.
		for (long end = System.currentTimeMillis() + 30000; !loaded && System.currentTimeMillis() < end;)
			game.render();
		// The list is requested from MENU, so it is reached through a normal screen change; the
		// second loop waits up to 30 s for it, and assertSame fails if it never arrives.
		game.goToScreen(Screens.MENU);
		game.setActualScreen(list);
		for (long end = System.currentTimeMillis() + 30000; game.actualScreen != list && System.currentTimeMillis() < end;)
			game.render();
		assertSame(list, game.actualScreen);
		game.resize(480, 800);
		// The cast requires both list screens to be AbstractMusicSelection.
		return (AbstractMusicSelection) game.refToScreenActual;
	}

	@After
	public void tearDown() {
		game.dispose();
		EventService.instance().clearSubscriptions();
		// Removes the saved local and external song lists the tests write, so the next test starts
		// with neither.
		Gdx.files.local("data/localsongs.json").delete();
		Gdx.files.local("data/externalClassicSongs.json").delete();
		BaseConfig.actualSong = null;
		// clear and flush empty the stored preferences before the static reference is dropped, so
		// nothing this test wrote carries over.
		BaseConfig.preferences.clear();
		BaseConfig.preferences.flush();
		BaseConfig.preferences = null;
	}

	/** Frames of the screen, each after the runnables posted to the render thread. */
	void act(AbstractMusicSelection screen, float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			screen.act(FRAME);
		}
	}

	/** A finger down and up on the actor, left of its middle (clear of a row's delete button). */
	static void tap(Actor actor) throws InterruptedException {
		tap(actor, 0.3f);
	}

	/** A finger down and up at the given share of the actor's width. */
	static void tap(Actor actor, float across) throws InterruptedException {
		HeadlessGdx.tap(actor, across);
	}

	/**
	 * Depth-first search for the first actor of the given type whose text equals text, where a
	 * null text matches any actor. Text is read from a Label or otherwise from a TextButton, so a
	 * non-null text used with any other type throws ClassCastException.
	 */
	static <T> T find(Group group, Class<T> type, String text) {
		for (Actor a : group.getChildren()) {
			if (type.isInstance(a) && (text == null || text.equals(a instanceof Label ? ((Label) a).getText().toString() : ((TextButton) a).getText().toString())))
				return type.cast(a);
			if (a instanceof Group) {
				T found = find((Group) a, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Looks through every top-level actor on the stage, so rows nested in groups are found.
	 * Returns null once a row is gone, which the tests use to confirm a deletion.
	 */
	static Actor row(AbstractMusicSelection screen, String name) {
		for (Actor a : screen.stage.getActors()) {
			SongScreenController row = findRow(a, name);
			if (row != null)
				return (Actor) row;
		}
		return null;
	}

	static SongScreenController findRow(Actor a, String name) {
		// Matches on the row's SongInfo name and returns the first match found depth-first.
		if (a instanceof SongScreenController && ((SongScreenController) a).getSongInfo().name.equals(name))
			return (SongScreenController) a;
		if (a instanceof Group)
			for (Actor child : ((Group) a).getChildren()) {
				SongScreenController row = findRow(child, name);
				if (row != null)
					return row;
			}
		return null;
	}

	/**
	 * Localized text for the "en" language chosen in open, so the assertions follow the language
	 * files rather than fixed English.
	 */
	String text(String key) {
		return LanguageManager.getInstance().getString(key);
	}

	@Test
	public void classicListSelectsPreviewsAndPlays() throws Exception {
		AbstractMusicSelection screen = open(Config.class, Screens.CLASSIC_MUSIC_SELECTION);
		act(screen, 0.1f);
		assertEquals(3, screen.songsList.size);
		assertTrue(screen.btnBack != null);
		Actor row = row(screen, "First Riff");
		// let go and taken again before its preview has loaded: the preview is loaded anew
		tap(row);
		tap(row);
		tap(row);
		// The first tap selects the row, the second lets it go and the third takes it again, so
		// after three taps the row is selected.
		assertSame(row, screen.getLastSelected());
		// The preview loads in the background; each frame looks whether it is there.
		for (int i = 0; i < 300 && !(screen.getPreviewMusic() instanceof MusicWrapper); i++) {
			// The sleep gives the background load real time; 300 rounds cap the wait at about 3 s
			// plus frame time.
			Thread.sleep(10);
			screen.act(FRAME);
		}
		assertTrue(screen.getPreviewMusic() instanceof MusicWrapper);
		assertTrue(screen.IsPreviewMusicPlaying);
		act(screen, 0.5f);
		tap(screen.btnPlay);
		act(screen, 0.5f);
		// goingToScreen shows that GAME was asked for even though the game screen has not finished
		// loading.
		assertEquals("First Riff", BaseConfig.actualSong.name);
		assertSame(Screens.GAME, game.goingToScreen);
	}

	@Test
	public void lockedSongIsBoughtWithCoinsOrRefused() throws Exception {
		AbstractMusicSelection screen = open(Config.class, Screens.CLASSIC_MUSIC_SELECTION);
		act(screen, 0.1f);
		Actor locked = row(screen, "Locked Groove");
		// 50 coins is less than the price; the purchase further down takes 150 to 50, so the price
		// is 100. With too few coins a tap leads to the coin offer, not to the purchase popup.
		Config.setCurrentCoins(50);
		tap(locked);
		act(screen, 0.5f);
		// Offline with too few coins, no popup opens and only the connection-error toast is shown.
		assertTrue(screen.popupConfirmDownload == null);
		assertTrue(toasts.contains(text("connectionError")));
		// online, the coin offer's video is asked for; the ad stand-in has none: "ad skipped", no coins
		online = true;
		tap(locked);
		act(screen, 0.5f);
		// Yes on the coin offer reaches showCoinOfferVideoAd, which asks the ad provider for the
		// reward video.
		tap(find(screen.popupConfirmDownload, TextButton.class, text("yes")));
		act(screen, 1f);
		assertNotNull(find(screen.stage.getRoot(), Label.class, text("coinAdSkipped")));
		assertEquals(50, Config.getCoins());
		online = false;

		// 150 coins cover the price of 100, so this tap opens the purchase popup.
		Config.setCurrentCoins(150);
		tap(locked);
		act(screen, 0.5f);
		assertTrue(screen.popupConfirmDownload.isVisible());
		// While the purchase popup is up, the locked row is not selected.
		assertEquals(null, screen.getLastSelected());
		tap(find(screen.popupConfirmDownload, TextButton.class, text("no")));
		act(screen, 1f);
		assertEquals(null, screen.popupConfirmDownload.getStage());
		assertEquals(150, Config.getCoins());
		// No keeps all 150 coins, and the song keeps its LOCKEDSONG id.
		assertSame(SONGS.LOCKEDSONG, ((SongScreenController) locked).getSongInfo().id);

		tap(locked);
		act(screen, 0.5f);
		tap(find(screen.popupConfirmDownload, TextButton.class, text("yes")));
		act(screen, 1f);
		// Yes takes 100 coins and turns the row's song into BOUGHTSONG. Afterwards the dimming
		// layer is hidden and the popup has left the stage.
		assertEquals(50, Config.getCoins());
		assertSame(SONGS.BOUGHTSONG, ((SongScreenController) locked).getSongInfo().id);
		assertFalse(screen.transparency.isVisible());
		assertEquals(null, screen.popupConfirmDownload.getStage());
	}

	@Test
	public void phoneSongsReloadOnPermissionAndOneIsDeleted() throws Exception {
		HeadlessGdx.init();
		File dir = Files.createTempDirectory("phone").toFile();
		// A saved local list with two Rock entries whose paths point into a fresh temp directory;
		// it is written to the same file that tearDown deletes.
		SongDataLoader saved = new SongDataLoader("data/localsongs.json", SongDataLoader.LOCAL, false);
		for (String name : new String[] { "Alpha", "Beta" }) {
			SongInfo info = new SongInfo(SONGS.LOCALSONG, name, new File(dir, name + ".ogg").getAbsolutePath(), 30);
			info.genre = "Rock";
			saved.getSongs().addSong(info);
		}
		saved.save();
		// The real audio asset, copied under each song's name, with the path taken relative to the
		// working directory.
		File song = new File("assets/data/songs/song1rock.ogg");
		Files.copy(song.toPath(), new File(dir, "Alpha.ogg").toPath());
		AbstractMusicSelection screen = open(CustomConfig.class, Screens.LOCAL_MUSIC_SELECTION);
		// Built before the storage permission came: Beta's file could not be seen.
		assertEquals(1, screen.songsList.size);
		// Beta's file exists only from here on, so the list can reach two songs only by reading
		// itself again.
		Files.copy(song.toPath(), new File(dir, "Beta.ogg").toPath());
		// The permission granted on entering makes the next frame read the list again.
		act(screen, 0.1f);
		assertEquals(2, screen.songsList.size);

		Actor beta = row(screen, "Beta");
		// The rebuilt rows are as tall as each other (each row scales its own copy of the art).
		assertEquals(row(screen, "Alpha").getHeight(), beta.getHeight(), 0.01f);
		// The first ImageButton inside the row is its delete button.
		ImageButton delete = find((Group) beta, ImageButton.class, null);
		tap(delete);
		act(screen, 0.5f);
		// Nothing is deleted until Yes is tapped on the confirm popup.
		tap(find(screen.confirmPopup, TextButton.class, text("yes")));
		act(screen, 0.5f);
		assertEquals(1, screen.songsList.size);
		assertEquals("Alpha", screen.songsList.first().name);
		assertEquals(null, row(screen, "Beta"));
		assertNotNull(row(screen, "Alpha"));
		// The toast is the localized text, then " - ", then the song name.
		assertTrue(toasts.contains(text("deletedSong") + " - Beta"));

		tap(row(screen, "Alpha"));
		act(screen, 0.5f);
		tap(screen.btnPlay);
		act(screen, 0.5f);
		assertEquals("Alpha", BaseConfig.actualSong.name);
		assertSame(Screens.GAME, game.goingToScreen);
		// Loading the saved list from disk again shows that the deletion was stored, not just
		// taken off the screen.
		assertEquals(1, new SongDataLoader("data/localsongs.json", SongDataLoader.LOCAL, true).getSongs().getSongs().size);
	}

	@Test
	public void searchPopupShowsWhileSearchingAndClosesWhenNothingIsFound() throws Exception {
		AbstractMusicSelection screen = open(Config.class, Screens.LOCAL_MUSIC_SELECTION);
		// The only file is not audio, so the search finds nothing.
		SearchPopUp popup = search(screen, "notes.txt");
		assertNotNull(find(popup, Label.class, text("cancel")));
		// Waits up to 3 s for the searcher thread to end, then lets the posted runnables deliver
		// its result.
		screen.searcher.join(3000);
		act(screen, 0.3f);
		assertEquals(null, popup.getStage());
		assertEquals(0, screen.songsList.size);
		// The search button becomes touchable again once the search is over.
		assertEquals(Touchable.enabled, screen.btnSearch.getTouchable());
	}

	@Test
	public void topBarRefusesCoinsWithoutAdsAndOpensAndClosesTheScoreOverlay() throws Exception {
		AbstractMusicSelection screen = open(Config.class, Screens.CLASSIC_MUSIC_SELECTION);
		act(screen, 0.5f);
		// With no video ad available, a tap on the coin display only shows the no-ads toast.
		tap(find(screen.scoreTopBar, CoinDisplay.class, null));
		act(screen, 0.5f);
		assertTrue(toasts.contains(text("no-ads-available")));
		tap(find(screen.scoreTopBar, IconCounter.class, null));
		// 1.5 s of frames pass before the score overlay is looked for on the stage.
		act(screen, 1.5f);
		PopUp scores = find(screen.stage.getRoot(), PopUp.class, null);
		assertSame(screen.stage, scores.getStage());
		tap(scores.btnCancel);
		act(screen, 1f);
		assertEquals(null, scores.getStage());
	}

	@Test
	public void difficultyAndSpeedAreChosenAndKeptForTheNextVisit() throws Exception {
		AbstractMusicSelection screen = open(Config.class, Screens.CLASSIC_MUSIC_SELECTION);
		act(screen, 0.5f);
		tap(find(screen.optionGroup, TextButton.class, text("btnHard")));
		// The tap lands at the slider's right edge (across 1f), and the test expects it to set a
		// time to arrive of 3.
		tap(find(screen.optionGroup, CustomSlider.class, null), 1f);
		assertSame(enumDifficultySettings.HARD, game.getDifficultySetting().getDifficulty());
		assertEquals(3f, game.getDifficultySetting().getTimeToArriveNote(), 1e-4f);
		assertEquals("HARD", Config.difficulty);
		// Leaving through back keeps the choices in the MUSIC_SELECTION_SETTINGS screen bag:
		// buttonDifficultyValue 2 and speedSliderValue 3.
		game.onBackKeyPressed();
		HashMap<String, Object> kept = game.getScreenBag(Screens.MUSIC_SELECTION_SETTINGS);
		assertEquals(2, kept.get("buttonDifficultyValue"));
		assertEquals(3f, (Float) kept.get("speedSliderValue"), 1e-4f);
	}
	@Test
	public void searchPopupShowsTheResultAndClosesOnOk() throws Exception {
		AbstractMusicSelection screen = open(Config.class, Screens.LOCAL_MUSIC_SELECTION);
		// Three files but two audio names, so two rows appear and the completion message is
		// formatted with 2.
		SearchPopUp popup = search(screen, "One.ogg", "Two.mp3", "notes.txt");
		screen.searcher.join(3000);
		act(screen, 0.3f);
		assertEquals(2, screen.songsList.size);
		assertNotNull(row(screen, "One"));
		assertEquals(String.format(text("searchingCompleteMsg"), 2), find(popup, Label.class, null).getText().toString());
		// The OK text is a label inside its button, so the tap goes to the label's parent.
		tap(find(popup, Label.class, text("ok")).getParent());
		act(screen, 0.5f);
		assertEquals(null, popup.getStage());
		assertEquals(Touchable.enabled, screen.btnSearch.getTouchable());
	}

	@Test
	public void songPickedByHandIsListedSelectedAndPreviewedUnlessItIsNoAudio() throws Exception {
		File dir = Files.createTempDirectory("picked").toFile();
		pick = new File(dir, "Broken.ogg");
		// A file named .ogg that holds plain text; picking it adds no row.
		Files.write(pick.toPath(), "not a song".getBytes());
		AbstractMusicSelection screen = open(Config.class, Screens.LOCAL_MUSIC_SELECTION);
		act(screen, 0.5f);
		// btnAdd calls showFileDialog, which here passes pick to addSong at once.
		tap(screen.btnAdd);
		act(screen, 0.5f);
		assertEquals(0, screen.songsList.size);

		pick = new File(dir, "Sunrise.ogg");
		Files.copy(new File("assets/data/songs/song1rock.ogg").toPath(), pick.toPath());
		tap(screen.btnAdd);
		act(screen, 0.5f);
		assertEquals(1, screen.songsList.size);
		Actor row = row(screen, "Sunrise");
		// A playable pick is added and selected, and its preview then starts, polled in the same
		// way as in the classic test.
		assertSame(row, screen.getLastSelected());
		// a phone song: its row has the delete button at once
		assertNotNull(find((Group) row, ImageButton.class, null));
		for (int i = 0; i < 300 && !(screen.getPreviewMusic() instanceof MusicWrapper); i++) {
			Thread.sleep(10);
			screen.act(FRAME);
		}
		assertTrue(screen.IsPreviewMusicPlaying);
	}

	/** Taps Search on a music folder of copies of a song under the given names; the popup is up. */
	SearchPopUp search(AbstractMusicSelection screen, String... names) throws Exception {
		// Every file holds the same audio, notes.txt included, so the file name alone decides what
		// is listed: three files give a count of 2.
		File music = Files.createTempDirectory("music").toFile();
		for (String name : names)
			Files.copy(new File("assets/data/songs/song1rock.ogg").toPath(), new File(music, name).toPath());
		// Points file discovery at the temp folder, so the search reads only these files.
		game.setFileDiscover(new DesktopFileDiscover() {
			@Override
			public File getMusicDirectory() {
				return music;
			}
		});
		act(screen, 0.5f);
		tap(screen.btnSearch);
		// frames without the posted runnables, so a quick search's result cannot close the popup before it is seen
		for (float t = 0; t < 0.3f; t += FRAME)
			screen.act(FRAME);
		SearchPopUp popup = screen.getPopUp();
		// The popup must already be on the screen's stage before the caller waits for the search.
		assertSame(screen.stage, popup.getStage());
		return popup;
	}
}
