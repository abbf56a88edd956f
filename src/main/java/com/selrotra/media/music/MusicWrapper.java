/*
 * Forwards playback, volume, position and listener calls unchanged to the wrapped libGDX Music.
 * Duration and tempo go through isMyMusic: any other Music reports duration 0, ignores setTempo
 * and reports tempo 1. init and update do nothing, since the wrapped Music plays by itself.
 */
package com.selrotra.media.music;

import com.badlogic.gdx.audio.Music;

/**
 * IMusic over a libGDX Music. Tempo and duration are known only when the wrapped music is a
 * MyMusic; a plain Music always plays at tempo 1.
 */
public class MusicWrapper implements IMusic {
	private final Music music;

	public MusicWrapper(Music music) {
		this.music = music;
	}

	@Override
	public void play() {
		music.play();
	}

	@Override
	public void pause() {
		music.pause();
	}

	@Override
	public void stop() {
		music.stop();
	}

	@Override
	public void dispose() {
		music.dispose();
	}

	@Override
	public boolean isPlaying() {
		return music.isPlaying();
	}

	@Override
	public void setLooping(boolean looping) {
		music.setLooping(looping);
	}

	@Override
	public boolean isLooping() {
		return music.isLooping();
	}

	@Override
	public void setVolume(float volume) {
		music.setVolume(volume);
	}

	@Override
	public float getVolume() {
		return music.getVolume();
	}

	@Override
	public void setPan(float pan, float volume) {
		music.setPan(pan, volume);
	}

	@Override
	public float getPosition() {
		return music.getPosition();
	}

	@Override
	public void setPosition(float position) {
		music.setPosition(position);
	}

	@Override
	public void setOnCompletionListener(Music.OnCompletionListener listener) {
		music.setOnCompletionListener(listener);
	}

	@Override
	public float getDuration() {
		return isMyMusic() ? ((MyMusic) music).getDuration() : 0;
	}

	@Override
	public void init() {
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void setTempo(float tempo) {
		// Writes MyMusic's volatile speed directly, and the resampling loop reads that field again
		// for every output frame.
		if (isMyMusic()) ((MyMusic) music).speed = tempo;
	}

	@Override
	public float getTempo() {
		return isMyMusic() ? ((MyMusic) music).speed : 1f;
	}

	@Override
	public boolean isMyMusic() {
		return music instanceof MyMusic;
	}
}
