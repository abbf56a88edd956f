/*
 * Four fret style choices, declared as DEFAULT, TECHNO, STYLE and FLAMES.
 */
package com.gallenor.enums;

public enum FRETSTYLE {DEFAULT, TECHNO, STYLE, FLAMES}
