package com.gallenor.game.windows.elements;

/**
 * Final step of a star tap: shows the score overlay.
 */
class CloseOfferRunnable implements Runnable {
  final StarClickRunnable owner;

  CloseOfferRunnable(StarClickRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Once shown, the next back press closes the overlay before anything else.
    owner.owner.overlay.show();
  }
}
