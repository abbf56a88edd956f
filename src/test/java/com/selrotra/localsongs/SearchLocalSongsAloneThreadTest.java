/*
 * Runs SearchLocalSongsAloneThread over a temporary folder and checks that it adds only audio
 * files the list does not already hold. The thread appends SongInfo entries to the array it was
 * given and reports how many it found through searchFinished on the MusicList callback. The test
 * starts the thread and joins it before reading either result.
 */
package com.selrotra.localsongs;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.Array;
import com.selrotra.enums.SONGS;
import com.selrotra.filter.Filter;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.screens.MusicList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class SearchLocalSongsAloneThreadTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void findsNewAudioFilesOnly() throws Exception {
		// The fixture holds an mp3 that is already listed, a new mp3, a text file to be skipped,
		// and an OGG in a subfolder with an upper-case extension; finding it requires the search
		// to go into subfolders and to match the extension regardless of case.
		File known = dir.newFile("known.mp3");
		dir.newFile("a.mp3");
		dir.newFile("notes.txt");
		dir.newFolder("sub");
		dir.newFile("sub/b.OGG");
		Array<SongInfo> songs = new Array<SongInfo>();
		songs.add(new SongInfo(SONGS.LOCALSONG, "known", known.getAbsolutePath(), 10));
		// A one-slot array lets the anonymous callback store the count; -1 shows the callback
		// never ran.
		final int[] reported = {-1};
		SearchLocalSongsAloneThread search = new SearchLocalSongsAloneThread(dir.getRoot().getAbsolutePath(), songs, new MusicList() {
			public void searchFinished(int amount) {
				reported[0] = amount;
			}

			public void subscribe(Class clazz, Filter filter) {
			}
		});
		search.start();
		// The join waits at most 5 s. If the thread is still running by then, the asserts read -1
		// and fail.
		search.join(5000);
		// Only a.mp3 and b.OGG are new, so 2 is reported, and the list grows from 1 song to 3.
		assertEquals(2, reported[0]);
		assertEquals(3, songs.size);
		// Sorting takes away the order in which files were visited: "a" and "b" sort ahead of
		// "known". Names are the file names without their extension.
		songs.sort();
		assertEquals("a", songs.get(0).name);
		assertEquals("b", songs.get(1).name);
		assertEquals(SONGS.LOCALSONG, songs.get(1).id);
		assertEquals(new File(dir.getRoot(), "sub/b.OGG").getAbsolutePath(), songs.get(1).path);
	}
}
