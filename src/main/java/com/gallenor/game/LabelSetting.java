/*
 * Immutable set of four floats, read either as u, v, u2, v2 or under the label-layout names that
 * alias them.
 */
package com.gallenor.game;

public class LabelSetting {

    public final float u;

    public final float u2;

    public final float v;

    public final float v2;

    /**
     * The names the label tables are read by: the last two arguments are scales, v an offset.
     */
    public final float scaleX, scaleY, offsetY, bottom, bottomPadding;

    /**
     * Arguments come in the order u, v, u2, v2, unlike the field order.
     */
    public LabelSetting(float u, float v, float u2, float v2) {
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
        scaleX = u2;
        scaleY = v2;
        // The three layout names share v: with u=0, v=4, u2=1.2 and v2=1, offsetY is 4, scaleX is
        // 1.2 and scaleY is 1.
        offsetY = bottom = bottomPadding = v;
    }

}
