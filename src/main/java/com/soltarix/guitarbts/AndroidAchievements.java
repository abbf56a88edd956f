/*
 * Builds an AchievementSet that maps seven enumAchievements names to Runnables. When run, each
 * Runnable posts a second Runnable to the activity's UI thread. That inner Runnable logs the
 * achievement and asks BxAds to unlock it under a fixed identifier string. Because of the hop
 * through runOnUiThread, the BxAds call runs on the Android UI thread whichever thread fires the
 * outer Runnable. When each one fires is decided by whoever holds the returned set.
 */
package com.soltarix.guitarbts;

import com.badlogic.gdx.Gdx;
import com.boxit.BxAds;
import com.gallenor.enums.enumAchievements;
import com.selrotra.android.activity.AbstractGameActivity;
import com.selrotra.integration.achievements.AchievementSet;
import com.selrotra.integration.achievements.AchievementSetRecipe;

/**
 * Class which will handle creation and definition of achievement code.
 */

public class AndroidAchievements implements AchievementSetRecipe {
    /**
     * Every registered Runnable posts through this activity, so it has to stay alive for as long
     * as the set's handlers may run.
     */
    private final AbstractGameActivity activity;

    public AndroidAchievements(AbstractGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public AchievementSet build() {
        AchievementSet set = new AchievementSet();
        // The key is the constant's name() string, for example "onEasySongsCompleted", not the
        // enum value itself.
        set.register(enumAchievements.onEasySongsCompleted.name(), new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs the inner Runnable at once when already on the UI thread and
                // queues it otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log("Achievement", "All Easy songs completed.");
                        // Each of the seven entries passes its own fixed identifier straight to
                        // BxAds.
                        BxAds.UnlockAchievement("YOUR_EASY_SONGS_ACHIEVEMENT_ID");
                    }
                });
            }
        });
        // Same two-step pattern for the normal difficulty; only the log text and identifier
        // differ.
        set.register(enumAchievements.onNormalSongsCompleted.name(), new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log("Achievement", "All Normal songs completed.");
                        BxAds.UnlockAchievement("YOUR_NORMAL_SONGS_ACHIEVEMENT_ID");
                    }
                });
            }
        });
        // Hard difficulty; as with the others, nothing here checks that the songs were actually
        // completed.
        set.register(enumAchievements.onHardSongsCompleted.name(), new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log("Achievement", "All Hard songs completed.");
                        BxAds.UnlockAchievement("YOUR_HARD_SONGS_ACHIEVEMENT_ID");
                    }
                });
            }
        });
        // Three-star entry; it only logs and unlocks, leaving the completion check to whoever
        // fires it.
        set.register(enumAchievements.onAllSongsWithThreeStarsCompleted.name(), new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log("Achievement", "All Songs completed with Three Stars.");
                        BxAds.UnlockAchievement("YOUR_THREE_STARS_ACHIEVEMENT_ID");
                    }
                });
            }
        });
        // The log text describes this as 100% completion, matching the all-notes key.
        set.register(enumAchievements.onAllSongsWithAllNotesCompleted.name(), new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log("Achievement", "All Songs completed with 100%.");
                        BxAds.UnlockAchievement("YOUR_ALL_NOTES_ACHIEVEMENT_ID");
                    }
                });
            }
        });
        // First-download milestone; each run of this Runnable repeats the unlock request, and
        // nothing here counts downloads.
        set.register(enumAchievements.onDownloadSongFromInternet.name(), new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log("Achievement", "Buy & Downloaded First Song from Internet!");
                        BxAds.UnlockAchievement("YOUR_FIRST_DOWNLOAD_ACHIEVEMENT_ID");
                    }
                });
            }
        });
        // Three-download milestone, kept separate from the first-download entry so each can be
        // fired on its own.
        set.register(enumAchievements.onDownload3SongsFromInternet.name(), new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.log("Achievement", "Buy & Downloaded 3 Songs from Internet!");
                        BxAds.UnlockAchievement("YOUR_THREE_DOWNLOADS_ACHIEVEMENT_ID");
                    }
                });
            }
        });
        // Each build call returns a new set, so calling it twice gives two independent sets with
        // the same seven handlers.
        return set;
    }
}
