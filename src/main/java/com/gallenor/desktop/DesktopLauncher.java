/*
 * Entry point for the desktop build. It reads the optional mode argument and builds MyGame with
 * the desktop handler and a dummy song list provider. It then opens an LWJGL3 window at the
 * handler's resolution.
 */
package com.gallenor.desktop;

import java.util.Locale;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.gallenor.Config;
import com.gallenor.MyGame;
import com.gallenor.game.rockhero.CustomConfig;
import com.soltarix.guitarbts.DummySongListProvider;

/**
 * Desktop start: builds the game as the Android activity does. The argument "custom" picks the
 * rockhero screen set (CustomConfig, in English); without it the rockhero2 set in the machine's language.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		boolean custom = args.length > 0 && args[0].equals("custom");
		DesktopActivityHandler handler = new DesktopActivityHandler();
		// The same width and height size both the game and the window, so the game's layout
		// matches the window at start.
		int[] resolution = handler.getResolution();
		MyGame game = new MyGame("guitarbts", handler, custom ? "en" : Locale.getDefault().getLanguage(),
				resolution[0], resolution[1], 5, custom ? CustomConfig.class : Config.class);
		game.setSongListProvider(new DummySongListProvider("songs", 1, ""));
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Guitar");
		config.setWindowedMode(resolution[0], resolution[1]);
		// The Lwjgl3Application constructor runs the game loop and returns only once the window
		// closes.
		new Lwjgl3Application(game, config);
	}
}
