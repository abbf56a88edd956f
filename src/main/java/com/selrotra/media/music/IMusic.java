/*
 * Puts song playback behind one type, mirroring libGDX Music's controls and adding duration,
 * tempo, an init step, a per-frame update and isMyMusic.
 */
package com.selrotra.media.music;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Disposable;

/**
 * Music as the game drives it: libGDX's Music members plus duration, tempo (slow motion) and a
 * per-frame hook.
 */
public interface IMusic extends Disposable {
	void play();
	void pause();
	void stop();
	boolean isPlaying();
	void setLooping(boolean looping);
	boolean isLooping();
	void setVolume(float volume);
	float getVolume();
	void setPan(float pan, float volume);
	/** Seconds from the start of the song. */
	float getPosition();
	void setPosition(float position);
	void setOnCompletionListener(Music.OnCompletionListener listener);
	/** Seconds; 0 when unknown. */
	float getDuration();
	void init();
	void update(float delta);
	/** 1 is normal speed, below 1 slower. */
	void setTempo(float tempo);
	float getTempo();
	boolean isMyMusic();
}
