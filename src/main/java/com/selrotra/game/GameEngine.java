/*
 * Runs one song frame by frame. The constructor builds a time-sorted chart from the string data,
 * or starts an AudioAnalyzer when there is none. update advances songTime from a negative lead-in,
 * starts and resyncs the music, spawns notes due within one fall time, places or frees them,
 * checks misses and holds per lane, moves frets and declares the win. Presses come in through
 * checkCollision and checkConnectedNoteCollision, which call hit to update the score, combo, bars
 * and per-lane hold state. Notes and frets come from the game's pool and leave through free or
 * reset.
 */
package com.selrotra.game;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.BaseConfig;
import com.selrotra.enums.NOTES;
import com.selrotra.enums.enumComboLbl;
import com.selrotra.game.data.StringInfo;
import com.selrotra.game.info.NoteInfo;
import com.selrotra.media.music.IMusic;
import com.selrotra.screens.AbstractGame;

/**
 * Plays one song: spawns the chart's notes (or the analyser's, for a phone song) ahead of the song
 * position, moves them down the lanes, judges presses by how far a note's centre is from the lane's
 * touch circle, and keeps score, combo, mania, star and ray bars, slow motion and special mode.
 * Song time runs from the first unpause; the notes move by the music's position while it plays.
 */
public class GameEngine {
	/** Points by rating: PERFECT, GREAT, GOOD, BAD (a quarter of the circle's radius each). */
	static final int[] HIT_VALUES = { BaseConfig.PERFECT_HIT_VALUE, BaseConfig.GREAT_HIT_VALUE, BaseConfig.GOOD_HIT_VALUE, BaseConfig.BAD_HIT_VALUE };
	/**
	 * Combo label for each rating index, parallel to HIT_VALUES; ratings 1 and 2 show the same
	 * label.
	 */
	static final enumComboLbl[] HIT_LABELS = { enumComboLbl.PERFECT, enumComboLbl.GOOD, enumComboLbl.GOOD, enumComboLbl.BAD };
	/**
	 * Tempo multiplier during slowmo; songTime then advances 0.7 s per second of frame time.
	 */
	static final float SLOWMO_TEMPO = 0.7f;

	final AbstractGame game;
	public IMusic music;
	public long slowmoStartTime;
	private boolean inSlowmo;
	public final ScaleFunction scaleFunction = new NullScaleFunction();
	/**
	 * Notes on the board, spawned and not yet freed; loops that may free a note walk it backwards.
	 */
	private final Array<Note> arrNotes = new Array<Note>();
	private final Array<Fret> frets = new Array<Fret>();
	/**
	 * Every chart note, sorted by time; nextNote indexes the first one not yet spawned.
	 */
	private final Array<NoteInfo> chart = new Array<NoteInfo>();
	private final List<NoteInfo> taken = new ArrayList<NoteInfo>();
	/**
	 * Non-null only when the game gave no string data.
	 */
	private AudioAnalyzer analyzer;
	private int nextNote;
	/**
	 * Per lane, the LargeNote held on the hit line; while it is set, the note stays pinned and is
	 * not freed.
	 */
	private final LargeNote[] holding = new LargeNote[BaseConfig.MAX_STRINGS];
	/**
	 * Per lane, whether a held finger earns connected-note points each frame.
	 */
	private final boolean[] connected = new boolean[BaseConfig.MAX_STRINGS];
	public float songTime, nextFret;
	public boolean started, musicStarted, ended, gameOver;
	public int score, comboHits, maxCombo, totalNotes, totalStars, spawnedStars, missHits;
	/** Hits by rating, as HIT_VALUES. */
	public final int[] hits = new int[4];
	public float mania, starBar, rayBar;
	public boolean specialMode, rayMode;

	public GameEngine(AbstractGame game, IMusic music) {
		this.game = game;
		this.music = music;
		Array<StringInfo> strings = game.getStringData();
		if (strings == null) {
			analyzer = new AudioAnalyzer();
			analyzer.startAnalysis(BaseConfig.actualSong);
			// With no chart, the star total is estimated as 60 percent of the sections, truncated:
			// 7 sections give 4.
			totalStars = (int) (analyzer.getSectionSize() * 0.6f);
			return;
		}
		for (StringInfo s : strings)
			chart.addAll(s.getArrNotes());
		// Sorted order is required, because spawn's loop stops at the first note beyond the
		// horizon.
		chart.sort((a, b) -> Float.compare(a.getTime(), b.getTime()));
		for (NoteInfo n : chart)
			if (n.getType() == NOTES.STAR)
				totalStars++;
	}

