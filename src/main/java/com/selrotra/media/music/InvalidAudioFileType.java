/*
 * Defines the checked exception for files that fail to open as audio.
 */
package com.selrotra.media.music;

/**
 * Thrown for a file that isn't audio the game can play.
 */
public class InvalidAudioFileType extends Exception {

	public InvalidAudioFileType(String message) {
		super(message);
	}
}
