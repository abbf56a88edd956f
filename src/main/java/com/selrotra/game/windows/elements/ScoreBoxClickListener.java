/*
 * On a click, plays the default button sound through the parent listener, then opens the owning
 * ScoreBox's popup.
 */
package com.selrotra.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ScoreBoxClickListener extends CommonButtonListener{
    final ScoreBox owner;
    ScoreBoxClickListener(ScoreBox owner){
        this.owner=owner;
    }
    @Override
    public void clicked (InputEvent event, float x, float y) {
        super.clicked(event,x,y);
        owner.showPopup();
    }
}
