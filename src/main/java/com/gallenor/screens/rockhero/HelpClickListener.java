/*
 * Handles a click on the main menu's help button: it passes the button sound, menu.btnHelp and a
 * Runnable to ScaleButtonAction.scaleAndPlaySound, and that Runnable stops the menu music and
 * switches the game to the tutorial mode and screen.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.Screens;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class HelpClickListener extends ClickListener
  {
    final MainMenu menu;

    HelpClickListener(MainMenu m)
    {
      super();
      menu=m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      // The switch is not done inline; it lives in the Runnable handed to scaleAndPlaySound.
      ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),menu.btnHelp,new Runnable()
        {
          @Override
          public void run()
          {
            menu.game.getAssets().stopMusic(menu.music);
            menu.game.setActualMode(GameModes.TUTORIAL);
            menu.game.setActualScreen(Screens.TUTORIAL);
          }
        });
      // Keeps ClickListener's own click handling after the action is queued.
      super.clicked(event, x, y);
    }
  }
