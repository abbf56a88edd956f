/*
 * Holds the tracks that gdx Json reads for a chart and maps a difficulty to its track by enum
 * order.
 */
package com.selrotra.game.data.songs;

import com.badlogic.gdx.utils.Array;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.game.data.TrackInfo;

/**
 * A song's chart: one track per difficulty in the order EASY, MEDIUM, HARD. A difficulty past the
 * last track (LEGEND, or any for a one-track chart) gets the last one.
 */
public class SongData {
	private Array<TrackInfo> tracks = new Array<TrackInfo>();

	public TrackInfo getDifficulty(enumDifficultySettings difficulty) {
		// With three tracks, ordinal 3 gives min(3, 2) = 2; an empty list gives index -1 and get
		// fails, so a chart needs at least one track.
		return tracks.get(Math.min(difficulty.ordinal(), tracks.size - 1));
	}

	Array<TrackInfo> getTracks() {
		return tracks;
	}
}
