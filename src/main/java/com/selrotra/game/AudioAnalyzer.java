/*
 * Builds the note chart for a song. startAnalysis opens an Ogg or MP3 decoder, records the rate
 * and length, resets per-song counters and starts an AnalysisRunnable thread, which calls
 * generateNotes for each accepted onset. generateNotes first places a green placeholder at each
 * onset. When the next onset comes within 2 s, it removes that placeholder and puts in its place a
 * Normal, Large or Node pattern from NoteTemplates, capped per difficulty by count and spacing
 * tables, and it marks notes as stars in parts of the song. Notes go into stringInfos, one list
 * per lane. stopAnalysis ends the thread and clears the per-song state.
 */
package com.selrotra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.io.Decoder;
import com.badlogic.gdx.audio.io.Mpg123Decoder;
import com.badlogic.gdx.audio.io.VorbisDecoder;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrotra.BaseGame;
import com.selrotra.engine.Rnd;
import com.selrotra.enums.NOTES;
import com.selrotra.enums.NoteType;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.info.NoteInfo;
import com.selrotra.game.info.StringInfo;

import java.util.List;

class AudioAnalyzer {
	Thread analysisThread;
	private boolean analyzing;
	boolean started;
	float sampleRate;
	Decoder decoder;
	private int channelCount;
	private float duration;
	List<StringInfo> stringInfos;
	
	static final float[] thresholdScales = {3.1f, 2.8f, 1.5f};
	
	int difficulty;
	
	/**
	 * analyzing can be true only while analysisThread exists and is alive. Otherwise the requested
	 * value is overwritten with false.
	 */
	void setAnalyzing(boolean to){
		this.analyzing = to;
		if(analysisThread == null || !analysisThread.isAlive()){
			this.analyzing = false;
		}
	}
	

	boolean stopRequested;
	/**
	 * The if statement guards only the log call. A new decoder and thread are always created, even
	 * when one already exists.
	 */
	void startAnalysis(SongInfo songInfo){
		if(analysisThread != null)
			Gdx.app.log("Audio Analysis", "Playback thread was not null.");
			FileHandle songFile;
			//Getting the file to analyze
			songFile = Gdx.files.absolute(songInfo.path);
			
			//Getting the decoder
			if(songFile.extension().equalsIgnoreCase("ogg")){
				decoder = new VorbisDecoder(songFile);
			}else{
				decoder = new Mpg123Decoder(songFile);
			}
			
			//Getting the main information from the song.
			sampleRate = decoder.getRate();
			channelCount = decoder.getChannels();
			duration = decoder.getLength();
			nextNoteId = 0;
			stopRequested = false;
			songInfo.lenght = duration;
			// The ordinal indexes thresholdScales and the per-difficulty arrays below, so it must
			// be 0–2.
			difficulty = BaseGame.instance.getDifficultySetting().getDifficulty().ordinal();
			// A fifth of the length in seconds, truncated. A 200 s song gives 40, which puts the
			// star cap in generateNotes at 24.
			sectionSize = (int)(duration / 5.0f);
			Gdx.app.log("AudioInfo", "Mp3 Properties: Sample Rate: " + sampleRate + " | Length: " + duration);
			
			//Initializing analysis method
			analysisThread = new Thread(new AnalysisRunnable(this));
			analysisThread.start();
	}


	private NoteInfo lastNote = null;
	
	private Array<Object> pendingNotes = new Array<Object>();
	
