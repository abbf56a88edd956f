/*
 * Loads each screen set's shared package and screen plans through the same calls the game makes at
 * start, then follows a fixed route of screens, running the screen handler's common unload and
 * load at every step. After each step it checks that Resources now holds the plan registered for
 * the target screen, and that every package in that plan resolved every entry. Each walk builds
 * its own game, and at the end it disposes that game and nulls BaseConfig.preferences before the
 * second set runs.
 */
package com.gallenor.assets.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.ObjectMap;
import com.gallenor.Config;
import com.gallenor.HeadlessGdx;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.AbstractScreenDefinitions;
import com.gallenor.assets.packages2.SharedResourcePackage;
import com.gallenor.game.rockhero.CustomConfig;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseConfig;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.Screens;
import com.selrotra.integration.DummyActivityHandler;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.ResourcePackagePlan;
import com.selrotra.resources.Resources;

/**
 * Walks both screen sets through their resource plans the way the screens' own load and unload
 * steps do, and checks that every package finds each asset and atlas region it asks for.
 */
public class ResourcePlansTest {
	/**
	 * GAME comes twice, reached once from the classic list and once from GAMEOVER, so entering a
	 * screen again after another one lies between is also covered.
	 */
	private static final Screens[] WALK = { Screens.SETTINGS, Screens.MENU, Screens.MODE_SELECTION,
			Screens.CLASSIC_MUSIC_SELECTION, Screens.GAME, Screens.GAMEOVER, Screens.GAME, Screens.LEVELCOMPLETED,
			Screens.LOCAL_MUSIC_SELECTION, Screens.MENU };

	@Test
	public void everyPlanOfBothSetsFindsItsAssets() {
		HeadlessGdx.init();
		walk(CustomConfig.class, new com.gallenor.screens.rockhero.ScreenDefinitions(), new SharedPackage());
		// Runs after the first walk has disposed its game and dropped its preferences.
		walk(Config.class, new com.gallenor.screens.rockhero2.ScreenDefinitions(), new SharedResourcePackage());
	}

	private void walk(Class<? extends Config> config, AbstractScreenDefinitions definitions, ResourcePackage shared) {
		MyGame game = new MyGame("resource-plans-test", new DummyActivityHandler(), "en", 480, 800, 0, config);
		Config.LoadConfig("resource-plans-test");
		LanguageManager.getInstance().changeLaguage("en");
		RockHeroAssets assets = RockHeroAssets.getInstance();
		AssetManager manager = assets.getManager();
		Resources resources = Resources.getInstance();
		ObjectMap<Screens, ResourcePackagePlan> plans = definitions.getScreenPlans();
		// The first load as MyGame.create and the loading screen run it.
		resources.setManager(manager);
		// The shared package is loaded before the plans are configured; it is set and checked only
		// after finishLoading, before any screen step.
		resources.loadPackage(shared);
		resources.configure(plans);
		assets.setGame(game);
		assets.load();
		RockHeroScreenHandler.commonLoad(assets, Screens.FIRST_LOAD, Screens.LOADING);
		// Blocks until every queued asset is loaded, so the set calls after it can take them from
		// the manager.
		manager.finishLoading();
		assets.firstLoad();
		assets.setFontsAndSounds();
		assets.setResourcesMainMenu();
		shared.set();
		assertFound(shared);
		// MENU counts as the starting screen, and its plan is set before the route begins.
		game.setActualMode(GameModes.TUTORIAL);
		Screens from = Screens.MENU;
		resources.getCurrentPlan().set();
		for (Screens to : WALK) {
			// Unload comes before load, as in a screen change; finishLoading then waits for
			// whatever the load queued before the plan is set and checked.
			RockHeroScreenHandler.commonUnload(assets, from, to);
			RockHeroScreenHandler.commonLoad(assets, from, to);
			manager.finishLoading();
			assertEquals(plans.get(to), resources.getCurrentPlan());
			resources.getCurrentPlan().set();
			for (ResourcePackage p : resources.getCurrentPlan().getPackages())
				assertFound(p);
			from = to;
		}
		game.dispose();
		BaseConfig.preferences = null;
	}

	/** Every value is there, and so is the first element of every array. */
	private static void assertFound(ResourcePackage p) {
		// A null value fails with the package name and key in the message. For an array only index
		// 0 is looked at, so an empty array stops the test with ArrayIndexOutOfBoundsException
		// instead.
		for (ObjectMap.Entry<String, Object> e : p.resources) {
			assertNotNull(p.getName() + " " + e.key, e.value);
			if (e.value instanceof Object[])
				assertNotNull(p.getName() + " " + e.key + "[0]", ((Object[]) e.value)[0]);
		}
	}
}
