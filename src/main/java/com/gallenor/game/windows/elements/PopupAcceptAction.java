/*
 * Runnable that forwards to the dialog's onAccept, which runs the accept callback.
 */
package com.gallenor.game.windows.elements;

class PopupAcceptAction implements Runnable
{
    final PopupDialog popup;
    
    PopupAcceptAction(PopupDialog popup)
    {
        this.popup = popup;
    }
    
    @Override
	public void run()
    {
        popup.onAccept();
    }
}