	NoteInfo generateNotes(OnsetPoint onset){

		//Kind of note pattern to generate
		NoteType action = NoteType.Normal;
		
		//Star generation
		boolean isStar = false;
		// After the first 20% of the song, notes are stars until starCount reaches 60% of
		// sectionSize; after that, only notes in the last 30% are stars. For a 200 s song with a
		// cap of 24: a note at 30 s is not a star, one at 50 s with 10 stars is, one at 100 s with
		// 24 stars is not, and one at 150 s is.
		if(onset.time < duration * 0.2f || starCount >= sectionSize * 0.6f){
			 if(onset.time >= duration * 0.7f){
				 isStar = true;
			 }
		}else{
			isStar = true;
		}
		
		if(lastNote != null){
			float noteTimeDifference = onset.time - lastNote.getTime();
			if(noteTimeDifference < 2){//if notes are close, check what to do.
				// Resets both pattern counters when the placeholder's whole-second time is a
				// multiple of 60 (0, 60, 120…).
				if(Math.floor(lastNote.getTime()) % 60f == 0){
					largeCount = 0;
					nodeCount = 0;
				}
				
				// Gaps under 0.5 s, and all star notes, always stay Normal.
				if(noteTimeDifference < 0.5f || isStar){
					//Only normal notes here.
					action = NoteType.Normal;
				}else{
					// Large needs a random pick, the difficulty's cap not yet reached, and enough
					// time since the last Large. Difficulty 0 has a cap of 0, so it never gets
					// Large notes.
					if(Rnd.GetInt(0, 1) == 0 && largeCount < maxLargeCount[difficulty] && lastNote.getTime() - lastLargeTime > largeSpacing[difficulty]){//Large
						largeCount++;
						lastLargeTime = lastNote.getTime();
						action = NoteType.Large;
					}else{//Node
						// Node needs difficulty above 0, a gap of more than 0.6 s and at most 1.0
						// s, the cap not yet reached, and more than the spacing since the last
						// Node.
						if(difficulty <= 0  || noteTimeDifference <= 0.6f || noteTimeDifference > 1.0f || nodeCount >= maxNodeCount[difficulty] || lastNote.getTime() - lastNodeTime <= nodeSpacing[difficulty]){
							action = NoteType.Normal;
						}else{
							nodeCount++;
							lastNodeTime = lastNote.getTime();
							action = NoteType.Node;
						}
					}
					
				}
				
				switch(action){
				case Node:{
					Array<NoteTemplate> chain = null;
					// Difficulty 1 always uses pairs. Higher difficulties choose randomly between
					// pairs and triples.
					if(difficulty == 1 || (difficulty > 1 && Rnd.GetInt(0, 1) == 0)){
						chain = NoteTemplates.nodePairs.get(Rnd.GetInt(0, NoteTemplates.nodePairs.size - 1));
					} else {
						chain = NoteTemplates.nodeTriples.get(Rnd.GetInt(0, NoteTemplates.nodeTriples.size - 1));
					}
					// Spreads the chain evenly from the placeholder's time. With a 0.9 s gap and a
					// triple, the spacing is 0.3 s and the notes fall at t, t+0.3 and t+0.6.
					float spacing = noteTimeDifference / chain.size;
					createNodeChain(chain, spacing, lastNote, isStar);
				}
					break;
				case Large:{
					if(difficulty == 0 || Rnd.GetInt(0, 1) == 0){
						NoteTemplate template = NoteTemplates.largeSingles.get(Rnd.GetInt(0, NoteTemplates.largeSingles.size - 1));
						// The held note starts at the placeholder and ends 0.2 s before the new
						// onset. A 1.5 s gap gives a duration of 1.3.
						addNote(lastNote.getTime(), toNoteColor(template.stringIndex), template.stringIndex, noteTimeDifference - 0.2f, isStar);
					}else{
						Array<NoteTemplate> chain = NoteTemplates.largePairs.get(Rnd.GetInt(0, NoteTemplates.largePairs.size - 1));
						for(int i = 0; i < chain.size; i++){
							NoteTemplate template = chain.get(i);
							addNote(lastNote.getTime(), toNoteColor(template.stringIndex), template.stringIndex, noteTimeDifference - 0.2f, isStar);
						}
					}
				}break;
				case Normal:{
					// repeat is 0, so the loop runs once and the i*0.2 offset is always 0.
					int repeat = 0;
					for(int i = 0; i <= repeat; i++){
						if(difficulty == 0 || Rnd.GetInt(0, 1) == 0){
							NoteTemplate template = NoteTemplates.normalSingles.get(Rnd.GetInt(0, NoteTemplates.normalSingles.size - 1));
							addNote(lastNote.getTime() + i * 0.2f, toNoteColor(template.stringIndex), template.stringIndex, 0, isStar);
						}else{
							Array<NoteTemplate> chain = NoteTemplates.normalPairs.get(Rnd.GetInt(0, NoteTemplates.normalPairs.size - 1));
							for(int j = 0; j < chain.size; j++){
								NoteTemplate template = chain.get(j);
								addNote(lastNote.getTime() + i * 0.2f, toNoteColor(template.stringIndex), template.stringIndex, 0, isStar);
							}
						}
					}
				}
					break;
				}
				// Removes the placeholder under the list's lock, because the notes added above
				// take its place.
				synchronized (stringInfos) {
					stringInfos.get(lastNote.getStringIndex()).getArrNotes().remove(lastNote);
				}
			}
			
		}
		
		// Each onset leaves a green placeholder on string 1. The next onset may replace it if it
		// comes within 2 s.
		lastNote = addNote(onset.time, NOTES.GREEN, 1, 0, isStar);
		return lastNote;
	}
	
	/**
	 * Caps and minimum spacings in seconds, indexed by difficulty. The zeros at index 0 turn Nodes
	 * and Larges off for the lowest setting.
	 */
	private final int[] maxNodeCount = {0, 5, 15};
	private final int[] nodeSpacing = {0, 8, 4};
	private final int[] maxLargeCount = {0, 5, 15};
	private final int[] largeSpacing = {0, 10, 5};
	private int largeCount = 0;
	private int nodeCount = 0;
	private float lastLargeTime = 0;
	private float lastNodeTime = 0;
	private int starCount = 0;
	private int sectionSize;

