/*
 * Click action for the first mode-selection button: it passes the button sound, menu.buttons[0]
 * and a new ClassicMusicScreenAction to ScaleButtonAction.scaleAndPlaySound.
 */
package com.gallenor.game.windows.elements;

import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class ClassicModeAction implements Runnable
{
    final ModeSelectionMenu menu;
    
    ClassicModeAction( ModeSelectionMenu menu )
    {
        this.menu = menu;
    }
    
    @Override
	public void run()
    {
        // A new follow-up runnable is built on each click and is given this action.
        ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                                            menu.buttons[0],
                                            new ClassicMusicScreenAction(this)
                                            );
    }
}
