/*
 * Runs AudioAnalyzer on a bundled ogg file twice with the same analyser, as a replay does, and
 * checks the song length and the notes on lanes 0 to 2. BaseGame.instance is a Mockito mock that
 * supplies HARD difficulty, and clear resets it so later tests do not see the mock.
 */
package com.selrotra.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.gallenor.HeadlessGdx;
import com.selrotra.BaseGame;
import com.selrotra.DifficultyConfiguration;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.info.NoteInfo;
import org.junit.After;
import org.junit.Test;

import java.io.File;

public class AudioAnalyzerTest {
	@After
	public void clear() {
		BaseGame.instance = null;
	}

	/** A phone song analysed, stopped and analysed again (a replay) gives notes on all three lanes both times. */
	@Test
	public void beatsBecomeNotesOnThreeLanesAgainAfterStop() throws Exception {
		HeadlessGdx.init();
		BaseGame.instance = mock(BaseGame.class);
		when(BaseGame.instance.getDifficultySetting()).thenReturn(new DifficultyConfiguration(enumDifficultySettings.HARD, 1f));
		SongInfo song = new SongInfo(SONGS.LOCALSONG, "beats", new File("assets/data/songs/song1metal.ogg").getAbsolutePath(), 0);
		AudioAnalyzer analyzer = new AudioAnalyzer();
		for (int run = 0; run < 2; run++) {
			analyzer.startAnalysis(song);
			// join waits up to 20 s for the analysis thread. The length is then expected to be 32
			// s, and every note has to sit on its own lane, later than 1.5 s and earlier than 32
			// s.
			analyzer.analysisThread.join(20000);
			assertEquals(32, song.lenght, 0.1f);
			for (int lane = 0; lane < 3; lane++) {
				assertFalse("lane " + lane, analyzer.getStringInfos().get(lane).getArrNotes().isEmpty());
				for (NoteInfo n : analyzer.getStringInfos().get(lane).getArrNotes()) {
					assertEquals(lane, n.getStringIndex());
					assertTrue(n.getTime() > 1.5f && n.getTime() < 32);
				}
			}
			// The analysis is stopped between runs, so the second start begins from a stopped
			// analyser.
			analyzer.stopAnalysis();
		}
	}
}