	/**
	 * At each lane change, a bridging note is added on the previous lane at the new time, linked
	 * from the previous note, and the new note links from that bridge. For lanes 0→1 this makes
	 * A(lane 0, t), a bridge (lane 0, t+s) and B(lane 1, t+s). Notes reach the lane lists only
	 * after the whole chain is built.
	 */
	private Array<NoteInfo> createNodeChain(Array<NoteTemplate> template, float spacing, NoteInfo before, boolean isStar){
		Array<NoteInfo> createdNotes = new Array<NoteInfo>();
		NoteInfo created = null;
		for(int i = 0; i < template.size; i++){
			NoteTemplate noteTemplate = template.get(i);
			float time = before.getTime() + i*spacing;
			NOTES color = toNoteColor(noteTemplate.stringIndex);
			NoteInfo lastFromChain = created; 
			if(lastFromChain != null && lastFromChain.getStringIndex() != noteTemplate.stringIndex)
				lastFromChain = addChainNote(createdNotes, time, lastFromChain.getType(), lastFromChain.getStringIndex(), lastFromChain, isStar);
			created = addChainNote(createdNotes, time, color, noteTemplate.stringIndex, lastFromChain, isStar);
		}
		for (int i = 0; i < createdNotes.size; i++) {
			NoteInfo current = createdNotes.get(i);
			this.stringInfos.get(current.getStringIndex()).getArrNotes().add(current);
		}
		return createdNotes;
	}
	
	/**
	 * The order of the type settings matters: star replaces the colour, then any linked note
	 * becomes NODE. Only a chain note without a parent can keep STAR.
	 */
	private NoteInfo addChainNote(Array<NoteInfo> list, float time, NOTES type, int stringIndex, NoteInfo lastFromChain, boolean isStar) {
		NoteInfo created;
		created = new NoteInfo();
		list.add(created);
		created.setTime(time);
		created.setLinked(true);
		created.setDuration(0);
		created.setType(type);
		created.setStringType(NOTES.values()[stringIndex]);
		created.setStringIndex(stringIndex);
		created.setId(nextNoteId++);
		if(isStar){
			created.setType(NOTES.STAR);
			starCount++;
		}
		if(lastFromChain != null){
			lastFromChain.setLinkedChild(created);
			lastFromChain.setLinkTo(created.getId());
			created.setLinkedParent(lastFromChain);
			created.setType(NOTES.NODE);
		}
		return created;
	}
	
	private int nextNoteId = 0;
	/**
	 * The note is filed in the lane list indexed by its type's ordinal, before any change to STAR.
	 * The string argument sets stringType and stringIndex.
	 */
	private NoteInfo addNote(float time, NOTES type, int string, float duration, boolean isStar){
		NoteInfo note = new NoteInfo();
		note.setTime(time);
		note.setDuration(duration);
		note.setType(type);
		note.setStringType(NOTES.values()[string]);
		note.setStringIndex(string);
		note.setId(nextNoteId++);
		stringInfos.get(note.getType().ordinal()).getArrNotes().add(note);
		if(isStar){
			note.setType(NOTES.STAR);
			starCount++;
		}
		return note;
	}
	


	/**
	 * Lane 0 maps to red, 1 to green and 2 to blue. Any other value gives null.
	 */
	private NOTES toNoteColor(int number){
		NOTES result = null;
		switch(number){
		case 0: result = NOTES.RED; break;
		case 1: result = NOTES.GREEN; break;
		case 2: result = NOTES.BLUE; break;
		}
		return result;
	}

	int getSectionSize() {
		return sectionSize;
	}
	
	synchronized List<StringInfo> getStringInfos(){
		return stringInfos;
	}
	
	synchronized boolean isStarted(){
		return started;
	}
	
	/**
	 * Forces analyzing to false while the analyzer is not started.
	 */
	synchronized boolean isAnalyzing(){
		if(!isStarted()){
			analyzing = false;
		}
		return analyzing;
	}
  
	/**
	 * Signals the thread to stop and waits up to 260 ms for it, then resets the counters and
	 * empties the lanes. If the join is interrupted, the resets after it are skipped.
	 */
	void stopAnalysis(){
		if(analysisThread == null)
			return;
		try {
			stopRequested = true;
			started = false;
			analyzing = false;
			nodeCount = 0;
			largeCount = 0;
			analysisThread.join(260);
			lastLargeTime = lastNodeTime = 0;
			starCount =0;
			Gdx.app.log("Audio analysis", "analyzer thread was joined and ended");
			analysisThread = null;
			lastNote = null;
			stringInfos.clear();
		} catch (InterruptedException e) {
			Gdx.app.log("Audio analysis", "Analyzer was interrupted during end in join.");
		}
		Gdx.app.log("Audio analyzer", "Disposed correctly");
	}
	
	/**
	 * Locks the same list that generateNotes locks when it removes a placeholder.
	 */
	public void removeNotes(int index, List<NoteInfo> removeList){
		synchronized (stringInfos) {
			stringInfos.get(index).getArrNotes().removeAll(removeList);
		}
	}
}
