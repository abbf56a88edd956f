/*
 * Handles the main menu's share button: the Runnable handed to ScaleButtonAction.scaleAndPlaySound
 * with menu.btnShare publishes the game's share link through the social adapter when online, and
 * otherwise shows the localized connection-error toast.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.lang.LanguageManager;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class ShareClickListener extends ClickListener
  {
    final MainMenu menu;

    ShareClickListener(MainMenu m)
    {
      super();
      menu=m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),menu.btnShare,new Runnable()
        {
          @Override
          public void run()
          {
            if (menu.game.getActivityHandler().isConnectedToInternet()) {
              String url = menu.game.getActivityHandler().getShareGameLink();
              // The share link is fetched once per click and passed as both link arguments of
              // publishFeed.
              menu.game.getFacebookAdapter().publishFeed("", url, url);
            } else {
              menu.game.getActivityHandler().showToast(LanguageManager.getInstance().getString("connectionError"));
            }
          }
        });
      super.clicked(event, x, y);
    }
  }
