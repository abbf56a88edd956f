/*
 * Joins the Testing driver to a headless MyGame built with the desktop handler. It checks that a
 * scheduled screen change, a field read and the BACK command act on that game. runUntil renders
 * one backend frame and sleeps 10 ms per pass, for at most 500 passes, so the driver's 0.05 s
 * delays have real time to pass.
 */
package com.selrotra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.gallenor.HeadlessGdx;
import com.gallenor.MyGame;
import com.gallenor.desktop.DesktopActivityHandler;
import com.gallenor.game.rockhero.CustomConfig;
import com.selrotra.enums.Screens;
import com.soltarix.guitarbts.DummySongListProvider;

public class TestingTest {

	/** The driver joined to the running game changes its screen on schedule, reads the screen's fields and goes back by command. */
	@Test
	public void drivesScreenChangesOfTheGame() throws Exception {
		HeadlessGdx.init();
		MyGame game = new MyGame("testing-test", new DesktopActivityHandler(), "en", 480, 800, 0, CustomConfig.class);
		game.setSongListProvider(new DummySongListProvider("songs", 1, ""));
		game.create();
		runUntil(game, Screens.MENU);

		Testing testing = new Testing();
		// The change is scheduled 0.05 s ahead and shows up only while frames keep running.
		testing.changeScreen(Screens.SETTINGS, 0.05f);
		runUntil(game, Screens.SETTINGS);
		// the settings screen's sound checkbox, declared by the class the registered screen extends
		assertEquals(BaseConfig.isSoundEnabled(), ((ImageButton) testing.readField("checkSound")).isChecked());
		testing.command(Testing.TestingCommand.BACK, 0.05f);
		runUntil(game, Screens.MENU);
		// Disposing the game and dropping the preferences leaves nothing for the next test.
		game.dispose();
		BaseConfig.preferences = null;
	}

	private static void runUntil(MyGame game, Screens screen) throws InterruptedException {
		for (int i = 0; i < 500 && game.getActualScreen() != screen; i++) {
			HeadlessGdx.frames(game, 1);
			Thread.sleep(10);
		}
		assertEquals(screen, game.getActualScreen());
	}
}
