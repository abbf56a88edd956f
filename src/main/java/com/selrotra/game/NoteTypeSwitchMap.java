/*
 * Maps each NoteType ordinal to a case number: Normal is 1, Large is 2, Node is 3, and any other
 * constant stays 0. A NoSuchFieldError for a missing constant is ignored.
 */
package com.selrotra.game;

import com.selrotra.enums.NoteType;

 class NoteTypeSwitchMap {

    static final int[] caseNumbers;

    static {
        caseNumbers = new int[NoteType.values().length];
        try {
            caseNumbers[NoteType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumbers[NoteType.Large.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumbers[NoteType.Node.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
