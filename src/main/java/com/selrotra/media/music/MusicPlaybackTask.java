package com.selrotra.media.music;

import com.badlogic.gdx.Gdx;

class MusicPlaybackTask implements Runnable {
	final MyMusic music;
	MusicPlaybackTask(MyMusic music) {
		this.music=music;
	}
    // Waits while playback is paused; returns true once playback has stopped or the thread was interrupted
    boolean isCancelled() {
        if (!music.playing) return true;
        while (music.paused) {
        	if (Thread.currentThread().isInterrupted()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return true;
            }
        }
        return false;
    }
	@Override
	public void run() {
		int totalSamples = 0;
        if (music.decoder != null) {
            // Resumes at music.position seconds of the song, already scaled by speed when it was
            // counted. At 44100 Hz and position 2, about 88200 samples are skipped first.
            totalSamples += music.decoder.skipSamples((int) (music.decoder.getRate() * music.position));

            int channels = music.decoder.getChannels();
            short[] pcmOut = new short[1024];
            int nSamples;
            while ((nSamples = music.decoder.readSamples(pcmOut, 0, pcmOut.length)) > 0) {
                totalSamples += nSamples;
                // Checked before the division below, so a zero channel count ends playback instead
                // of dividing by zero.
                if (isCancelled() || channels == 0) {
                    music.playing = false;
                    return;
                }
                // The processor counts frames, not shorts: 1024 interleaved stereo shorts are 512
                // frames.
                music.processor.putSamples(pcmOut, 0, nSamples / channels);
                while ((nSamples = music.processor.receiveSamples(pcmOut, 0, (pcmOut.length) / channels)) > 0) {
                    if (isCancelled() || channels == 0) {
                    	music.playing = false;
                        return;
                    }
                    music.device.writeSamples(pcmOut, 0, nSamples * channels);
                    // Position is kept in seconds, advanced by frames written over the rate and
                    // scaled by speed.
                    music.position += (float) nSamples / music.decoder.getRate() * music.speed;
                }
            }
            Gdx.app.log("MyMusic", "TotalSamplesReaded: " + totalSamples);
            music.playing = false;
            Gdx.app.log("MyMusic", "Music Thread ended!");
        }
	}
	
}
