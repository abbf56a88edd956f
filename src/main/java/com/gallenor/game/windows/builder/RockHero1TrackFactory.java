/*
 * Supplies the track list with LocalSongItem entries: each makeTrack call builds a new item from
 * the given song, parent list and font.
 */
package com.gallenor.game.windows.builder;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.gallenor.game.windows.elements.LocalSongItem;
import com.gallenor.game.windows.elements.SongScreenController;
import com.gallenor.game.windows.elements.TrackListScreen;
import com.selrotra.game.data.classicmode.SongInfo;

public class RockHero1TrackFactory implements TrackFactoryInterface {
	
	/**
	 * Constructor
	 */
	public RockHero1TrackFactory() {

	}
	
	
	@Override
	public SongScreenController makeTrack(SongInfo songInfo, TrackListScreen trackList, BitmapFont font) {
		// A fresh item is created on every call; nothing is cached or shared between calls.
		return new LocalSongItem(songInfo, trackList, font);
	}

}
