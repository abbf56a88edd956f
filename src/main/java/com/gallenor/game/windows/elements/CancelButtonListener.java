/*
 * Touch-down listener for the popup's cancel button. Unless the dialog has actions running, it
 * passes the button sound, the cancel button and the dialog's acceptRunner to
 * ScaleButtonAction.scaleAndPlaySound.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class CancelButtonListener extends ClickListener
{
    final PopupDialog popup;
    
    CancelButtonListener(PopupDialog popup)
    {
        super();
        this.popup = popup;
    }

    @Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button)
    {
        // Presses that arrive while dialog actions are running are refused, and returning false
        // leaves that touch unclaimed.
        if( popup.hasActions() )
        {
            return (false);
        }
        
        ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                                            popup.cancelButton,
                                            popup.acceptRunner
                                            );

        return true;
    }
}
