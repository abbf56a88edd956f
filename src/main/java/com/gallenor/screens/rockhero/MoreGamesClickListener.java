/*
 * Handles the main menu's more-games button: the Runnable passed to
 * ScaleButtonAction.scaleAndPlaySound with the button sound and menu.btnMoreGames leaves the whole
 * action to the activity handler's onMoreGamesClick.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class MoreGamesClickListener extends ClickListener
  {
    final MainMenu menu;

    MoreGamesClickListener(MainMenu m)
    {
      super();
      menu=m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),menu.btnMoreGames,new Runnable()
        {
          @Override
          public void run()
          {
            menu.game.getActivityHandler().onMoreGamesClick();
          }
        });
      super.clicked(event, x, y);
    }
  }
