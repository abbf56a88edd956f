/*
 * calculate averages each requested index's neighbourhood separately, so every threshold costs
 * about historySize additions.
 */
package com.selrotra.media.music;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptive threshold for onset detection: the mean spectral flux over historySize values centred
 * on each index, times the multiplier.
 */
public class ThresholdFunction {
	private final int historySize;
	private final float multiplier;

	public ThresholdFunction(int historySize, float multiplier) {
		this.historySize = historySize;
		this.multiplier = multiplier;
	}

	/**
	 * The thresholds of flux from index start on: historySize of them, or up to the end of the list
	 * when toEnd is set.
	 */
	public List<Float> calculate(List<Float> flux, int start, boolean toEnd) {
		int last = toEnd ? flux.size() : Math.min(flux.size(), start + historySize);
		// A start at or past the end gives an empty list.
		List<Float> thresholds = new ArrayList<Float>(Math.max(0, last - start));
		for (int i = start; i < last; i++) {
			// The window runs from i − historySize / 2 to i + historySize / 2 and is clipped to
			// the list, and the mean divides by the clipped count. Example: historySize 10 at
			// index 2 averages indices 0 to 7.
			int from = Math.max(0, i - historySize / 2), to = Math.min(flux.size() - 1, i + historySize / 2);
			float sum = 0;
			for (int j = from; j <= to; j++)
				sum += flux.get(j);
			thresholds.add(sum / (to - from + 1) * multiplier);
		}
		return thresholds;
	}
}
