/*
 * Runnable that does nothing; PopupDialog shares one instance as its default callback.
 */
package com.gallenor.game.windows.elements;

final class EmptyDialogAction implements Runnable
{
    @Override
	public void run()
    {
    
    }
}
