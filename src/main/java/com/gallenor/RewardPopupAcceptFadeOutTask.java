/*
 * Runnable that animates the reward popup held by RockHeroAssets out of view. It only queues
 * actions, so the popup changes over the following frames.
 */
package com.gallenor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class RewardPopupAcceptFadeOutTask implements Runnable {
    final RockHeroAssets assets;

    RewardPopupAcceptFadeOutTask(RockHeroAssets assets) {
        this.assets = assets;
    }

    @Override
    public void run() {
        // Fades over 0.4 seconds, then hides the popup so it stops drawing and taking input.
        assets.rewardPopup.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.visible(false)));
    }
}
