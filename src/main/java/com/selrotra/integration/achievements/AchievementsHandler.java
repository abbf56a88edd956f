/*
 * Builds its achievement set once from the recipe at construction and fires achievements by key,
 * running the registered action on the caller's thread.
 */
package com.selrotra.integration.achievements;

/**
 * Unlocks achievements by key through the set its recipe builds.
 */
public class AchievementsHandler {
	private final AchievementSet achievements;

	public AchievementsHandler(AchievementSetRecipe recipe) {
		achievements = recipe.build();
	}

	/**
	 * Runs the action registered under key; a key the set does not know does nothing.
	 */
	public void fireAchievement(String key) {
		Runnable action = achievements.get(key);
		if (action != null)
			action.run();
	}
}
