package com.gallenor.game.rockhero;

import com.gallenor.Config;

/**
 * Picks the rockhero screen set, its resource packages and English (MyGame tests for this exact
 * class).
 */
public class CustomConfig extends Config {
}