	/** Back to the start of the song, paused, with empty bars. */
	public void reset() {
		for (int j = arrNotes.size - 1; j >= 0; j--)
			free(arrNotes.get(j));
		for (Fret f : frets)
			game.getPool().free(f);
		frets.clear();
		music.stop();
		music.setTempo(1f);
		nextNote = totalNotes = score = comboHits = maxCombo = spawnedStars = missHits = 0;
		hits[0] = hits[1] = hits[2] = hits[3] = 0;
		mania = starBar = rayBar = songTime = nextFret = 0;
		started = musicStarted = ended = gameOver = specialMode = rayMode = inSlowmo = false;
		for (int i = 0; i < holding.length; i++) {
			holding[i] = null;
			connected[i] = false;
		}
		if (analyzer != null) {
			analyzer.stopAnalysis();
			analyzer.startAnalysis(BaseConfig.actualSong);
		}
	}

	/** Seconds of lead-in before the music starts: one note fall, so the first notes come in from the top. */
	public float initSong() {
		return game.getTimeToArriveNote();
	}

	public void startPlayingSong() {
		started = true;
		// With a 2 s fall, songTime starts at -2 and the music starts when it reaches 0.
		songTime = -initSong();
	}

	/** Starts the music once the lead-in is over. */
	public void delayedCall() {
		musicStarted = true;
		// songTime may already be a little past 0 after the frame that crossed it; max keeps the
		// position non-negative.
		music.setPosition(Math.max(0, songTime));
		music.play();
	}

	public void resumePlaySong() {
		if (musicStarted)
			music.play();
	}

	public void end() {
		music.stop();
		if (analyzer != null)
			analyzer.stopAnalysis();
	}

	/** One frame of play; the game calls it only while not paused. */
	public void update(float delta) {
		if (!started)
			startPlayingSong();
		songTime += delta * music.getTempo();
		if (!musicStarted && songTime >= 0)
			delayedCall();
		music.update(delta);
		// The music clock wins once the two differ by more than 0.1 s: songTime 10.25 against
		// position 10.1 snaps to 10.1.
		if (musicStarted && music.isPlaying() && Math.abs(music.getPosition() - songTime) > 0.1f)
			songTime = music.getPosition();
		spawn();
		for (int j = arrNotes.size - 1; j >= 0; j--) {
			Note n = arrNotes.get(j);
			int lane = n.getStringIndex();
			// A hit note is freed on the update after the hit, except a held LargeNote, which
			// stays until it is released.
			if (n.hit && holding[lane] != n) {
				free(n);
				continue;
			}
			place(n);
			// a held note is let go below first, then freed
			if (holding[lane] != n && yOf(n.info.getTime() + n.info.getDuration()) + n.getHeight() < 0)
				free(n);
		}
		for (int lane = 0; lane < holding.length; lane++) {
			checkUnpressedNoteCollision(game.getUI().getTouchCircle(lane), lane);
			if (holding[lane] != null) {
				addLongNotePress(lane);
				// The hold ends at time plus duration; the released note, already hit, is freed by
				// the check above on the next update.
				if (songTime >= holding[lane].info.getTime() + holding[lane].info.getDuration()) {
					game.clearHittingLargeNote(lane);
					resetLongNotePress(lane);
				}
			}
			// Connected points accrue only while the UI reports the lane as pressed.
			if (connected[lane] && game.getUI().getLaneFlags(UIAutomation.PRESSING)[lane])
				addConnectedNotePress(lane);
		}
		moveFrets();
		// A win needs every chart note spawned, an empty board and songTime past songLength; with
		// an analyser the chart is empty, so only the board and the length count.
		if (!ended && nextNote >= chart.size && arrNotes.size == 0 && songTime >= songLength()) {
			ended = true;
			game.onGameWon();
		}
	}

	private float songLength() {
		// After sorting, peek is the latest note: one at 120 s lasting 2 s gives 123, which beats
		// a length of 118.
		float last = chart.size > 0 ? chart.peek().getTime() + chart.peek().getDuration() + 1 : 0;
		return Math.max(last, BaseConfig.actualSong.lenght);
	}

