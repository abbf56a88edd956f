/*
 * Handles clicks on MainMenu's score button by passing the button sound, the button and a
 * ScoreClickCallback built on this listener to ScaleButtonAction.scaleAndPlaySound, then letting
 * ClickListener finish the click.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class ScoreClickListener extends ClickListener
  {
    final MainMenu menu;

    ScoreClickListener(MainMenu m)
    {
      super();
      menu=m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
      ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),menu.btnScore,new ScoreClickCallback(this));
      super.clicked(event, x, y);
    }
  }
