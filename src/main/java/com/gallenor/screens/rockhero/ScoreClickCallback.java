/*
 * Shows the menu's score box, reaching the menu through the listener's menu field.
 */
package com.gallenor.screens.rockhero;

class ScoreClickCallback implements Runnable
  {
    final ScoreClickListener listener;

    ScoreClickCallback(ScoreClickListener l)
    {
      listener=l;
    }

    @Override
    public void run()
    {
      listener.menu.scoreBox.show();
    }
  }
