/*
 * Four song style choices, declared as TECHNO, ROCK, METAL and CHRISTMAS.
 */
package com.gallenor.enums;

public enum SONGSTYLE {TECHNO, ROCK,METAL, CHRISTMAS}
