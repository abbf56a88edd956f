package com.gallenor.game.windows.builder;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.gallenor.game.windows.elements.SongScreenController;
import com.gallenor.game.windows.elements.TrackListScreen;
import com.selrotra.game.data.classicmode.SongInfo;

/**
 * This interface encapsulates the way to make a single track list item for UI data representation.
 */

public interface TrackFactoryInterface {
	/**
	 * Creates a track to be put in the tracklist.
	 * @param songInfo Song informations
	 * @param trackList Parent tracklist
	 * @param textFont Font to be used in the track item
	 * @return The initialized and already configured track item
	 */
	public SongScreenController makeTrack(SongInfo songInfo, TrackListScreen trackList, BitmapFont textFont);
}
