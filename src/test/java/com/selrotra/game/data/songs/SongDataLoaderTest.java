/*
 * Tests SongDataLoader against a headless libGDX backend: saving and reloading the phone song
 * list, the classic charts shipped with the game, and an external chart that is absent. The first
 * test writes a JSON list through one loader and reads it back through a second loader. The second
 * test walks every classic song, opens its chart and checks the notes per difficulty and lane. The
 * @BeforeClass init must run first, because every test reaches files through Gdx.files.
 */
package com.selrotra.game.data.songs;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.gallenor.HeadlessGdx;
import com.selrotra.GenericBaseAssets;
import com.selrotra.enums.NOTES;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.game.data.StringInfo;
import com.selrotra.game.data.TrackInfo;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.info.NoteInfo;
import org.junit.BeforeClass;
import org.junit.Test;

public class SongDataLoaderTest {
	@BeforeClass
	public static void gdx() {
		HeadlessGdx.init();
	}

	@Test
	public void phoneSongListSavedAndLoadedKeepsSongsAndOrder() {
		String path = "target/songs-test/localsongs.json";
		// Removing any earlier file makes the first load start empty, which the next assert
		// depends on; the same delete at the end keeps later runs from seeing this run's list.
		Gdx.files.local(path).delete();
		SongDataLoader loader = new SongDataLoader(path, SongDataLoader.LOCAL, false);
		loader.load();
		assertEquals(0, loader.getSongs().getSongs().size);
		// The test adds to the array the loader returned and then calls save(), so it relies on
		// getSongs handing back the loader's own array rather than a copy.
		Array<SongInfo> songs = loader.getSongs().getSongs();
		songs.add(new SongInfo(SONGS.LOCALSONG, "Zeta", "/music/z.mp3", 12));
		// The song is given a null id, and the reload is expected to give it LOCALSONG.
		songs.add(new SongInfo(null, "Alpha", "/music/a.ogg", 30));
		// Only the first song gets a score, so reading 420 back at index 0 also proves the order
		// was kept.
		songs.get(0).scoreModeHard = 420;
		loader.save();

		// No load() call follows; the asserts rely on the true flag making this loader read the
		// file when it is built.
		SongDataLoader again = new SongDataLoader(path, SongDataLoader.LOCAL, true);
		Array<SongInfo> read = again.getSongs().getSongs();
		assertEquals(2, read.size);
		assertEquals("/music/z.mp3", read.get(0).path);
		assertEquals(420, read.get(0).scoreModeHard);
		assertEquals("Alpha", read.get(1).name);
		assertEquals(SONGS.LOCALSONG, read.get(1).id);
		Gdx.files.local(path).delete();
	}

	@Test
	public void bundledSongsHaveAChartForEachDifficulty() {
		Array<SongInfo> classic = new SongDataLoader(GenericBaseAssets.pathClassicSongsDataFile, SongDataLoader.CLASSIC).getSongs().getSongs();
		assertTrue(classic.size >= 3);
		boolean locked = false;
		for (SongInfo song : classic) {
			locked |= song.id == SONGS.LOCKEDSONG;
			// Each song's path is only a base name: the folder in front and the .ogg suffix turn
			// it into the internal audio file.
			String path = "data/songs/" + song.path + ".ogg";
			assertTrue(path, Gdx.files.internal(path).exists());
			SongData data = SongDataLoader.getSongData(path);
			TrackInfo easy = data.getDifficulty(enumDifficultySettings.EASY);
			TrackInfo hard = data.getDifficulty(enumDifficultySettings.HARD);
			// EASY and MEDIUM must be different track objects, while LEGEND must be the same
			// object as HARD.
			assertNotSame(easy, data.getDifficulty(enumDifficultySettings.MEDIUM));
			assertSame(hard, data.getDifficulty(enumDifficultySettings.LEGEND));
			// For example, a chart whose easy track held 40 notes would need more than 40 on hard.
			assertTrue(count(easy) < count(hard));
			// The hard track is expected to have three strings, indexed 0 to 2, and each note must
			// carry the index of the string it sits in.
			for (int lane = 0; lane < 3; lane++) {
				Array<NoteInfo> notes = hard.getArrStrings().get(lane).getArrNotes();
				for (int i = 0; i < notes.size; i++) {
					NoteInfo n = notes.get(i);
					assertEquals(lane, n.getStringIndex());
					// Times within a string must never go down; equal times are allowed.
					assertTrue(i == 0 || notes.get(i - 1).getTime() <= n.getTime());
					// A linkTo of 0 means the note has no link. Any other value must be the id of
					// the linked child, that child must be a NODE, and the child must point back
					// to this note as its parent.
					if (n.getLinkTo() != 0) {
						assertEquals(n.getLinkTo(), n.getLinkedChild().getId());
						assertEquals(NOTES.NODE, n.getLinkedChild().getType());
						assertSame(n, n.getLinkedChild().getLinkedParent());
					}
				}
			}
		}
		// At least one classic song must be the locked entry.
		assertTrue(locked);
		// The tutorial chart is read with getInternalSongData and must hold more than 20 notes on
		// hard.
		assertTrue(count(SongDataLoader.getInternalSongData("data/songs/Tutorial_Song.ogg").getDifficulty(enumDifficultySettings.HARD)) > 20);
	}

	@Test
	public void missingExternalChartGivesNull() {
		assertNull(SongDataLoader.getExternalSongData("songs-test/none/missing.ogg"));
	}

	/**
	 * Adds up the notes of every string in the track, so the result is the track's total number of
	 * notes.
	 */
	private static int count(TrackInfo track) {
		int n = 0;
		for (StringInfo s : track.getArrStrings())
			n += s.getArrNotes().size;
		return n;
	}
}
