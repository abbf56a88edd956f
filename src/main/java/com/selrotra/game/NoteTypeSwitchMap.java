package com.selrotra.game;

import com.selrotra.enums.NoteType;

 /**
  * Maps NoteType ordinals to case numbers 1..3. A constant absent at runtime leaves 0, because the
  * NoSuchFieldError is swallowed.
  */
 class NoteTypeSwitchMap {

    static final int[] $SwitchMap$com$selrotra$enums$NoteType;

    static {
        $SwitchMap$com$selrotra$enums$NoteType = new int[NoteType.values().length];
        try {
            $SwitchMap$com$selrotra$enums$NoteType[NoteType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$selrotra$enums$NoteType[NoteType.Large.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$selrotra$enums$NoteType[NoteType.Node.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
