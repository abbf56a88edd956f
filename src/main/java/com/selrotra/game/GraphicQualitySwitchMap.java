package com.selrotra.game;

import com.selrotra.enums.enumGraphicQuality;

 /**
  * Maps enumGraphicQuality ordinals to case numbers 1..3. A constant absent at runtime leaves its
  * entry 0, since NoSuchFieldError is ignored.
  */
 class GraphicQualitySwitchMap {

    static final int[] $SwitchMap$com$selrotra$enums$enumGraphicQuality;

    static {
        $SwitchMap$com$selrotra$enums$enumGraphicQuality = new int[enumGraphicQuality.values().length];
        try {
            $SwitchMap$com$selrotra$enums$enumGraphicQuality[enumGraphicQuality.HIGH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$selrotra$enums$enumGraphicQuality[enumGraphicQuality.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$selrotra$enums$enumGraphicQuality[enumGraphicQuality.LOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
