/*
 * Runnable that makes CLASSIC_MUSIC_SELECTION the game's current screen through BaseGame.instance,
 * and keeps the ClassicModeAction that created it.
 */
package com.gallenor.game.windows.elements;

import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;

class ClassicMusicScreenAction implements Runnable
{
    final ClassicModeAction parentAction;
    
    ClassicMusicScreenAction( ClassicModeAction action )
    {
        this.parentAction = action;
    }
    
    @Override
	public void run()
    {
        BaseGame.instance.setActualScreen(Screens.CLASSIC_MUSIC_SELECTION);
    }
}