	private void spawn() {
		// Notes due within one fall time spawn now, so they enter from the top: songTime 5 with a
		// 2 s fall takes notes up to 7.
		float horizon = songTime + game.getTimeToArriveNote();
		while (nextNote < chart.size && chart.get(nextNote).getTime() <= horizon)
			spawn(chart.get(nextNote++));
		List<com.selrotra.game.info.StringInfo> strings = analyzer == null ? null : analyzer.getStringInfos();
		if (strings == null)
			return;
		for (int s = 0; s < BaseConfig.MAX_STRINGS && s < strings.size(); s++) {
			List<NoteInfo> notes = strings.get(s).getArrNotes();
			taken.clear();
			for (int j = 0; j < notes.size(); j++) {
				NoteInfo n = notes.get(j);
				if (n != null && n.getTime() <= horizon)
					taken.add(n);
			}
			// Everything up to the horizon is passed to removeNotes; of those, notes already
			// behind songTime are not spawned.
			analyzer.removeNotes(s, taken);
			for (NoteInfo n : taken)
				if (n.getTime() >= songTime)
					spawn(n);
		}
	}

	private void spawn(NoteInfo info) {
		Note n = game.getPool().obtainNote(info);
		n.init(info, game.getNoteSprites()[info.getType().ordinal()]);
		// Counts spawned notes; storeResults divides the hits by it.
		totalNotes++;
		// Links are matched by NoteInfo identity in both directions, so a chain connects whichever
		// of parent or child spawned first.
		if (n instanceof Node) {
			for (Note o : arrNotes) {
				if (o.info == info.getLinkedParent())
					((Node) o).next = n;
				if (o.info == info.getLinkedChild())
					((Node) n).next = o;
			}
		}
		if (n instanceof IVerticalTrail)
			game.showVerticalTrail(n instanceof Node ? AbstractGame.TRAIL_VERTICAL_NODE : AbstractGame.TRAIL_VERTICAL_NOTE, 0, 0, n.getStringIndex(), (IVerticalTrail) n);
		if (info.getType() == NOTES.STAR)
			game.incrementTotalSpawnedStars();
		arrNotes.add(n);
		game.addGameActor(n);
		place(n);
	}

	private void free(Note n) {
		// Removed by identity; then any node still pointing at it drops its next, so nothing draws
		// a link to a pooled note.
		arrNotes.removeValue(n, true);
		for (Note o : arrNotes)
			if (o instanceof Node && ((Node) o).next == n)
				((Node) o).next = null;
		if (n instanceof IVerticalTrail)
			game.freeVerticalTrail((IVerticalTrail) n);
		game.removeNote(n);
		game.getPool().free(n);
	}

	/** The y at which a note due at the given song time has its centre; the hit line at time 0. */
	public float yOf(float time) {
		// Hit line at 100 and gravity 300: a note due 1.5 s after songTime sits at 100 + 1.5 × 300
		// = 550.
		return game.getFretEndPosition() + (time - songTime) * game.getFretGravity();
	}

	public static float centerY(Note n) {
		return n.getY() + n.getHeight() / 2;
	}

	/** Centres the note on its lane at its time, or on the hit line while it is held. */
	private void place(Note n) {
		Circle c = game.getUI().getTouchCircle(n.getStringIndex());
		// A held note sits on the touch circle's centre whatever its time.
		float y = holding[n.getStringIndex()] == n ? c.y : yOf(n.info.getTime());
		// Progress is 0 on the circle and 1 at the fret start: circle 100, start 700 and y 400
		// give 0.5.
		float p = (y - c.y) / (game.getFretStartingPosition() - c.y);
		n.setScale(1 + scaleFunction.getScaleX(p), 1 + scaleFunction.getScaleY(p));
		n.setPosition(c.x - n.getWidth() / 2 + scaleFunction.getX(p), y - n.getHeight() / 2);
	}

	/** A fret line every second of the song, moving with the notes. */
	private void moveFrets() {
		// One fret per whole second up to the spawn horizon; the post-increment gives this fret
		// the current second.
		while (nextFret <= songTime + game.getTimeToArriveNote()) {
			Fret f = game.getPool().obtainFret();
			f.time = nextFret++;
			frets.add(f);
			game.addGameActor(f);
			f.toBack();
		}
		for (int j = frets.size - 1; j >= 0; j--) {
			Fret f = frets.get(j);
			f.setPosition((BaseConfig.screenWidth - f.getWidth()) / 2, yOf(f.time));
			if (f.getY() + f.getHeight() < 0) {
				frets.removeIndex(j);
				f.remove();
				game.getPool().free(f);
			}
		}
	}

