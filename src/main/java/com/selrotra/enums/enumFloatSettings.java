/*
 * Holds the single key declared for a float-valued setting.
 */
package com.selrotra.enums;

public enum enumFloatSettings {
    CAREER_COMPLETATION
}
