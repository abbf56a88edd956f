/*
 * Describes one song row (identity, file path, genre, length, and hits, scores and stars for each
 * difficulty) and defines when two rows are the same song and how rows sort. Equality and hashing
 * use only path, while sorting uses only name, so two rows can sort as equal and still be
 * different songs.
 */
package com.selrotra.game.data.classicmode;

import com.badlogic.gdx.Gdx;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.enumDifficultySettings;

/**
 * One row of a song list, read and written with gdx Json. Two rows with the same path are the
 * same song; lists sort by name.
 */
public class SongInfo implements Comparable<SongInfo> {
	public SONGS id;
	public String code;
	public String name;
	/** Bundled lists hold a bare name ("track1"), widened to "data/songs/track1.ogg" on load. */
	public String path;
	/** Never null: the rows show "-----" for an empty genre. */
	public String genre = "";
	public String downloadUrl;
	/** Length in seconds. */
	public float lenght;
	public boolean newSong;
	public float hitsModeEasy, hitsModeMedium, hitsModeHard;
	public int scoreModeEasy, scoreModeMedium, scoreModeHard;
	public int starsModeEasy, starsModeMedium, starsModeHard;

	public SongInfo() {
	}

	public SongInfo(SONGS id, String name, String path, float lenght) {
		this.id = id;
		this.name = name;
		// code starts out as the name; only this constructor sets it.
		this.code = name;
		this.path = path;
		this.lenght = lenght;
	}

	/**
	 * Locked and bought (not yet downloaded) songs have no file to play; a downloaded one needs
	 * its file on external storage.
	 */
	public static boolean canReproduceSong(SongInfo song) {
		// A null path always rules the song out, whatever its id.
		if (song.path == null || song.id == SONGS.LOCKEDSONG || song.id == SONGS.BOUGHTSONG)
			return false;
		// Every other id, such as LOCALSONG, counts as playable without checking that its file
		// exists.
		return song.id != SONGS.DOWNLOADEDSONG || song.songFileExists();
	}

	/** Downloaded songs are stored relative to the external storage root. */
	public boolean songFileExists() {
		return path != null && Gdx.files.external(path).exists();
	}

	public int getStarForDifficulty(enumDifficultySettings difficulty) {
		switch (difficulty) {
		case EASY: return starsModeEasy;
		case MEDIUM: return starsModeMedium;
		// HARD and every difficulty other than EASY and MEDIUM read the hard stars.
		default: return starsModeHard;
		}
	}

	@Override
	public int compareTo(SongInfo o) {
		// String.valueOf turns a null name into "null", so rows without a name still sort instead
		// of throwing.
		return String.valueOf(name).compareToIgnoreCase(String.valueOf(o.name));
	}

	@Override
	public boolean equals(Object o) {
		return o == this || (path != null && o instanceof SongInfo && path.equals(((SongInfo) o).path));
	}

	@Override
	public int hashCode() {
		// Without a path, equals only matches the same object, so the identity hash keeps hashCode
		// consistent with it.
		return path == null ? System.identityHashCode(this) : path.hashCode();
	}
}
