package com.selrotra.rate;

/**
 * Does nothing when run; fits any place where a Runnable must be supplied.
 */
final class EmptyRunnable implements Runnable {
	@Override
	public void run() {
		//EmptyRunnable does nothing
	}
}
