package com.gallenor.game;

public interface LabelSettings {

    public boolean hasRegion(String regionName);

    /**
     * Use hasRegion first for names that may be absent.
     */
    public LabelSetting findUvRect(String regionName);

    default boolean hasSetting(String regionName) {
        return hasRegion(regionName);
    }

    default LabelSetting getSetting(String regionName) {
        return findUvRect(regionName);
    }

}
