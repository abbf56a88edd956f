/*
 * Maps each enumGraphicQuality ordinal to a case number: HIGH is 1, MEDIUM is 2, LOW is 3, and any
 * other constant stays 0. A NoSuchFieldError for a constant missing at run time is ignored, so the
 * remaining entries still load.
 */
package com.selrotra.game;

import com.selrotra.enums.enumGraphicQuality;

 class GraphicQualitySwitchMap {

    static final int[] caseNumbers;

    static {
        caseNumbers = new int[enumGraphicQuality.values().length];
        try {
            caseNumbers[enumGraphicQuality.HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumbers[enumGraphicQuality.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumbers[enumGraphicQuality.LOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
