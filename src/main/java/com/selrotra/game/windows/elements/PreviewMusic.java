/*
 * Wraps one IMusic so that every play and stop notifies the observing rows with the web flag,
 * whether or not the playing state actually changed.
 */
package com.selrotra.game.windows.elements;

import java.util.Observable;

import com.selrotra.media.music.IMusic;

/**
 * The preview of one song row. The rows observe it: each start and stop notifies them, with a
 * Boolean telling whether the song comes from the web.
 */
public class PreviewMusic extends Observable {
	private final IMusic music;
	private final boolean web;

	public PreviewMusic(IMusic music, boolean web) {
		this.music = music;
		this.web = web;
	}

	public boolean isPlaying() {
		return music.isPlaying();
	}

	public void play() {
		music.play();
		changed();
	}

	public void stop() {
		music.stop();
		changed();
	}

	private void changed() {
		// Observable sends nothing unless setChanged is called first.
		setChanged();
		notifyObservers(web);
	}
}
