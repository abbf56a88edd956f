/*
 * Supplies metadata without reading tags: the name comes from the file name, the genre is empty,
 * and the length is read from a decoder.
 */
package com.selrotra.media.music;

import java.io.File;

import com.badlogic.gdx.audio.io.Decoder;
import com.badlogic.gdx.files.FileHandle;

/**
 * Metadata without tags: the file's name, no genre, and the length the decoder gives.
 */
public class DummyMusicMetadata implements MusicMetadataHandler {

	@Override
	public String getName(File file) {
		return new FileHandle(file).nameWithoutExtension();
	}

	@Override
	public String getGenre(File file) {
		return "";
	}

	@Override
	public float getDuration(File file) throws InvalidAudioFileType {
		Decoder decoder;
		try {
			// Any runtime failure to open a decoder becomes the checked InvalidAudioFileType; the
			// decoder is disposed as soon as its length is read.
			decoder = MyMusic.newDecoder(new FileHandle(file));
		} catch (RuntimeException e) {
			throw new InvalidAudioFileType("Not an audio file: " + file.getName());
		}
		float duration = decoder.getLength();
		decoder.dispose();
		return duration;
	}
}