	public Array<Note> getArrNotes() {
		return arrNotes;
	}

	/**
	 * A press on a lane: the lowest unhit note of the lane within the touch circle is hit (linked
	 * nodes after a chain's head are hit by holding instead, see checkConnectedNoteCollision).
	 */
	public void checkCollision(Circle circle, int lane) {
		Note best = null;
		// Node-type notes are skipped here; of the rest within one radius of the circle's centre,
		// the one with the lowest y wins.
		for (Note n : arrNotes)
			if (n.getStringIndex() == lane && n.inPlay && !n.hit && !n.missed && n.hittable && n.info.getType() != NOTES.NODE
					&& Math.abs(centerY(n) - circle.y) <= circle.radius && (best == null || n.getY() < best.getY()))
				best = n;
		// The rating is distance × 4 / radius, truncated and capped at 3: radius 40 with distance
		// 15 gives 1, and distance 40 gives 3.
		if (best == null)
			game.onMissedNotesOnPress();
		else
			hit(best, Math.min(3, (int) (Math.abs(centerY(best) - circle.y) * 4 / circle.radius)));
	}

	/** The lane's unhit notes that have passed below the touch circle are missed. */
	public void checkUnpressedNoteCollision(Circle circle, int lane) {
		for (int j = arrNotes.size - 1; j >= 0; j--) {
			Note n = arrNotes.get(j);
			// Catches any hittable, unhit note whose centre is below the circle's bottom edge; the
			// task runs at once, on this thread.
			if (n.getStringIndex() == lane && !n.hit && n.hittable && centerY(n) < circle.y - circle.radius)
				new NoteMissTask(n).run();
		}
	}

	/**
	 * A finger held on a lane hits the lane's linked node once its centre reaches the circle's
	 * centre. Returns -1 when nothing was hit, 3 when the hit node ends its chain, otherwise the lane.
	 */
	public int checkConnectedNoteCollision(Circle circle, int lane) {
		for (Note n : arrNotes) {
			// The window runs from a quarter radius above the centre to a full radius below:
			// radius 40 and centre 100 accept centres from 60 to 110.
			if (n.getStringIndex() == lane && n.inPlay && !n.hit && !n.missed && n.hittable && n.info.getType() == NOTES.NODE
					&& centerY(n) <= circle.y + circle.radius / 4 && centerY(n) >= circle.y - circle.radius) {
				hit(n, Math.min(3, (int) (Math.abs(centerY(n) - circle.y) * 4 / circle.radius)));
				// Only the first match is hit per call; linkTo 0 ends the chain and returns 3
				// whatever the lane.
				return n.info.getLinkTo() == 0 ? 3 : lane;
			}
		}
		return -1;
	}

	private void hit(Note n, int rating) {
		int lane = n.getStringIndex();
		n.hit = true;
		n.setVisible(false);
		hits[rating]++;
		score += HIT_VALUES[rating] + (specialMode ? BaseConfig.SPECIALMODE_HIT_VALUE : 0);
		setComboHits(comboHits + 1);
		setMania(Math.min(BaseConfig.MAX_MANIA_BAR, mania + BaseConfig.MANIA_HIT_VALUE));
		music.setVolume(BaseConfig.musicVolumeHitted);
		if (n.info.getType() == NOTES.STAR) {
			starBar = Math.min(BaseConfig.MAX_STARS_BAR, starBar + BaseConfig.STAR_HIT_VALUE);
			rayBar = Math.min(BaseConfig.MAX_RAYS_BAR, rayBar + BaseConfig.RAY_PER_STAR_HIT_VALUE);
			game.showStarHit(lane);
		} else {
			game.showNoteHit(lane);
		}
		if (rayMode)
			game.onRay(NOTES.values()[lane]);
		game.showComboLabel(HIT_LABELS[rating]);
		game.onHitNote();
		// Lanes 0 to 2 are cleared; then a node with a link re-arms the lane of its next node, or
		// its own lane if that node is not on the board yet.
		connected[0] = connected[1] = connected[2] = false;
		if (n instanceof Node && n.info.getLinkTo() != 0)
			connected[((Node) n).next != null ? ((Node) n).next.getStringIndex() : lane] = true;
		if (n instanceof LargeNote) {
			n.setVisible(true);
			// A LargeNote becomes the lane's held note, visible and pinned to the hit line until
			// it is released.
			holding[lane] = (LargeNote) n;
			game.setHittingLargeNote(lane, true);
			game.showLargeNoteHit(lane);
		}
	}

