package com.badlogic.gdx.audio.io;

import com.badlogic.gdx.backends.lwjgl3.audio.OggInputStream;
import com.badlogic.gdx.files.FileHandle;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the ogg decoder of the old libGDX audio extension (gdx-audio), decoding with jorbis through libGDX's
 * own OggInputStream.
 */
public class VorbisDecoder extends Decoder {
	private final OggInputStream stream;
	private final byte[] bytes = new byte[8192];
	private final short[] samples = new short[4096];

	public VorbisDecoder(FileHandle file) {
		stream = new OggInputStream(file.read());
		channels = stream.getChannels();
		rate = stream.getSampleRate();
		// the granule position of the last page counts the samples per channel of the whole stream
		byte[] data = file.readBytes();
		for (int i = data.length - 14; i >= 0; i--) {
			if (data[i] == 'O' && data[i + 1] == 'g' && data[i + 2] == 'g' && data[i + 3] == 'S') {
				length = ByteBuffer.wrap(data, i + 6, 8).order(ByteOrder.LITTLE_ENDIAN).getLong() / (float)rate;
				break;
			}
		}
	}

	protected boolean decodeNext() {
		int n = stream.read(bytes, 0, bytes.length) / 2;
		if (n <= 0) return false;
		ByteBuffer.wrap(bytes, 0, n * 2).order(ByteOrder.nativeOrder()).asShortBuffer().get(samples, 0, n);
		put(samples, n);
		return true;
	}

	public void dispose() {
		stream.close();
	}
}
