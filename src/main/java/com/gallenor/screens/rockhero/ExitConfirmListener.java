/*
 * Runnable for the main menu's exit confirmation. Any actions still running on the popup act as a
 * guard against a second run.
 */
package com.gallenor.screens.rockhero;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.selrotra.BaseGame;

/** The exit popup's "yes": leaves the game (BackScreen from the menu exits). */
class ExitConfirmListener implements Runnable
  {
    final MainMenu menu;

    ExitConfirmListener(MainMenu m)
    {
      menu=m;
    }

    @Override
    public void run()
    {
      if (!menu.popupConfirmExit.hasActions()) {
        menu.popupConfirmExit.addAction(sequence(fadeOut(0.4f), scaleTo(0.1f, 0.1f)));
        // The popup is removed from the stage right after BackScreen, within the same call.
        BaseGame.instance.BackScreen();
        menu.popupConfirmExit.remove();
      }
    }
  }
