package com.gallenor.game.windows.animations;

import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.enums.enumIntegerSettings;

/**
 *
 * Shows the rate popup when the settings and the activity handler allow it
 *
 */
class RatePopupCheck implements Runnable {

    final ButtonPopAnimation owner;

    RatePopupCheck(ButtonPopAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //Viendo si debo mostrar o no el popRate
        boolean nuncaPuedoMostrarlo = BaseConfig.getBooleanSetting(enumBooleanSettings.ALWAYS_SKIP_RATE_POPUP);

        // Shows the popup only if it is not always skipped, the activity handler agrees, and
        // PLAYEDTIMES is at least CHECK_RATE_POPUP. For example, 5 plays against a threshold of 5
        // shows it.
        if ( !nuncaPuedoMostrarlo && BaseGame.getInstance().getActivityHandler().shouldIShowPopupRate()
                && !(BaseConfig.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES) < BaseConfig.getIntegerSetting(enumIntegerSettings.CHECK_RATE_POPUP))){
            this.owner.host.showRatePopup();
        }
    }
}
