/*
 * Maps a config to the label settings singleton of its screen set.
 */
package com.gallenor.game.styles;

import com.gallenor.Config;
import com.gallenor.game.LabelSettings;
import com.gallenor.game.rockhero.CustomConfig;
import com.gallenor.game.rockhero.RockHeroLabelSettings;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;

/**
 * Gives the label settings of the screen set the config picks, as MyGame picks the screens.
 */
public class StyleFactory {
	public static LabelSettings create(Config config) {
		// Because the test is on the exact class, a subclass of CustomConfig gets the rockhero2
		// settings, as plain Config does.
		return config.getClass() == CustomConfig.class ? RockHeroLabelSettings.getInstance() : RockHero2LabelSettings.getInstance();
	}
}
