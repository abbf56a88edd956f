/*
 * A Runnable that makes the given assets load the rest of the game when run.
 */
package com.gallenor;

class LoadRestOfGameTask implements Runnable{
    final RockHeroAssets assets;

    LoadRestOfGameTask(RockHeroAssets assets) {
        this.assets = assets;
    }

    @Override
    public void run() {
        assets.loadTheRestOfTheGame();
    }
}
