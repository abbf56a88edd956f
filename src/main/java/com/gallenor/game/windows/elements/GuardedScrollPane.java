/*
 * A ScrollPane that draws only while it is on a stage and has a widget; in every other case it
 * draws nothing.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class GuardedScrollPane extends ScrollPane {
  public GuardedScrollPane(Actor widget, ScrollPaneStyle style) {
    super(widget, style);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    if (getStage() != null && super.getWidget() != null) {
      super.draw(batch, parentAlpha);
    }
  }
}
