/*
 * play starts a daemon thread running playLoop, which runs one MusicPlaybackTask per pass over the
 * file and reopens the decoder for each looped pass. The state shared with that thread (playing,
 * paused, position, speed, halted, looping) is volatile. halt raises halted and joins the thread,
 * so stop, setPosition and dispose return only after playback has ended. Processor reads the
 * channel count and speed from the enclosing instance.
 */
package com.selrotra.media.music;

import java.util.Arrays;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.io.Decoder;
import com.badlogic.gdx.audio.io.Mpg123Decoder;
import com.badlogic.gdx.audio.io.VorbisDecoder;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Music that decodes its file itself and streams the samples through a tempo processor to an
 * AudioDevice on its own thread (MusicPlaybackTask), so that its tempo can change while it plays.
 * A file that can't be decoded gives a silent MyMusic.
 */
public class MyMusic implements Music {
	private final FileHandle file;
	Decoder decoder;
	final Processor processor = new Processor();
	AudioDevice device;
	volatile boolean playing, paused;
	/** Seconds of the song played so far. */
	volatile float position;
	/** Tempo: 1 is normal, 0.5 plays at half speed. */
	volatile float speed = 1f;
	private volatile boolean halted, looping;
	private float duration, volume = 1f;
	private OnCompletionListener listener;
	private Thread thread;

	public MyMusic(FileHandle file) {
		this.file = file;
		// On failure decoder stays null and duration stays 0, so play returns at once and the
		// object stays silent.
		try {
			decoder = newDecoder(file);
			duration = decoder.getLength();
		} catch (RuntimeException e) {
			Gdx.app.error("MyMusic", "Can't decode " + file.path(), e);
		}
	}

	/** The decoder for an audio file: ogg by VorbisDecoder, anything else as mp3. Throws for a file that isn't audio. */
	static Decoder newDecoder(FileHandle file) {
		Decoder decoder = file.extension().equalsIgnoreCase("ogg") ? new VorbisDecoder(file) : new Mpg123Decoder(file);
		// A decoder that reports no channels or no sample rate counts as a non-audio file, and it
		// is disposed before the throw.
		if (decoder.getChannels() > 0 && decoder.getRate() > 0) return decoder;
		decoder.dispose();
		throw new GdxRuntimeException("Not an audio file: " + file.path());
	}

	@Override
	public void play() {
		if (playing) {
			paused = false;
			return;
		}
		if (decoder == null) return;
		// a finished or stopped run has read the decoder, so the file is opened again
		if (thread != null) {
			halt();
			decoder.dispose();
			decoder = newDecoder(file);
		}
		// The device is created once from the first decoder's rate and channel count, then reused
		// on every restart, and the mono flag is set for one-channel files.
		if (device == null) device = Gdx.audio.newAudioDevice(decoder.getRate(), decoder.getChannels() == 1);
		device.setVolume(volume);
		// Drops frames left over from an earlier run so none of them are played after the restart.
		processor.clear();
		halted = paused = false;
		playing = true;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				playLoop();
			}
		}, "MyMusic");
		thread.setDaemon(true);
		thread.start();
	}

	private void playLoop() {
		while (true) {
			new MusicPlaybackTask(this).run();
			// A halt leaves the loop without resetting position and without calling the listener;
			// stop and setPosition set position themselves.
			if (halted) return;
			position = 0;
			if (!looping) break;
			decoder.dispose();
			decoder = newDecoder(file);
			processor.clear();
			// Reads halted again so that a halt arriving while the file is reopened leaves playing
			// false.
			playing = !halted;
		}
		// The completion listener runs on the application's render thread, not on the playback
		// thread.
		if (listener != null) Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				listener.onCompletion(MyMusic.this);
			}
		});
	}

	/** Ends the playback thread and waits for it. */
	private void halt() {
		halted = true;
		playing = paused = false;
		Thread t = thread;
		if (t != null && t != Thread.currentThread()) {
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public void pause() {
		if (playing) paused = true;
	}

	@Override
	public void stop() {
		halt();
		position = 0;
	}

	@Override
	public boolean isPlaying() {
		return playing && !paused;
	}

	@Override
	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public void setVolume(float volume) {
		this.volume = volume;
		if (device != null) device.setVolume(volume);
	}

	@Override
	public float getVolume() {
		return volume;
	}

	/** An AudioDevice has no pan; only the volume is applied. */
	@Override
	public void setPan(float pan, float volume) {
		setVolume(volume);
	}

	/** Restarts the playback at the given second when it is playing. */
	@Override
	public void setPosition(float position) {
		// Playback is halted even while paused, but it restarts only if it was audible, so a
		// paused song stays stopped at the new position.
		boolean resume = isPlaying();
		halt();
		this.position = position;
		if (resume) play();
	}

	/** The position heard: while playing, the samples still queued in the device are not counted. */
	@Override
	public float getPosition() {
		if (!playing || device == null) return position;
		// getLatency counts queued samples. Dividing by the rate gives seconds of output, and
		// multiplying by speed turns that into seconds of song. Example: 4410 at 44100 Hz and
		// speed 0.5 subtract 0.05 s, and Math.max keeps the result at or above 0.
		return Math.max(0, position - device.getLatency() / (float) decoder.getRate() * speed);
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void dispose() {
		halt();
		// both are let go, so a second dispose (by the asset manager and by its user) does nothing
		if (decoder != null) decoder.dispose();
		if (device != null) device.dispose();
		decoder = null;
		device = null;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		this.listener = listener;
	}

	/**
	 * Changes the tempo by resampling at the current speed (the pitch follows, as with a slowed
	 * tape); at speed 1 the frames pass unchanged. Counts are in frames.
	 */
	class Processor {
		/**
		 * Pending input, interleaved; only the first frames * channels entries are valid.
		 */
		private short[] in = new short[0];
		private int frames;
		/**
		 * Fractional read position in frames, advanced by speed for each output frame.
		 */
		private double at;

		void clear() {
			frames = 0;
			at = 0;
		}

		void putSamples(short[] samples, int offset, int count) {
			int ch = decoder.getChannels();
			if (in.length < (frames + count) * ch) in = Arrays.copyOf(in, (frames + count) * ch * 2);
			System.arraycopy(samples, offset, in, frames * ch, count * ch);
			frames += count;
		}

		int receiveSamples(short[] out, int offset, int max) {
			int ch = decoder.getChannels(), n = 0;
			// Each output frame is a linear blend of frames i and i + 1, so output stops while
			// fewer than two frames lie past at. Example: at 2.5 mixes frames 2 and 3 half and
			// half.
			for (; n < max && at + 1 < frames; n++, at += speed) {
				int i = (int) at;
				float f = (float) (at - i);
				for (int c = 0; c < ch; c++)
					out[offset + n * ch + c] = (short) (in[i * ch + c] + f * (in[(i + 1) * ch + c] - in[i * ch + c]));
			}
			// Frames below the integer part of at are used up and shifted out, and at keeps its
			// fraction for the next call. Example: at 5.5 with 8 frames leaves 3 frames and at
			// 0.5.
			int used = Math.min((int) at, frames);
			System.arraycopy(in, used * ch, in, 0, (frames - used) * ch);
			frames -= used;
			at -= used;
			return n;
		}
	}
}
