/*
 * Declares the asset lifecycle the game relies on: loading and unloading menu, game and song
 * resources, music playback control, loader setup and access to the underlying AssetManager. It is
 * Disposable, so it can be released as a whole.
 */
package com.selrotra;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.media.music.IMusic;

public interface IAssets extends Disposable{
		
	public void load();
	public void unload();
	public void disposeMusic(IMusic music);
	public void LoadMenu();
	public void LoadSong();
	public void UnloadMenu();
	public void UnloadGame();
	public void LoadGame();
	public void setLoaders();
	public void stopMusic();
	public void playMusic();
	public void pauseMusic();
	public void detachLastPlayedMusic();
	public void firstLoad();
	public AssetManager getManager();
	public void setGame(BaseGame game);
	public void playMusic(IMusic music, float volume, boolean loop);
	public void stopMusic(IMusic music);
	public void setFontsAndSounds();
	public void setResourcesMainMenu();
	public void setResourcesGame();

}