	public void onMissNote() {
		comboHits = 0;
		missHits++;
		connected[0] = connected[1] = connected[2] = false;
		music.setVolume(BaseConfig.musicVolumeMissed);
		game.onMissNote();
	}

	/** A press that found no note: the song sounds muffled until the next hit. */
	public void onMissedNotesOnPress() {
		music.setVolume(BaseConfig.musicVolumeMissed);
	}

	public void addLongNotePress(int lane) {
		score += BaseConfig.LARGE_NOTE_PRESS_VALUE;
	}

	public void addConnectedNotePress(int lane) {
		score += BaseConfig.CONNECTED_NOTE_PRESS_VALUE;
	}

	public void setPressingConnectedNote(int lane) {
		connected[lane] = true;
	}

	public void resetConnectedNotePress(int lane) {
		connected[lane] = false;
	}

	/** Lets go of the lane's held note; it is freed on the next frame. */
	public void resetLongNotePress(int lane) {
		if (holding[lane] != null) {
			holding[lane].setVisible(false);
			holding[lane] = null;
		}
	}

	/** Every unhit note on screen bursts, scoring as a perfect hit. */
	public void explodeNotes() {
		for (Note n : arrNotes)
			if (n.inPlay && !n.hit && !n.missed && n.getY() < BaseConfig.screenHeight) {
				game.onExplotion(n.info.getType(), n.getX());
				hit(n, 0);
			}
	}

	public void decrementMania(float amount) {
		if (gameOver)
			return;
		mania = Math.max(0, mania - amount);
		// Clamped at 0, so any amount that reaches empty ends the game, and the gameOver guard
		// makes that happen once.
		if (mania <= 0) {
			gameOver = true;
			game.onManiaEmpty();
		}
	}

	public void showComboLabel(enumComboLbl label) {
		game.showComboLabel(label);
	}

	public void setMania(float mania) {
		this.mania = mania;
	}

	public void setComboHits(int comboHits) {
		this.comboHits = comboHits;
		maxCombo = Math.max(maxCombo, comboHits);
	}

	/** Music slowed to SLOWMO_TEMPO for SLOW_MODE_SECONDS; ResetSlowmoTask restores it. */
	public void activateSlowmo(int songPos) {
		// A second activation while slowed does nothing, so the timer is not restarted.
		if (inSlowmo)
			return;
		setInSlowmo(true);
		slowmoStartTime = System.currentTimeMillis();
		music.setTempo(SLOWMO_TEMPO);
		Timer.schedule(new ResetSlowmoTask(this), BaseConfig.SLOW_MODE_SECONDS);
	}

	public void resumeSlowmo() {
		if (inSlowmo)
			music.setTempo(SLOWMO_TEMPO);
	}

	public boolean isInSlowmo() {
		return inSlowmo;
	}

	public void setInSlowmo(boolean inSlowmo) {
		this.inSlowmo = inSlowmo;
	}

	/** Whole percent of the song played. */
	public int getSongPosition() {
		// songTime 30 of a 120 s length gives 25; the negative lead-in time gives 0.
		return (int) Math.max(0, Math.min(100, songTime * 100 / songLength()));
	}

	/** Writes the results into BaseConfig; returns the hit rate in percent. */
	public int storeResults() {
		BaseConfig.totalNotes = totalNotes;
		BaseConfig.perfectHits = hits[0];
		BaseConfig.niceHits = hits[1];
		BaseConfig.goodHits = hits[2];
		BaseConfig.badHits = hits[3];
		BaseConfig.missHits = missHits;
		BaseConfig.maxCombo = maxCombo;
		// Integer percent of spawned notes that were hit: 45 of 60 gives 75, and no notes gives 0.
		BaseConfig.hitRate = totalNotes == 0 ? 0 : (hits[0] + hits[1] + hits[2] + hits[3]) * 100 / totalNotes;
		BaseConfig.setCurrentScore(score);
		return BaseConfig.hitRate;
	}
}
