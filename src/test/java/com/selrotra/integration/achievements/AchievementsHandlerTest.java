/*
 * Checks that AchievementsHandler, built from GameAchievements, runs the action registered for a
 * known achievement key and does nothing for an unknown one. The test listens for that action
 * through the libGDX application logger: it swaps in its own logger for the duration of the calls
 * and restores the previous one afterwards.
 */
package com.selrotra.integration.achievements;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.gallenor.GameAchievements;
import com.gallenor.HeadlessGdx;
import com.gallenor.enums.enumAchievements;

public class AchievementsHandlerTest {

	/** The game's handler (MyGame builds it from GameAchievements) runs the action of a known key and ignores the score panel's unknown one. */
	@Test
	public void firesRegisteredActionAndIgnoresUnknownKey() {
		HeadlessGdx.init();
		final List<String> log = new ArrayList<String>();
		// The logger in use is kept aside and put back in the finally block, so later tests get it
		// back even when a call throws.
		ApplicationLogger previous = Gdx.app.getApplicationLogger();
		Gdx.app.setApplicationLogger(new ApplicationLogger() {
			// Only messages under the "Achievement" tag are collected. The other overloads all
			// forward here, so a message at any level is caught.
			public void log(String tag, String message) { if (tag.equals("Achievement")) log.add(message); }
			public void log(String tag, String message, Throwable e) { log(tag, message); }
			public void error(String tag, String message) { log(tag, message); }
			public void error(String tag, String message, Throwable e) { log(tag, message); }
			public void debug(String tag, String message) { log(tag, message); }
			public void debug(String tag, String message, Throwable e) { log(tag, message); }
		});
		try {
			AchievementsHandler handler = new AchievementsHandler(new GameAchievements());
			handler.fireAchievement(enumAchievements.onEasySongsCompleted.name());
			handler.fireAchievement("onScoreSubmitted");
		} finally {
			Gdx.app.setApplicationLogger(previous);
		}
		// Exactly one message is expected, which shows that the unknown key from the second call
		// logged nothing.
		assertEquals(Arrays.asList("All Easy songs completed."), log);
	}
}
