package com.selrotra;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * An effect without emitters, standing in for one that did not load: it draws nothing and is
 * always complete.
 */
public class DummyParticleEffect extends ParticleEffect {
}
