package com.selrotra.game.pools;

import com.badlogic.gdx.utils.Pool;

/**
 * The game's object pools; each subclass builds one kind of object.
 */
public abstract class BasePool extends Pool<Object> {
}
