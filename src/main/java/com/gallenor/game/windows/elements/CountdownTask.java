/*
 * A one-second tick for CoinLifePopup. Each run takes one second off, shows the new count, and
 * runs the popup's cancelAction once coins drop below 10 or the count reaches zero.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.utils.Timer;
import com.gallenor.Config;

class CountdownTask extends Timer.Task {
  final CoinLifePopup owner;

  CountdownTask(CoinLifePopup owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.secondsLeft--;
    owner.countdownLabel.setText(String.valueOf
        (owner.secondsLeft));
    if (Config.getCoins() < 10 || owner.secondsLeft == 0)
      owner.cancelAction.run();
  }
}
