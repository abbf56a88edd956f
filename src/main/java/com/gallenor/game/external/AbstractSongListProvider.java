/*
 * Subclasses supply user data, connectivity and the list update. This class owns one download's
 * progress and state, which a worker thread writes and the render thread polls. downloadTrack
 * fetches the chart first, then the audio, and always posts onDone when it finishes, whether or
 * not the download succeeded.
 */
package com.gallenor.game.external;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.gallenor.enums.ProviderState;
import com.selrotra.enums.SONGS;
import com.selrotra.game.data.classicmode.SongInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * Client side of the song server: the list update is left to the subclass; a bought song's audio
 * and chart are downloaded from serverURL + its downloadUrl into destinationFolder on external
 * storage, after which it is a DOWNLOADEDSONG whose path points there.
 */
public abstract class AbstractSongListProvider {
	protected final String destinationFolder;
	protected final int appVersion;
	protected final String serverURL;
	/**
	 * Volatile because the download thread writes these while the render thread reads them.
	 */
	private volatile float progress;
	private volatile ProviderState state = ProviderState.IDLE;

	public AbstractSongListProvider(String destinationFolder, int appVersion, String serverURL) {
		this.destinationFolder = destinationFolder;
		this.appVersion = appVersion;
		this.serverURL = serverURL;
	}

	public abstract Hashtable<String, String> getUserData();

	public abstract void updateSongList();

	public abstract boolean isConnectedToInternet();

	public abstract boolean isAllowedToCheckServer(Hashtable<String, String> userData);

	/** Share of the current download done, 0 to 1. */
	public float getProgress() {
		return progress;
	}

	public ProviderState getState() {
		return state;
	}

	/** Whether the server holds the file at url. */
	public boolean externalFileExist(String url) {
		if (url == null || !isConnectedToInternet())
			return false;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(serverURL + url).openConnection();
			// HEAD asks only for the status, so no file body is transferred.
			c.setRequestMethod("HEAD");
			return c.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Downloads on its own thread, then runs onDone on the render thread with the state FINISHING.
	 * A failed download (or no connection) leaves the song BOUGHTSONG.
	 */
	public void downloadTrack(final SongInfo song, final Runnable onDone) {
		progress = 0;
		state = ProviderState.DOWNLOADING;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (song.downloadUrl == null || !isConnectedToInternet())
						throw new Exception("no server");
					// For a downloadUrl of songs/rock/a.ogg: name is a.ogg, chart is a.json, and
					// chartUrl is songs/rock/a.json. A name without a dot throws here and counts
					// as a failed download.
					String name = song.downloadUrl.substring(song.downloadUrl.lastIndexOf('/') + 1);
					String chart = name.substring(0, name.lastIndexOf('.')) + ".json";
					String chartUrl = song.downloadUrl.substring(0, song.downloadUrl.length() - name.length()) + chart;
					// The chart fills progress from 0 to 0.1 and the audio from 0.1 to 1.0. A
					// chart that fails to download stops the method before the audio starts.
					download(chartUrl, Gdx.files.external(destinationFolder + chart), 0f, 0.1f);
					download(song.downloadUrl, Gdx.files.external(destinationFolder + name), 0.1f, 0.9f);
					// Reached only when both files were written, so a failure leaves path and id
					// untouched.
					song.path = destinationFolder + name;
					song.id = SONGS.DOWNLOADEDSONG;
				} catch (Exception e) {
					Gdx.app.error("SongListProvider", "Download failed: " + song.downloadUrl, e);
				}
				// Set whether or not the download worked, so a caller polling getState always ends
				// on FINISHING.
				progress = 1;
				state = ProviderState.FINISHING;
				Gdx.app.postRunnable(onDone);
			}
		}).start();
	}

	private void download(String url, FileHandle target, float from, float share) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(serverURL + url).openConnection();
		if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new Exception("HTTP " + c.getResponseCode());
		// getContentLength is -1 when the server sends no length. The floor of 1 keeps the
		// division positive, and the min below caps the share at 1.
		float length = Math.max(1, c.getContentLength());
		byte[] buffer = new byte[8192];
		long done = 0;
		try (InputStream in = c.getInputStream(); OutputStream out = target.write(false)) {
			for (int n; (n = in.read(buffer)) > 0; done += n) {
				out.write(buffer, 0, n);
				// With from 0.1 and share 0.9, being halfway through the audio gives 0.1 + 0.45 =
				// 0.55.
				progress = from + share * Math.min(1, done / length);
			}
		}
	}
}
