/*
 * Credits Config.COIN_OFFER_VALUE coins after a rewarded ad and chooses the follow-up by current
 * screen. Outside the excluded screens, it resumes the game and music and fades in the reward
 * popup. On GAME, TUTORIAL or either music selection screen, it adds the coins and calls the
 * handler's afterAdsShown. On GAMEOVER, LEVELCOMPLETED, LOADING, FIRST_LOAD or MENU, neither
 * branch runs and no coins are added.
 */
package com.gallenor.ads;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.audio.MusicManager;
import com.gallenor.Config;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.AdShownListener;
import com.gallenor.game.windows.elements.PopupDialog;
import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;
import com.selrotra.lang.LanguageManager;
import com.selrotra.screens.ScreenHandler;

public class CoinRewardTask implements Runnable {
    private BaseGame game;

    public CoinRewardTask(BaseGame game) {
        this.game = game;
    }

    @Override

    public void run() {
        Screens currentScreen = game.getActualScreen();
        final ScreenHandler gameHandler = game.getActualScreenHandler();

        if (currentScreen != Screens.GAME && currentScreen != Screens.TUTORIAL && currentScreen != Screens.GAMEOVER && currentScreen != Screens.LEVELCOMPLETED &&
                currentScreen != Screens.LOADING && currentScreen != Screens.FIRST_LOAD && currentScreen != Screens.MENU && currentScreen != Screens.CLASSIC_MUSIC_SELECTION &&
                currentScreen != Screens.LOCAL_MUSIC_SELECTION) {
            Config.setCurrentCoins(Config.getCoins() + Config.COIN_OFFER_VALUE);

            RockHeroAssets.getInstance().resumeFromUnityAd();
            PopupDialog rewardPopup = RockHeroAssets.getInstance().getRewardPopup();
            // Alpha starts at 0 so that the fadeIn below animates from transparent over 0.4
            // seconds instead of starting fully shown.
            rewardPopup.getColor().a = 0f;
            // The offer value fills the format specifier in the coinRewardMsg string, so the
            // message shows the same amount that was just credited.
            rewardPopup.setMessage(String.format(LanguageManager.getInstance().getString("coinRewardMsg"), Config.COIN_OFFER_VALUE));
            rewardPopup.addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.4f)));
            gameHandler.stage.addActor(rewardPopup);
            MusicManager.getInstance().resumeMusic();
        } else if (currentScreen == Screens.GAME || currentScreen == Screens.TUTORIAL || currentScreen == Screens.CLASSIC_MUSIC_SELECTION || currentScreen == Screens.LOCAL_MUSIC_SELECTION) {
            Config.setCurrentCoins(Config.getCoins() + Config.COIN_OFFER_VALUE);
            ((AdShownListener) gameHandler).afterAdsShown();
        }

    }

}
