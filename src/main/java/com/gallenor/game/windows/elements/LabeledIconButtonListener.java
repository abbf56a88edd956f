/*
 * Touch listener that runs its button's clickAction on touch down, guarded by the static
 * LabeledIconButton.focusedButton.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

    class LabeledIconButtonListener extends ClickListener
    {
    final LabeledIconButton owner;
        
    LabeledIconButtonListener(LabeledIconButton b)
    {
        super();
        owner = b;
    }

    @Override
	public boolean touchDown(InputEvent event,
                             float x, float y,
                             int pointer,
                             int button)
    {
        // A non-null focusedButton means some button's action is still running, so this press is
        // refused and left unclaimed.
        if( LabeledIconButton.focusedButton != null )
        {
            return false;
        }
        
        // Set before the action and cleared after it, so a press raised from inside the action is
        // refused.
        LabeledIconButton.focusedButton = owner;
        
        owner.clickAction.run();
        
        LabeledIconButton.focusedButton = null;
        
        return true;
    }
}
