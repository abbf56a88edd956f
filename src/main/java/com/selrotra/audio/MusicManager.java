/*
 * Lazily created single instance that pauses, resumes and stops its music player. The player field
 * starts as a SilentMusic, whose methods do nothing. resumeMusic plays only when enabled and not
 * already playing. dispose stops and releases the player, then clears the instance so the next
 * getInstance builds a new manager.
 */
package com.selrotra.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.media.music.IMusic;

/**
 * Singleton that pauses, resumes and stops the game music.
 */
public class MusicManager implements Disposable{

	private static MusicManager instance = null;
	private IMusic music = null;
	private String currentTrack = null;
	private float volume = 1f;
	private boolean enabled = true;

	
	private MusicManager(){
		// Starts with a player whose calls are all no-ops, so stop, pause and resume never meet a
		// null field.
		music = new SilentMusic();
	}
	
	public static MusicManager getInstance() {
		if (instance == null) {
			instance = new MusicManager();
		}
		return instance;
	}
	

	public void stopMusic() {
		Gdx.app.log(getClass().getName(), "Stopping current music");
		music.stop();
	}

    /**
     * Gets the state of music player.
     * @return enabled state
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void dispose() {
		Gdx.app.log(getClass().getName(), "Disposing music manager");
		stopMusic();
		music.dispose();
        // Clearing the static reference makes the next getInstance construct a new manager instead
        // of returning this disposed one.
        instance = null;
	}

	public void pauseMusic() {
		music.pause();
	}

	public void resumeMusic() {
		if (isEnabled() && !music.isPlaying()) {
			music.play();
		}
	}
}
