/*
 * Checks SpectrumProvider on a 440 Hz test tone, and checks that ThresholdFunction batches line up
 * with the flux values they start at. The spectrum test pulls windows until nextSpectrum returns
 * null. The threshold test feeds a rising ramp of flux values so that each threshold is easy to
 * compute by hand.
 */
package com.selrotra.media.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.io.VorbisDecoder;
import com.gallenor.HeadlessGdx;

public class SpectrumProviderTest {

	/** The 440 Hz tone peaks in its own bin in every window of 1024 (hop 512) until the stream ends. */
	@Test
	public void spectraPeakAtTheToneUntilTheEnd() {
		HeadlessGdx.init();
		VorbisDecoder decoder = new VorbisDecoder(Gdx.files.internal("com/selrotra/media/music/tagged.ogg"));
		// Windows are 1024 samples with a hop of 512.
		SpectrumProvider spec = new SpectrumProvider(decoder, 1024, 512, true);
		int windows = 0;
		for (float[] s; (s = spec.nextSpectrum()) != null; windows++) {
			// 513 is 1024 / 2 + 1 frequency bins.
			assertEquals(513, s.length);
			int peak = 0;
			for (int i = 1; i < s.length; i++)
				if (s[i] > s[peak]) peak = i;
			// The first 14 windows are full (1024 + 13 * 512 = 7680 is within 8000 samples);
			// window 14 is only partly filled, so its peak is not checked.
			if (windows < 14) assertEquals(spec.getFFT().freqToIndex(440), peak);
		}
		// 8000 samples: the first window reads 1024, each next one 512 more
		assertEquals(15, windows);
		// Asking again after the end still returns null.
		assertNull(spec.nextSpectrum());
		decoder.dispose();
	}

	/** Each batch of thresholds lines up with the flux indices it starts at, as AnalysisRunnable appends them. */
	@Test
	public void thresholdBatchesAlignWithFlux() {
		List<Float> flux = new ArrayList<Float>();
		for (int i = 0; i < 125; i++)
			flux.add((float) i);
		// For a window of 50 the mean at an index spans 25 values on each side and is clipped at
		// the start: index 0 averages flux 0 to 25, giving 12.5, and index 60 averages 35 to 85,
		// giving 60, each times the multiplier 2.
		ThresholdFunction threshold = new ThresholdFunction(50, 2f);
		List<Float> all = threshold.calculate(flux, 0, false);
		// The second batch starts at index 50, so appending it to the first gives one list in
		// which position i matches flux index i, up to 100 values.
		all.addAll(threshold.calculate(flux, 50, false));
		assertEquals(100, all.size());
		assertEquals(2f * 12.5f, all.get(0), 1e-3f);
		assertEquals(2f * 60f, all.get(60), 1e-3f);
	}
}
