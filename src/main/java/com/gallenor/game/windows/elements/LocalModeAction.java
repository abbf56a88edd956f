/*
 * Click action for the second mode-selection button: it passes the button sound, menu.buttons[1]
 * and a new OpenLocalMusicRunnable to ScaleButtonAction.scaleAndPlaySound.
 */
package com.gallenor.game.windows.elements;

import com.gallenor.RockHeroAssets;
import com.selrotra.game.windows.elements.ScaleButtonAction;

class LocalModeAction implements Runnable
{
    final ModeSelectionMenu menu;
    
    LocalModeAction( ModeSelectionMenu menu )
    {
        this.menu = menu;
    }
    
    @Override
	public void run()
    {
        // A new follow-up runnable is built on each click and is given this action.
        ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(),
                                            menu.buttons[1],
                                            new OpenLocalMusicRunnable(this)
                                            );
    }
}
