/*
 * ScaleFunction that returns 0 for position, scale and size at every time.
 */
package com.selrotra.game;

final class NullScaleFunction implements ScaleFunction{
    public float getX(float time) { return 0; }
    public float getScaleY(float time) { return 0; }
    public float getScaleX(float time) { return 0; }
    public float getWidth(float time) { return 0; }
    public float getHeight(float time) { return 0; }
}
