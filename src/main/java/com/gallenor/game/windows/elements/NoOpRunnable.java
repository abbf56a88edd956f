package com.gallenor.game.windows.elements;

/**
 * Callback default that does nothing, used until a real action is assigned.
 */
final class NoOpRunnable implements Runnable {
  @Override
  public void run() {
    // Do nothing - default for callbacks.
  }
}
