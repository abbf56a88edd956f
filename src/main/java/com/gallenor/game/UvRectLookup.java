package com.gallenor.game;

public interface UvRectLookup {

    public boolean hasRegion(String regionName);

    /**
     * Use hasRegion first for names that may be absent.
     */
    public UvRect findUvRect(String regionName);

    default boolean hasSetting(String regionName) {
        return hasRegion(regionName);
    }

    default UvRect getSetting(String regionName) {
        return findUvRect(regionName);
    }

}
