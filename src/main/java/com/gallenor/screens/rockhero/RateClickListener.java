/*
 * Handles the main menu's rate button: the Runnable handed to ScaleButtonAction.scaleAndPlaySound
 * with the button sound and menu.btnRate only calls the activity handler's onRateClick, so the
 * rating flow lives there.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class RateClickListener extends ClickListener
  {
    final MainMenu menu;

    RateClickListener(MainMenu m)
    {
      super();
      menu=m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),menu.btnRate,new Runnable()
        {
          @Override
          public void run()
          {
            menu.game.getActivityHandler().onRateClick();
          }
        });
      super.clicked(event, x, y);
    }
  }
