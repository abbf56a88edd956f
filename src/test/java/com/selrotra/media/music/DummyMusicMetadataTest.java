/*
 * Checks that DummyMusicMetadata, used through the MusicMetadataHandler interface, reads a name
 * and a duration from the test's audio resources, and that it rejects text files that only carry
 * an audio extension.
 */
package com.selrotra.media.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.gallenor.HeadlessGdx;

public class DummyMusicMetadataTest {

	/** Name from the file (tags or not), length from the decoders, and no length for a file that isn't audio. */
	@Test
	public void readsNameAndLengthAndRejectsNonAudio() throws Exception {
		HeadlessGdx.init();
		MusicMetadataHandler metadata = new DummyMusicMetadata();
		File tagged = new File(getClass().getResource("tagged.ogg").toURI());
		File plain = new File(getClass().getResource("plain.mp3").toURI());
		// The tagged file and the plain file both give back their file name without the extension.
		assertEquals("tagged", metadata.getName(tagged));
		assertEquals(1f, metadata.getDuration(tagged), 0.01f);
		assertEquals("plain", metadata.getName(plain));
		// The mp3 duration gets a wider tolerance than the ogg one.
		assertEquals(1.08f, metadata.getDuration(plain), 0.05f);

		for (String name : new String[] {"notes.mp3", "notes.ogg"}) {
			// createTempFile puts name at the end of the file name, so the file ends in .mp3 or
			// .ogg while holding plain text.
			File text = File.createTempFile("notes", name);
			Files.write(text.toPath(), "not a song, just some text".getBytes("UTF-8"));
			try {
				// getDuration must throw InvalidAudioFileType here; if it returns instead, fail
				// marks the extension that passed.
				metadata.getDuration(text);
				fail(name);
			} catch (InvalidAudioFileType expected) {
			} finally {
				text.delete();
			}
		}
	}
}
