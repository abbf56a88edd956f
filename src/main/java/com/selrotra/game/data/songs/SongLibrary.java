/*
 * Wraps the song array that gdx Json reads and writes; addSong appends without checking for a row
 * with the same path.
 */
package com.selrotra.game.data.songs;

import com.badlogic.gdx.utils.Array;
import com.selrotra.game.data.classicmode.SongInfo;

/**
 * A song list as stored in its JSON file: {"songs":[...]}. getSongs() is the live list.
 */
public class SongLibrary {
	private Array<SongInfo> songs = new Array<SongInfo>();

	public Array<SongInfo> getSongs() {
		return songs;
	}

	public void addSong(SongInfo song) {
		songs.add(song);
	}
}
