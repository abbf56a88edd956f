/*
 * Runnable reached through a StarClickRunnable; it shows the overlay held by that runnable's
 * owner.
 */
package com.gallenor.game.windows.elements;

/**
 * Final step of a star tap: shows the score overlay.
 */
class ShowScoreOverlayRunnable implements Runnable {
  final StarClickRunnable owner;

  ShowScoreOverlayRunnable(StarClickRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Once shown, the next back press closes the overlay before anything else.
    owner.owner.overlay.show();
  }
}
