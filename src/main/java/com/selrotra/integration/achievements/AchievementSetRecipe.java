/*
 * Supplies the AchievementSet that an AchievementsHandler builds once at construction.
 */
package com.selrotra.integration.achievements;

/**
 * Builds the set of achievements a platform offers.
 */
public interface AchievementSetRecipe {
	AchievementSet build();
}
