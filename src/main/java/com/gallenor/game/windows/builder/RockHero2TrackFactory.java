/*
 * Supplies the track list with RatedTrackItem entries, building a new item for each makeTrack call
 * from the given song, parent list and font.
 */
package com.gallenor.game.windows.builder;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.gallenor.game.windows.elements.RatedTrackItem;
import com.gallenor.game.windows.elements.SongScreenController;
import com.gallenor.game.windows.elements.TrackListScreen;
import com.selrotra.game.data.classicmode.SongInfo;

public class RockHero2TrackFactory implements TrackFactoryInterface {

	/**
	 * Constructor
	 */
	public RockHero2TrackFactory() {

	}
	
	@Override
	public SongScreenController makeTrack(SongInfo songInfo, TrackListScreen trackList, BitmapFont font) {
		// Choosing this factory over the local one changes only the item class that the list
		// receives.
		return new RatedTrackItem(songInfo, trackList, font);
	}

}
