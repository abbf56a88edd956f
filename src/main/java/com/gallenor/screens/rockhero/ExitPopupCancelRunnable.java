/*
 * Runnable for declining the main menu's exit popup. It does nothing while the popup still has
 * actions, so repeated taps start only one fade.
 */
package com.gallenor.screens.rockhero;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** The exit popup's "no": fades the popup out, then PopupHideRunnable closes it. */
class ExitPopupCancelRunnable implements Runnable
  {
    final MainMenu menu;

    ExitPopupCancelRunnable(MainMenu m)
    {
      menu=m;
    }

    @Override
    public void run()
    {
      if (!menu.popupConfirmExit.hasActions()) {
        // PopupHideRunnable receives this runnable and runs once the 0.15 second fade ends.
        menu.popupConfirmExit.addAction(sequence(fadeOut(0.15f), Actions.run(new PopupHideRunnable(this))));
      }
    }
  }
