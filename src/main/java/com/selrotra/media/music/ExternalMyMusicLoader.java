/*
 * Loads MyMusic assets for the asset manager: loadAsync builds the object from the resolved or
 * redirected file, and loadSync hands it over and clears the field. The loader has no
 * dependencies, and a failure shows up as a MyMusic whose decoder is null.
 */
package com.selrotra.media.music;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrotra.events.EventService;

/**
 * Loader of MyMusic from internal files or, with an ExternalMyMusicParameter, from external or
 * absolute paths. A file that can't be decoded gives a silent MyMusic and, when reportFailures is
 * set, a MusicLoadingFailed.
 */
public class ExternalMyMusicLoader extends AsynchronousAssetLoader<MyMusic, ExternalMyMusicLoader.ExternalMyMusicParameter> {
	private final boolean reportFailures;
	/**
	 * Carries the object from loadAsync to loadSync for the asset currently being loaded.
	 */
	private MyMusic music;

	public ExternalMyMusicLoader(FileHandleResolver resolver, boolean reportFailures) {
		super(resolver);
		this.reportFailures = reportFailures;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, ExternalMyMusicParameter parameter) {
		// A null parameter keeps the resolver's file; otherwise ExternalMusicLoader.locate applies
		// the same absolute-then-external order.
		music = new MyMusic(parameter == null ? file : ExternalMusicLoader.locate(fileName, file, parameter.external, parameter.absolute));
	}

	@Override
	public MyMusic loadSync(AssetManager manager, String fileName, FileHandle file, ExternalMyMusicParameter parameter) {
		MyMusic loaded = music;
		music = null;
		// reportFailures only decides whether the event is sent; the silent MyMusic is returned
		// either way.
		if (loaded.decoder == null && reportFailures)
			EventService.instance().publish(new MusicLoadingFailed("Can't load music: " + fileName));
		return loaded;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ExternalMyMusicParameter parameter) {
		return null;
	}

	public static class ExternalMyMusicParameter extends AssetLoaderParameters<MyMusic> {
		public final boolean external, absolute;

		public ExternalMyMusicParameter(boolean external, boolean absolute) {
			this.external = external;
			this.absolute = absolute;
		}
	}
}
