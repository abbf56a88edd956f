/*
 * Builds a fresh AchievementSet on every call to build() and registers seven entries in it, one
 * per achievement constant. Each entry pairs the constant's name() string with a RunnableLogger
 * that carries the tag "Achievement" and a readable message, and the filled set is returned to the
 * caller.
 */
package com.gallenor;

import com.gallenor.enums.enumAchievements;
import com.selrotra.integration.achievements.AchievementSet;
import com.selrotra.integration.achievements.AchievementSetRecipe;
import com.selrotra.utils.RunnableLogger;

public class GameAchievements implements AchievementSetRecipe {

    @Override
    public AchievementSet build() {
        AchievementSet gameAchievements = new AchievementSet();
        // The key is the enum constant's name(), not the message text, so renaming a constant in
        // enumAchievements changes the key its entry is registered under.
        gameAchievements.register(enumAchievements.onEasySongsCompleted.name(), new RunnableLogger("Achievement", "All Easy songs completed."));
        gameAchievements.register(enumAchievements.onNormalSongsCompleted.name(), new RunnableLogger("Achievement", "All Normal songs completed."));
        gameAchievements.register(enumAchievements.onHardSongsCompleted.name(), new RunnableLogger("Achievement", "All Hard songs completed."));
        gameAchievements.register(enumAchievements.onAllSongsWithThreeStarsCompleted.name(), new RunnableLogger("Achievement", "All Songs completed with Three Stars."));
        gameAchievements.register(enumAchievements.onAllSongsWithAllNotesCompleted.name(), new RunnableLogger("Achievement", "All Songs completed with 100%."));
        gameAchievements.register(enumAchievements.onDownloadSongFromInternet.name(), new RunnableLogger("Achievement", "Downloaded a first song from internet!"));
        gameAchievements.register(enumAchievements.onDownload3SongsFromInternet.name(), new RunnableLogger("Achievement", "Downloaded 3 songs from internet"));

        return gameAchievements;
    }

}
