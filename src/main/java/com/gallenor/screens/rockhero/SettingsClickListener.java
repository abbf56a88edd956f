/*
 * Handles the main menu's settings button: the Runnable passed to
 * ScaleButtonAction.scaleAndPlaySound with the button sound and menu.btnSettings switches straight
 * to the SETTINGS screen and, unlike the play button's tutorial path, sets no game mode.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.enums.Screens;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class SettingsClickListener extends ClickListener
  {
    final MainMenu menu;

    SettingsClickListener(MainMenu m)
    {
      super();
      menu=m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),menu.btnSettings,new Runnable()
        {
          @Override
          public void run()
          {
            menu.game.setActualScreen(Screens.SETTINGS);
          }
        });
      super.clicked(event, x, y);
    }
  }
