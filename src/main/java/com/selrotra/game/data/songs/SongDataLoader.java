/*
 * Loads a song list from the file its kind points at, keeps it as a SongLibrary, and writes that
 * same object back on save. It also derives chart paths from song paths and parses charts,
 * relinking their notes. One shared Json instance serves both lists and charts.
 */
package com.selrotra.game.data.songs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.selrotra.enums.SONGS;
import com.selrotra.game.data.TrackInfo;
import com.selrotra.game.data.classicmode.SongInfo;

/**
 * Reads and writes a song list, and reads charts. The kind picks the list and where it lives:
 * 0 = the bundled classic list (internal, read only), 1 = the phone songs and 2 = the bought and
 * downloaded songs (both local, written by the game), and the one-argument form a custom list on
 * external storage. A chart lies beside its song: "data/songs/track1.ogg" has
 * "data/songs/track1.json".
 */
public class SongDataLoader {
	public static final int CLASSIC = 0, LOCAL = 1, EXTERNAL = 2, CUSTOM = 3;
	private static final Json json = new Json(JsonWriter.OutputType.json);
	static {
		// Lets files carry fields the classes don't declare; without this, reading such a file
		// would raise an error.
		json.setIgnoreUnknownFields(true);
	}
	private final String path;
	private final int kind;
	private SongLibrary songs = new SongLibrary();

	public SongDataLoader(String path) {
		this(path, CUSTOM, true);
	}

	public SongDataLoader(String path, int kind) {
		this(path, kind, true);
	}

	/**
	 * With loadNow false, getSongs returns an empty library until load is called.
	 */
	public SongDataLoader(String path, int kind, boolean loadNow) {
		this.path = path;
		this.kind = kind;
		if (loadNow) {
			load();
		}
	}

	private FileHandle file() {
		switch (kind) {
		case CLASSIC: return Gdx.files.internal(path);
		case CUSTOM: return Gdx.files.external(path);
		default: return Gdx.files.local(path);
		}
	}

	/** A missing file gives an empty list. Phone songs without an id are LOCALSONG. */
	public void load() {
		FileHandle file = file();
		// The library is replaced, not refilled, so a SongLibrary fetched before this call no
		// longer matches the file.
		songs = file.exists() ? json.fromJson(SongLibrary.class, file) : new SongLibrary();
		if (kind == LOCAL) {
			for (SongInfo song : songs.getSongs()) {
				if (song.id == null) {
					song.id = SONGS.LOCALSONG;
				}
			}
		}
	}

	/** Writes the same SongInfo objects that load() gave out, with any changes made to them. */
	public void save() {
		// The false argument overwrites the whole file instead of appending to it.
		file().writeString(json.toJson(songs), false);
	}

	public SongLibrary getSongs() {
		return songs;
	}

	/** The chart of a bundled classic song. */
	public static SongData getSongData(String songPath) {
		return getInternalSongData(songPath);
	}

	/** The chart of a song under Config.customSongDataPath on external storage. */
	public static SongData getCustomSongData(String songPath) {
		// Unlike getExternalSongData, this doesn't check that the chart exists before reading it.
		return read(Gdx.files.external(chartPath(songPath)));
	}

	/** The chart of a downloaded song on external storage, or null when it is missing. */
	public static SongData getExternalSongData(String songPath) {
		FileHandle file = Gdx.files.external(chartPath(songPath));
		return file.exists() ? read(file) : null;
	}

	public static SongData getInternalSongData(String songPath) {
		return read(Gdx.files.internal(chartPath(songPath)));
	}

	static String chartPath(String songPath) {
		int dot = songPath.lastIndexOf('.');
		// A dot counts as an extension only after the last slash: "data/songs/track1.ogg" gives
		// "data/songs/track1.json", "dir.v2/track" gives "dir.v2/track.json", and a path with no
		// dot just gets ".json" appended.
		return (dot > songPath.lastIndexOf('/') ? songPath.substring(0, dot) : songPath) + ".json";
	}

	private static SongData read(FileHandle file) {
		SongData data = json.fromJson(SongData.class, file);
		// Note links are transient and so are missing after parsing; each track rebuilds them here
		// before the chart is handed out.
		for (TrackInfo track : data.getTracks()) {
			track.linkNotes();
		}
		return data;
	}
}
