/*
 * Lookup of label layout settings by label key, implemented per screen set.
 */
package com.gallenor.game;

public interface LabelSettings {

    public boolean hasSetting(String labelKey);

    /**
     * Use hasSetting first for keys that may be absent.
     */
    public LabelSetting getSetting(String labelKey);

}
