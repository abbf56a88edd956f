/*
 * Maps achievement keys to the Runnable that unlocks each one; get returns null for a key that was
 * never registered.
 */
package com.selrotra.integration.achievements;

import java.util.HashMap;

/**
 * The action to run for each achievement key. Registering a key again replaces its action.
 */
public class AchievementSet {
	private final HashMap<String, Runnable> actions = new HashMap<String, Runnable>();

	public void register(String key, Runnable action) {
		actions.put(key, action);
	}

	public Runnable get(String key) {
		return actions.get(key);
	}
}
