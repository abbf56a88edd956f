package com.badlogic.gdx.audio.io;

import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for the decoder base class of the old libGDX audio extension (gdx-audio, no longer served): reads an
 * audio file as interleaved 16-bit samples.
 */
public abstract class Decoder implements Disposable {
	protected int channels, rate;
	protected float length;
	private short[] chunk = new short[0];
	private int start, end;

	/** Decodes the next chunk of the stream and hands it to {@link #put}; false at the end of the stream. */
	protected abstract boolean decodeNext();

	protected void put(short[] samples, int count) {
		chunk = samples;
		start = 0;
		end = count;
	}

	/** Reads up to numSamples interleaved samples into samples from offset; returns how many were read, 0 at the end. */
	public int readSamples(short[] samples, int offset, int numSamples) {
		int read = 0;
		while (read < numSamples) {
			if (start == end && !decodeNext()) break;
			int n = Math.min(end - start, numSamples - read);
			System.arraycopy(chunk, start, samples, offset + read, n);
			start += n;
			read += n;
		}
		return read;
	}

	/** Skips numSamples samples of each channel (numSamples / rate seconds); returns the interleaved samples skipped. */
	public int skipSamples(int numSamples) {
		short[] tmp = new short[4096];
		int left = numSamples * channels, skipped = 0, n;
		while (left > 0 && (n = readSamples(tmp, 0, Math.min(tmp.length, left))) > 0) {
			left -= n;
			skipped += n;
		}
		return skipped;
	}

	public int getChannels() {
		return channels;
	}

	public int getRate() {
		return rate;
	}

	/** The length of the stream in seconds. */
	public float getLength() {
		return length;
	}
}
