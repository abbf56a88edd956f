/*
 * Runs on the analysis thread and turns decoded audio into notes. It reads successive spectra and
 * sums the rising energy in the 4000–10000 Hz bins into one flux value per frame. Every 50 frames
 * it compares flux with thresholds from ThresholdFunction to get onset points. Any onset louder
 * than the one after it becomes a peak, and peaks spaced at least 0.25 s apart in accumulated time
 * go to AudioAnalyzer.generateNotes. All shared state lives in the AudioAnalyzer: this code
 * rebuilds its stringInfos, consumes and disposes its decoder, and stops when its stopRequested
 * flag is set.
 */
package com.selrotra.game;

import com.selrotra.game.info.StringInfo;
import com.selrotra.media.music.SpectrumProvider;
import com.selrotra.media.music.ThresholdFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AnalysisRunnable implements Runnable {
	final AudioAnalyzer audioAnalyzer;
	
	AnalysisRunnable(AudioAnalyzer audioAnalyzer) {
		this.audioAnalyzer = audioAnalyzer;
	}

	
	@Override
	public void run() {
		this.audioAnalyzer.started = true;
	    this.audioAnalyzer.setAnalyzing(false);
	    // Holds one StringInfo per lane index 0–2. The list is synchronized, and generateNotes and
	    // removeNotes also lock on it when they remove notes.
	    this.audioAnalyzer.stringInfos = Collections.synchronizedList(new ArrayList<StringInfo>(3));
		this.audioAnalyzer.stringInfos.add(new StringInfo());
		this.audioAnalyzer.stringInfos.add(new StringInfo());
		this.audioAnalyzer.stringInfos.add(new StringInfo());
		
		
	    // The 512 here matches the 512 samples per frame that advance the onset time below.
	    SpectrumProvider spec = new SpectrumProvider(this.audioAnalyzer.decoder, 1024, 512, true);
	    float read[] = spec.nextSpectrum();

	    //Previous spectrum
	    float[] former = new float[read.length];
	    List<Float> flux = new ArrayList<Float>();
	    List<Float> thresholds = new ArrayList<Float>();

	    // The difficulty ordinal picks the multiplier 3.1, 2.8 or 1.5 from thresholdScales.
	    ThresholdFunction thresholder = new ThresholdFunction(50, this.audioAnalyzer.thresholdScales[this.audioAnalyzer.difficulty]);
	    // Initialize the index variables
	    int i = 0, j = 0, k = 0;

	    // Declare the onset detection and peak picking lists
	    List<OnsetPoint> onset = new ArrayList<OnsetPoint>();
	    // i, j and k are resume cursors into flux, onset and peaks, so each batch carries on from
	    // where the last one stopped.
	    List<OnsetPoint> peaks = new ArrayList<OnsetPoint>();

	    // Previous peak.
	    OnsetPoint previousPeak = new OnsetPoint();
	    // Loudest peak found so far.
	    OnsetPoint loudestPeak = new OnsetPoint();
	    

	    // time is the song position in seconds of the frame being turned into an onset.
	    // distanceFromLast is the time gathered since the last peak that reached the 0.25 s mark.
	    float time = 0;
	    float distanceFromLast = 0;
		
		// Runs once per spectrum until stopAnalysis sets stopRequested or the stream runs out.
		while (!this.audioAnalyzer.stopRequested)
	    {
	        //Calculating spectral flux.
	        int start = spec.getFFT().freqToIndex(4000);
	        int end = spec.getFFT().freqToIndex(10000);
	        float spectralFlux =0;
	        for (int a = start; a <= end; a++)
	        {
	            float value = (read[a] - former[a]);
	            // Keeps only rises in energy: (v+|v|)/2 gives v when v is positive and 0
	            // otherwise. For example, 3 gives 3 and -2 gives 0.
	            spectralFlux += (value + Math.abs(value)) / 2.0f;
	        }
	        flux.add(spectralFlux);

	        //Calculating threshold
	        int lastFlux = flux.size() - 25;
	        // Leaves 25 frames of look-ahead past the batch. Batches fire when flux holds 75, 125,
	        // 175… values, that is at lastFlux 50, 100, 150…
	        if (lastFlux > 0 && lastFlux % 50 == 0)
	        {
	            //Calculating next threshold sample.
	            thresholds.addAll(thresholder.calculate(flux, i, false));

	            //Looping to find the onset points.
	            //Also filtering the values to eliminate small peaks.
	            for (; i < lastFlux; i++)
	            {

	                // Each frame advances 512/sampleRate seconds, for example 512/44100 ≈ 0.0116
	                // s.
	                time += (512f / this.audioAnalyzer.sampleRate);

	                //Calculating onset point
	                OnsetPoint onsetPoint = new OnsetPoint();
	                onsetPoint.time = time;

	                //Filtering the nonsignificant values. 
	                if (thresholds.get(i) <= flux.get(i))
	                {
	                    onsetPoint.amplitude = flux.get(i);
	                }
	                else
	                {
	                    onsetPoint.amplitude = 0.0f;
	                }
	                onset.add(onsetPoint);
	            }
	            // Looping to find the peaks
	            for (; j < onset.size() - 1; j++)
	            {
	                // A peak is any onset louder than the next one, so a falling run of onsets
	                // yields several peaks.
	                if (onset.get(j).amplitude > onset.get(j + 1).amplitude)
	                {
	                    peaks.add(onset.get(j));
	                }
	            }

	            // Looping the peaks to calculate the beats
	            
	            for (; k < peaks.size(); k++)
	            {
	                OnsetPoint peak = peaks.get(k);

	                    // loudestPeak.time stays 0 until a non-zero peak has been seen, which gates
	                    // note generation.
	                    if(loudestPeak.amplitude < peak.amplitude){
	                    	loudestPeak = peak;
	                    }
	                    // Worked example: after a note at 1.0 s, peaks at 1.1, 1.2 and 1.3 s bring
	                    // the sum to 0.1, 0.2 and 0.3. The third peak reaches 0.25, resets the sum
	                    // and may emit a note.
	                    distanceFromLast += (peak.time - previousPeak.time);
	                    if(distanceFromLast >= 0.25f){
	                    	distanceFromLast = 0;
	                    	if(loudestPeak.time > 0)
	                    		audioAnalyzer.generateNotes(peaks.get(k));
	                    }

	                previousPeak = peak;
	            }
	            k = Math.max(0, peaks.size()-1);
	            j = onset.size() - 2;
	            i = lastFlux;
	        }
	        // Saves this frame before fetching the next one, so the next flux is measured against
	        // it.
	        System.arraycopy( read, 0, former, 0, read.length );
	        read = spec.nextSpectrum();
	        // A null spectrum marks the end of the stream. The decoder is disposed and cleared on
	        // the analyzer, and the thread ends.
	        if(read == null){
	        	this.audioAnalyzer.decoder.dispose();
	        	this.audioAnalyzer.decoder = null;
	        	break;
	        }
	    }
	}
}
