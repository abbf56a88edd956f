/*
 * Runnable that does nothing, used as a button's default click action; it stores its owner.
 */
package com.gallenor.game.windows.elements;

class EmptyButtonAction implements Runnable
{
    final LabeledIconButton owner;
    
    EmptyButtonAction(LabeledIconButton b)
    {
        owner = b;
    }
    
    @Override
	public void run()
    {
        return;
    }
}
