/*
 * Touch-down listener for the accept button of the single-button popup. Unless the dialog has
 * actions running, it passes the button sound, the accept button and the dialog's cancelCallback
 * itself to ScaleButtonAction.scaleAndPlaySound.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class SingleAcceptButtonListener extends ClickListener
{
    final PopupDialog popup;
    
    SingleAcceptButtonListener(PopupDialog popup)
    {
        super();
        this.popup = popup;
    }

    @Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button)
    {
        // Presses are refused while dialog actions run. cancelCallback is read at each press, so a
        // later setCancelCallback still applies.
        if( popup.hasActions() )
        {
            return (false);
        }
        
        // Кнопка без кэнсела. Хотя на кнопку навесим действие кэнсела
        ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                                            popup.acceptButton,
                                            popup.cancelCallback
                                            );
        
        return true;
    }
}
