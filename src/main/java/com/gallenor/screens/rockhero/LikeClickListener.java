/*
 * Handles the main menu's like button: the click hands a Runnable to
 * ScaleButtonAction.scaleAndPlaySound together with the button sound and menu.btnLike, and that
 * Runnable carries the whole action.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.lang.LanguageManager;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class LikeClickListener extends ClickListener
  {
    final MainMenu menu;

    LikeClickListener(MainMenu m)
    {
      super();
      menu=m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),menu.btnLike,new Runnable()
        {
          @Override
          public void run()
          {
            // The connection is checked each time the action runs, so when offline the localized
            // "connectionError" toast is shown and the social adapter is never called.
            if (menu.game.getActivityHandler().isConnectedToInternet()) {
              menu.game.getFacebookAdapter().likePressed(menu.game.getActivityHandler().getLikeLink());
            } else {
              menu.game.getActivityHandler().showToast(LanguageManager.getInstance().getString("connectionError"));
            }
          }
        });
      super.clicked(event, x, y);
    }
  }
