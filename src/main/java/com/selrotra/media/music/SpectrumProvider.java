/*
 * Turns a decoder's PCM stream into successive magnitude spectra. nextSpectrum slides the window
 * by hopSize, refills the new part through readMono and passes the window to the inner FFT.
 * samples carries the overlap between calls, so calls must come in order on one decoder. The FFT
 * tables assume windowSize is a power of two.
 */
package com.selrotra.media.music;

import java.util.Arrays;

import com.badlogic.gdx.audio.io.Decoder;

/**
 * Magnitude spectra of a decoder's samples (channels mixed to mono) over windows of windowSize
 * samples that advance by hopSize.
 */
public class SpectrumProvider {
	private final Decoder decoder;
	private final int hopSize;
	private final float[] samples, window;
	private final short[] pcm;
	private final FFT fft;
	private boolean first = true;

	public SpectrumProvider(Decoder decoder, int windowSize, int hopSize, boolean useHamming) {
		this.decoder = decoder;
		this.hopSize = hopSize;
		samples = new float[windowSize];
		pcm = new short[windowSize * decoder.getChannels()];
		fft = new FFT(windowSize, decoder.getRate());
		window = new float[windowSize];
		for (int i = 0; i < windowSize; i++)
			window[i] = useHamming ? 0.54f - 0.46f * (float) Math.cos(2 * Math.PI * i / (windowSize - 1)) : 1f;
	}

	/** The spectrum of the next window (windowSize / 2 + 1 bins), or null at the end of the stream. */
	public float[] nextSpectrum() {
		// After the first window, the last windowSize − hopSize samples move to the front and only
		// hopSize new ones are read. Example: windowSize 1024 and hopSize 512 keep 512 and read
		// 512.
		int keep = first ? 0 : samples.length - hopSize;
		System.arraycopy(samples, samples.length - keep, samples, 0, keep);
		first = false;
		int read = readMono(keep, samples.length - keep);
		if (read == 0) return null;
		// A short read at the end of the stream is zero-padded to a full window.
		Arrays.fill(samples, keep + read, samples.length, 0f);
		return fft.spectrum(samples, window);
	}

	private int readMono(int offset, int frames) {
		int ch = decoder.getChannels(), n = 0, r;
		// readSamples may return fewer samples than asked for, so reading goes on until the buffer
		// is full or a read returns 0.
		while (n < frames * ch && (r = decoder.readSamples(pcm, n, frames * ch - n)) > 0)
			n += r;
		// Converts the interleaved count to whole frames, dropping any trailing partial frame.
		n /= ch;
		for (int i = 0; i < n; i++) {
			float sum = 0;
			for (int c = 0; c < ch; c++)
				sum += pcm[i * ch + c];
			// Averages the channels and scales the 16-bit range to about −1 to 1.
			samples[offset + i] = sum / ch / 32768f;
		}
		return n;
	}

	public FFT getFFT() {
		return fft;
	}

	/** Radix-2 FFT of a power-of-two size. */
	public static class FFT {
		private final int size;
		private final float rate;
		private final float[] re, im, cos, sin;
		private final int[] reversed;

		FFT(int size, float rate) {
			this.size = size;
			this.rate = rate;
			re = new float[size];
			im = new float[size];
			cos = new float[size / 2];
			sin = new float[size / 2];
			reversed = new int[size];
			int bits = Integer.numberOfTrailingZeros(size);
			for (int i = 0; i < size; i++)
				reversed[i] = Integer.reverse(i) >>> (32 - bits);
			for (int k = 0; k < size / 2; k++) {
				cos[k] = (float) Math.cos(2 * Math.PI * k / size);
				sin[k] = (float) -Math.sin(2 * Math.PI * k / size);
			}
		}

		/** The bin of a frequency in Hz. */
		public int freqToIndex(int freq) {
			// Each bin spans rate / size Hz, and the result is clamped to the top bin. Example:
			// 1000 Hz at 44100 Hz with size 1024 gives round(23.2) = 23.
			return Math.min(size / 2, Math.round(freq * size / rate));
		}

		float[] spectrum(float[] samples, float[] window) {
			for (int i = 0; i < size; i++) {
				re[reversed[i]] = samples[i] * window[i];
				im[reversed[i]] = 0;
			}
			for (int len = 2; len <= size; len <<= 1) {
				int half = len / 2, step = size / len;
				for (int i = 0; i < size; i += len)
					for (int j = 0; j < half; j++) {
						int a = i + j, b = a + half;
						float wr = cos[j * step], wi = sin[j * step];
						float tr = re[b] * wr - im[b] * wi, ti = re[b] * wi + im[b] * wr;
						re[b] = re[a] - tr;
						im[b] = im[a] - ti;
						re[a] += tr;
						im[a] += ti;
					}
			}
			float[] magnitudes = new float[size / 2 + 1];
			for (int k = 0; k <= size / 2; k++)
				magnitudes[k] = (float) Math.sqrt(re[k] * re[k] + im[k] * im[k]);
			return magnitudes;
		}
	}
}
