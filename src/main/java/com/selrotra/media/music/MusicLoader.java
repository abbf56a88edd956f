/*
 * Keeps a single song at a time queued in a libGDX AssetManager. loadUserSong and loadSong both go
 * through load, which unloads the previous song before it queues the new one. getActualSong hands
 * out the loaded Music as an IMusic, so it gives silence until the caller has let the manager
 * finish loading.
 */
package com.selrotra.media.music;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader.MusicParameter;
import com.badlogic.gdx.audio.Music;
import com.selrotra.audio.SilentMusic;

/**
 * Queues the song to play in an AssetManager and keeps it as the actual song until the next one is
 * queued or dispose unloads it.
 */
public class MusicLoader {
	private static MusicLoader instance;
	private AssetManager manager;
	private String actualPath;

	public static MusicLoader getInstance() {
		if (instance == null) instance = new MusicLoader();
		return instance;
	}

	/** A song of the player's own: at an absolute path, or else relative to external storage. */
	public void loadUserSong(AssetManager manager, String path, boolean absolute) {
		load(manager, path, new ExternalMusicLoader.ExternalMusicParameter(!absolute, absolute));
	}

	/** A song shipped with the game (internal). */
	public void loadSong(AssetManager manager, String path) {
		load(manager, path, null);
	}

	private void load(AssetManager manager, String path, MusicParameter parameter) {
		// A repeat request for the same path on the same manager, while that manager still holds
		// it, is ignored so the song is not unloaded and queued again.
		if (path.equals(actualPath) && manager == this.manager && manager.contains(path)) return;
		// Runs before this.manager is replaced, so the old song is unloaded from the manager that
		// loaded it.
		dispose();
		this.manager = manager;
		actualPath = path;
		manager.load(path, Music.class, parameter);
	}

	/** The actual song once loaded, else a SilentMusic. */
	public IMusic getActualSong() {
		if (manager != null && actualPath != null && manager.isLoaded(actualPath, Music.class))
			return new MusicWrapper(manager.get(actualPath, Music.class));
		return new SilentMusic();
	}

	public void dispose() {
		if (manager != null && actualPath != null && manager.contains(actualPath)) manager.unload(actualPath);
		actualPath = null;
	}
}
