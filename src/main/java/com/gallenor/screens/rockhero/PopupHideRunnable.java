/*
 * Returns MainMenu's exit dialog to its hidden state: dimming layer off, dialog off the stage,
 * full alpha and scale 0.1, below the 0.8 that counts as open.
 */
package com.gallenor.screens.rockhero;

class PopupHideRunnable implements Runnable
  {
    final ExitPopupCancelRunnable parent;

    PopupHideRunnable(ExitPopupCancelRunnable p)
    {
      parent=p;
    }

    @Override
    public void run()
    {
      parent.menu.transparency.setVisible(false);
      parent.menu.popupConfirmExit.remove();
      parent.menu.popupConfirmExit.getColor().a=1;
      parent.menu.popupConfirmExit.setScale(0.1f, 0.1f);
    }
  }
