/*
 * Extends libGDX's music loader so that a parameter can redirect the file to external storage or
 * an absolute path, and so that a missing or unreadable file yields a silent MyMusic instead of
 * failing the load. loadAsync records the file it used so that loadSync can reuse it.
 */
package com.selrotra.media.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.selrotra.events.EventService;

/**
 * Music loader for internal files (through the resolver) and, with an ExternalMusicParameter, for
 * files on external storage or at absolute paths. A file that can't be loaded is published as
 * MusicLoadingFailed and stands as a silent music, so the manager's queue goes on.
 */
public class ExternalMusicLoader extends com.badlogic.gdx.assets.loaders.MusicLoader {
	/**
	 * Set in loadAsync and read in loadSync, so the two calls for one asset must not interleave
	 * with another asset's calls.
	 */
	private FileHandle located;

	public ExternalMusicLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/** Where the file named by fileName is: absolute, external, or as the resolver found it. */
	static FileHandle locate(String fileName, FileHandle resolved, boolean external, boolean absolute) {
		// absolute is checked first, so a parameter with both flags set reads an absolute path.
		return absolute ? Gdx.files.absolute(fileName) : external ? Gdx.files.external(fileName) : resolved;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, MusicParameter parameter) {
		if (parameter instanceof ExternalMusicParameter) {
			ExternalMusicParameter p = (ExternalMusicParameter) parameter;
			file = locate(fileName, file, p.external, p.absolute);
		}
		located = file;
		try {
			// A missing file is skipped and a throwing one is only logged; either way the
			// superclass has no music to give loadSync.
			if (file.exists()) super.loadAsync(manager, fileName, file, parameter);
		} catch (RuntimeException e) {
			Gdx.app.error("ExternalMusicLoader", "Can't load " + fileName, e);
		}
	}

	@Override
	public Music loadSync(AssetManager manager, String fileName, FileHandle file, MusicParameter parameter) {
		Music music = super.loadSync(manager, fileName, file, parameter);
		// A null is taken as a failed load: the event is published and a MyMusic over the same
		// file stands in.
		if (music != null) return music;
		EventService.instance().publish(new MusicLoadingFailed("Can't load music: " + fileName));
		return new MyMusic(located);
	}

	public static class ExternalMusicParameter extends MusicParameter {
		public final boolean external, absolute;

		public ExternalMusicParameter(boolean external, boolean absolute) {
			this.external = external;
			this.absolute = absolute;
		}
	}
}
