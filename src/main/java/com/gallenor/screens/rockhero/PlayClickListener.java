/*
 * Handles the main menu's play button: the Runnable passed to ScaleButtonAction.scaleAndPlaySound
 * with menu.btnPlay uses the stored PLAYEDTIMES count to choose between the tutorial and the
 * game's next screen.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.gallenor.Config;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumIntegerSettings;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class PlayClickListener extends ClickListener
  {
    final MainMenu menu;

    PlayClickListener(MainMenu m)
    {
      super();
      menu=m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),menu.btnPlay,new Runnable()
        {
          @Override
          public void run()
          {
            // On the first play the tutorial is shown instead of the next screen.
            if (Config.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES) == 0) {
              // The menu music is stopped before the mode and screen change, while the NextScreen
              // path leaves it alone. PLAYEDTIMES is only read here and never changed, so every
              // click while it is zero takes this path.
              menu.game.getAssets().stopMusic(menu.music);
              menu.game.setActualMode(GameModes.TUTORIAL);
              menu.game.setActualScreen(Screens.TUTORIAL);
            } else {
              menu.game.NextScreen();
            }
          }
        });
      super.clicked(event, x, y);
    }
  }
