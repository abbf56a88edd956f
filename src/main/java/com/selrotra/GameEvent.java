/*
 * An immutable event carrying one int type; the constructor accepts any int, not only the two
 * constants.
 */
package com.selrotra;

/**
 * What the game tells its observers: SCREEN_ENTERED when a screen has been entered, DISPOSING
 * when the game is being disposed.
 */
public class GameEvent {
	public static final int SCREEN_ENTERED = 0;
	public static final int DISPOSING = 1;

	public final int type;

	public GameEvent(int type) {
		this.type = type;
	}
}
