/*
 * Logs under the tag "MyGame" and calls afterAdsShown on the active screen handler, which must
 * implement AdShownListener or the cast throws a ClassCastException.
 */
package com.gallenor.ads;

import com.badlogic.gdx.Gdx;
import com.gallenor.game.AdShownListener;
import com.selrotra.BaseGame;
import com.selrotra.screens.ScreenHandler;

public class AfterAdsShownTask implements Runnable {

    private BaseGame game;

    public AfterAdsShownTask(BaseGame game) {

        this.game = game;
    }

    @Override

    public void run() {

        ScreenHandler handler = game.getActualScreenHandler();
        Gdx.app.log("MyGame", "AfterAdsShown");
        ((AdShownListener) handler).afterAdsShown();

    }

}
