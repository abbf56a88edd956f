package com.gallenor.game.windows.animations;

import com.selrotra.resources.ResourcePackage;

public interface WindowHost {
    /** Sets the total score as specified */
    public void setScore(float score);

    /**Sets the extra score*/
    public void setExtraScore(float score);

    /** Returns the extra score */
    public float getExtraScore();

    /** Increases the extra score a bit*/
    public void increaseExtraScore(float score);

    /**
     * Shows the rate popup
     *
     */
    public void showRatePopup();

    /**
     * Looked up by name and type, such as "stars" as Sprite[] and "soundClickScoreCounter" as
     * Sound.
     */
    public ResourcePackage getResources();

}
