/*
 * Reads every frame once in the constructor to find the rate, the channel count and the length,
 * then opens the file again and decodes that second stream one frame at a time as readSamples asks
 * for more.
 */
package com.badlogic.gdx.audio.io;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.MP3Decoder;
import javazoom.jl.decoder.OutputBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Stand-in for the mp3 decoder of the old libGDX audio extension (gdx-audio, libmpg123), decoding with jlayer. */
public class Mpg123Decoder extends Decoder {
	private final FileHandle file;
	private final Bitstream stream;
	private final MP3Decoder mp3 = new MP3Decoder();
	private OutputBuffer output;
	private short[] samples = new short[0];

	public Mpg123Decoder(FileHandle file) {
		this.file = file;
		Bitstream scan = new Bitstream(file.read());
		try {
			float ms = 0;
			for (Header h; (h = scan.readFrame()) != null; scan.closeFrame()) {
				if (rate == 0) {
					rate = h.getSampleRate();
					channels = h.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
				}
				// Samples per frame over the rate: jlayer's ms_per_frame is wrong for MPEG 2.5.
				ms += 1000f * (h.layer() == 1 ? 384 : h.layer() == 3 && h.version() != Header.MPEG1 ? 576 : 1152) / h.frequency();
			}
			scan.close();
			length = ms / 1000;
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't read mp3 file: " + file, e);
		}
		if (rate == 0) throw new GdxRuntimeException("Not an mp3 file: " + file);
		stream = new Bitstream(file.read());
	}

	protected boolean decodeNext() {
		try {
			Header h = stream.readFrame();
			if (h == null) return false;
			if (output == null) mp3.setOutputBuffer(output = new OutputBuffer(channels, false));
			mp3.decodeFrame(h, stream);
			stream.closeFrame();
			int n = output.reset() / 2;
			if (samples.length < n) samples = new short[n];
			ByteBuffer.wrap(output.getBuffer(), 0, n * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples, 0, n);
			put(samples, n);
			return true;
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't decode mp3 file: " + file, e);
		}
	}

	public void dispose() {
		try {
			stream.close();
		} catch (Exception ignored) {
		}
	}
}
