/*
 * Reads song metadata per file, and every getter may reject an unsupported file by throwing
 * InvalidAudioFileType.
 */
package com.selrotra.media.music;

import java.io.File;

/**
 * Reads a song's name, genre and duration (seconds) from its file.
 */
public interface MusicMetadataHandler {
	String getName(File file) throws InvalidAudioFileType;
	String getGenre(File file) throws InvalidAudioFileType;
	float getDuration(File file) throws InvalidAudioFileType;
}
