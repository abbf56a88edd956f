/*
 * A mutable pair of difficulty and note travel time for the next game. The setters store values as
 * given, with no range checks, so a zero or negative time reaches readers unchanged.
 */
package com.selrotra;

import com.selrotra.enums.enumDifficultySettings;

/**
 * The difficulty and note speed chosen for the next game: timeToArriveNote is the speed slider's
 * value, the seconds a note takes to reach the buttons.
 */
public class DifficultyConfiguration {
	private enumDifficultySettings difficulty;
	/**
	 * In seconds; for example, 2.0 means a note needs two seconds to reach the buttons.
	 */
	private float timeToArriveNote;

	public DifficultyConfiguration(enumDifficultySettings difficulty, float timeToArriveNote) {
		this.difficulty = difficulty;
		this.timeToArriveNote = timeToArriveNote;
	}

	public enumDifficultySettings getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(enumDifficultySettings difficulty) {
		this.difficulty = difficulty;
	}

	public float getTimeToArriveNote() {
		return timeToArriveNote;
	}

	public void setTimeToArriveNote(float timeToArriveNote) {
		this.timeToArriveNote = timeToArriveNote;
	}
}
