/*
 * A Runnable that sends the given game to the MENU screen each time it runs.
 */
package com.gallenor.ads;

import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;

public class GoToMenuTask implements Runnable {
    private BaseGame game;

    public GoToMenuTask(BaseGame game) {
        this.game = game;
    }

    @Override

    public void run() {
        game.goToScreen(Screens.MENU);
    }

}
