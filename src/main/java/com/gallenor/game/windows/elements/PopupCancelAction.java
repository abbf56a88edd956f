/*
 * Runnable that forwards to the dialog's onCancel, which runs the cancel callback.
 */
package com.gallenor.game.windows.elements;

class PopupCancelAction implements Runnable
{
    final PopupDialog popup;
    
    PopupCancelAction(PopupDialog popup)
    {
        this.popup = popup;
    }
    
    @Override
	public void run()
    {
        popup.onCancel();
    }
}
