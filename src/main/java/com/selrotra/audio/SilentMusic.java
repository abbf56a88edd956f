/*
 * IMusic implementation that does nothing. Every control and setter has an empty body, and every
 * query returns a neutral value: false for isPlaying, isLooping and isMyMusic, and 0 for volume,
 * position, duration and tempo. MusicManager starts with it as its player, so its calls go through
 * without a real track.
 */
package com.selrotra.audio;

import com.badlogic.gdx.audio.Music;
import com.selrotra.media.music.IMusic;

public class SilentMusic implements IMusic {

	@Override
	public void play() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isPlaying() {
		// Reporting false keeps MusicManager.resumeMusic calling play, which is harmless here.
		return false;
	}

	@Override
	public void setLooping(boolean looping) {

	}

	@Override
	public boolean isLooping() {
		return false;
	}

	@Override
	public void setVolume(float volume) {

	}

	@Override
	public float getVolume() {
		return 0;
	}

	@Override
	public void setPan(float pan, float volume) {

	}

	@Override
	public float getPosition() {
		return 0;
	}

	@Override
	public void setOnCompletionListener(Music.OnCompletionListener listener) {

	}

	@Override
	public float getDuration() {
		return 0;
	}

	@Override
	public void init() {

	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void setPosition(float position) {

	}

	@Override
	public void setTempo(float tempo) {

	}

	@Override
	public float getTempo() {
		return 0;
	}

	@Override
	public boolean isMyMusic() {
		return false;
	}
}
