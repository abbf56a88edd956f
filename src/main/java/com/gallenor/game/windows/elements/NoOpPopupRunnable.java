package com.gallenor.game.windows.elements;

/**
 * Callback default that does nothing, used until accept/cancel actions are set.
 */
final class NoOpPopupRunnable implements Runnable {
  @Override
  public void run() {
    // Do nothing - default for callbacks.
  }
}
