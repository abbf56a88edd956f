/*
 * Scans a folder tree on its own thread, builds a LOCALSONG row for each audio file, and appends
 * the rows the shared list lacks, counting them in found. The count goes to
 * MusicList.searchFinished from this thread, while the interrupt event is posted to the render
 * thread through postRunnable.
 */
package com.selrotra.localsongs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.selrotra.enums.SONGS;
import com.selrotra.event.AllThreadsInterruptedEvent;
import com.selrotra.events.EventService;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.screens.MusicList;

import java.io.File;

/**
 * Walks a folder and its subfolders for mp3 and ogg files and adds each one the list does not
 * hold yet as a phone song named after its file. The list is changed under its own lock. At the
 * end the music list is told how many songs were added; when interrupted the search stops early
 * and AllThreadsInterruptedEvent is published on the render thread as well.
 */
public class SearchLocalSongsAloneThread extends Thread {
	private final File root;
	private final Array<SongInfo> songsList;
	private final MusicList musicList;
	private int found;

	public SearchLocalSongsAloneThread(String rootDir, Array<SongInfo> songsList, MusicList musicList) {
		this.root = new File(rootDir);
		this.songsList = songsList;
		this.musicList = musicList;
	}

	@Override
	public void run() {
		search(root);
		// read first: with nothing found the list closes its popup, which interrupts this thread
		boolean interrupted = isInterrupted();
		musicList.searchFinished(found);
		if (interrupted) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					EventService.instance().publish(new AllThreadsInterruptedEvent());
				}
			});
		}
	}

	private void search(File dir) {
		// listFiles gives null for an unreadable folder or for a path that isn't a folder, which
		// quietly ends this branch.
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			// Checked before each entry, so an interrupt stops the walk within one file at every
			// depth.
			if (isInterrupted())
				return;
			String name = file.getName();
			String lower = name.toLowerCase();
			if (file.isDirectory()) {
				search(file);
			} else if (lower.endsWith(".mp3") || lower.endsWith(".ogg")) {
				// The extension test ignores case, and the last four characters are cut:
				// "Song.MP3" becomes "Song". The absolute path becomes the song's identity.
				SongInfo song = new SongInfo(SONGS.LOCALSONG, name.substring(0, name.length() - 4), file.getAbsolutePath(), 0);
				synchronized (songsList) {
					// contains with false uses equals, which compares paths, so a file already
					// listed under the same absolute path is skipped.
					if (!songsList.contains(song, false)) {
						songsList.add(song);
						found++;
					}
				}
			}
		}
	}
}
