/*
 * Runs after a rewarded ad was skipped and picks a reaction based on the current screen. On
 * screens outside the listed set, it resumes play and shows the reward popup with a skipped-ad
 * message. On GAME or TUTORIAL, it hands control to the screen handler. On the other listed
 * screens, it does nothing.
 */
package com.gallenor.ads;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.AdShownListener;
import com.gallenor.game.windows.elements.PopupDialog;
import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;
import com.selrotra.lang.LanguageManager;
import com.selrotra.screens.ScreenHandler;

public class AdSkippedRewardTask implements Runnable {
    private BaseGame game;

    public AdSkippedRewardTask(BaseGame game) {
        this.game = game;
    }

    @Override

    public void run() {
        Screens currentScreen = game.getActualScreen();
        ScreenHandler gameHandler = game.getActualScreenHandler();
        if (currentScreen != Screens.GAME && currentScreen != Screens.GAMEOVER && currentScreen != Screens.LEVELCOMPLETED && currentScreen != Screens.TUTORIAL && currentScreen != Screens.LOADING && currentScreen != Screens.FIRST_LOAD && currentScreen != Screens.MENU) {

            RockHeroAssets assets = RockHeroAssets.getInstance();
            assets.resumeFromUnityAd();
            PopupDialog rewardPopup = RockHeroAssets.getInstance().getRewardPopup();
            // The popup is attached to the current handler's stage each time, so it appears on
            // whichever screen is active.
            gameHandler.stage.addActor(rewardPopup);
            rewardPopup.addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.4f)));
            String adSkippedMsg = LanguageManager.getInstance().getString("coinAdSkipped");
            rewardPopup.setMessage(adSkippedMsg);
        }
      else
        if (currentScreen == Screens.GAME || currentScreen == Screens.TUTORIAL){
            ((AdShownListener) gameHandler).afterAdsShown();
        }

    }

}
