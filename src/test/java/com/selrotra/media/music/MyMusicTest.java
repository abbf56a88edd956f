/*
 * Plays a 1 s, 8 kHz mono OGG through MyMusic wrapped in MusicWrapper, with a Mockito AudioDevice
 * that counts the frames written to it. The playback runs on its own thread; the test polls the
 * public paused and playing flags of MyMusic to know when it has stopped, and runs the headless
 * application's runnables so the completion listener fires. It covers tempo, pausing, position,
 * completion and starting from a set position.
 */
package com.selrotra.media.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.gallenor.HeadlessGdx;

public class MyMusicTest {

	/** A 1 s, 8 kHz mono tone played at half tempo: twice the frames reach the device, position stays in song seconds, also where play starts. */
	@Test
	public void playsAtHalfTempoAndReportsPosition() throws Exception {
		HeadlessGdx.init();
		final MyMusic music = new MyMusic(Gdx.files.internal("com/selrotra/media/music/tagged.ogg"));
		final int[] frames = {0};
		// The real device is replaced, so no sound is produced; the third argument of writeSamples
		// is the frame count of the call.
		music.device = mock(AudioDevice.class);
		doAnswer(inv -> {
			frames[0] += (int) inv.getArgument(2);
			// Pause is called only from the write that takes the running total from below 8000 to
			// 8000 or more, so playback stops once, near 8000 frames.
			if (frames[0] >= 8000 && frames[0] - (int) inv.getArgument(2) < 8000) music.pause();
			return null;
		}).when(music.device).writeSamples(any(short[].class), anyInt(), anyInt());
		IMusic wrapper = new MusicWrapper(music);
		CountDownLatch completed = new CountDownLatch(1);
		wrapper.setOnCompletionListener(m -> completed.countDown());
		// At tempo 0.5 the 8000 samples of the song come out as about 16000 frames.
		wrapper.setTempo(0.5f);
		assertEquals(0.5f, wrapper.getTempo(), 0f);

		wrapper.play();
		while (!music.paused) Thread.sleep(5);
		assertFalse(wrapper.isPlaying());
		// 8000 frames out at half tempo are half a second of the song
		assertEquals(0.5f, wrapper.getPosition(), 0.07f);

		wrapper.play();
		while (music.playing) Thread.sleep(5);
		// the listener is posted to the render thread, after playing ends: run its runnables until it comes
		for (long end = System.currentTimeMillis() + 5000; completed.getCount() > 0 && System.currentTimeMillis() < end; Thread.sleep(5))
			((HeadlessApplication) Gdx.app).executeRunnables();
		assertEquals(0, completed.getCount());
		// The whole song gives 8000 samples times 2 for half tempo, which is 16000 frames, within
		// 400.
		assertEquals(16000, frames[0], 400);
		// After playback completes, the position is back at 0.
		assertEquals(0f, wrapper.getPosition(), 0f);
		assertEquals(1f, wrapper.getDuration(), 0.01f);

		// started at half a song second at half tempo, as the game starts its music: 8000 frames out fewer than the whole song
		int whole = frames[0];
		wrapper.setPosition(0.5f);
		wrapper.play();
		while (music.playing) Thread.sleep(5);
		// From 0.5 s on, 4000 samples remain, and at half tempo they make 8000 frames; that is
		// 16000 minus 8000, within 100.
		assertEquals(whole - 8000, frames[0] - whole, 100);
		wrapper.dispose();
	}
}
