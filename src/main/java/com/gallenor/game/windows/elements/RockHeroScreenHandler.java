package com.gallenor.game.windows.elements;

import static com.selrotra.enums.Screens.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.IAssets;
import com.selrotra.enums.Screens;
import com.selrotra.resources.Resources;
import com.selrotra.screens.ScreenHandler;

public class RockHeroScreenHandler extends ScreenHandler {

	private static final String TAG = "RockHeroScreenHandler";
	private final boolean isTransition;

	public RockHeroScreenHandler(String screenName, boolean withTransitions) {
		super(screenName);
		// When true, onScreenEnter clears actions left on the stage root by the previous
		// transition.
		isTransition = withTransitions;
	}

	@Override
	public void Load(IAssets assets, Screens from, Screens to) {
		commonLoad(assets, from, to);
	}

	/**
	 * Loads assets properly depending on previous and current screens.
	 * 
	 * @param assets
	 *            Instance of currently running {@link IAssets} used to
	 *            load/unload assets.
	 * @param from
	 *            Previous screen.
	 * @param to
	 *            Screen to be shown.
	 */
	public static void commonLoad(IAssets assets, Screens from, Screens to) {
		Resources resources = Resources.getInstance();
		// Leaving FIRST_LOAD always swaps to the MENU plan, whatever the target is.
		if (from == FIRST_LOAD) {
			resources.swapPlan(FIRST_LOAD, MENU);
		} else {
			resources.swapPlan(from, to);
		}

		// Menu assets load on first start and when leaving GAME, TUTORIAL, GAMEOVER or
		// LEVELCOMPLETED for a non-game screen.
		if (from == FIRST_LOAD) {
			assets.LoadMenu();
		} else if ((from == GAME || from == TUTORIAL || from == GAMEOVER || from == LEVELCOMPLETED)
				&& !(to == GAME || to == GAMEOVER || to == LEVELCOMPLETED)) {
			assets.LoadMenu();
		} else if (from != GAME && from != GAMEOVER) {
			if (to == GAME || (from == MENU && to == TUTORIAL)) {
				assets.LoadGame();
			}
		}
	}

	@Override
	public boolean Unload(IAssets assets, Screens from, Screens to) {
		return commonUnload(assets, from, to);
	}

	/**
	 * Unloads assets properly depending on previous and current screens.
	 * 
	 * @param assets
	 *            Instance of currently running {@link IAssets} used to
	 *            load/unload assets.
	 * @param from
	 *            Previous screen.
	 * @param to
	 *            Screen to be shown.
	 */
	public static boolean commonUnload(IAssets assets, Screens from, Screens to) {
		boolean unloaded = false;

		// Leaving a game screen for a menu-side screen or LEVELCOMPLETED frees game assets.
		// Entering GAME or TUTORIAL from anywhere else frees menu assets.
		if (from == GAME || from == TUTORIAL || from == GAMEOVER) {
			if (to == MENU || to == MODE_SELECTION || to == CLASSIC_MUSIC_SELECTION || to == LOCAL_MUSIC_SELECTION || to == LEVELCOMPLETED) {
				assets.UnloadGame();
				unloaded = true;
			}
		} else if (from != GAME && from != GAMEOVER && from != TUTORIAL) {
			if (to == GAME || to == TUTORIAL) {
				assets.UnloadMenu();
				unloaded = true;
			}
		}

		// Leaving LEVELCOMPLETED always reports true, even though nothing is unloaded here.
		if (from == LEVELCOMPLETED) {
			unloaded = true;
		}

		return unloaded;
	}

	@Override
	public void create() {
	}

	@Override
	public void dispose() {
		stage.clear();
		nextScreen = null;
		System.out.println("Disposing ScreenHandler: " + getScreenName());
	}

	@Override
	public void resize(int width, int height) {
		Gdx.app.log(TAG, "Resize called with w:" + width + " h:" + height);
		// The true argument recentres the camera on the new size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean handled = false;
		if (Input.Keys.ESCAPE == keycode || Input.Keys.BACK == keycode) {
			// Escape and back are consumed on press. The exit itself runs in keyUp, so it fires
			// once per release.
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean keyTyped(char character) {
		// Typed characters go to the stage's focused text field (the rate popup's feedback field).
		return stage.keyTyped(character);
	}

	@Override
	public boolean keyUp(int keycode) {
		boolean handled = false;
		// With USE_OLD_BACK_KEY set, the key is reported as unhandled here.
		if (!BaseConfig.USE_OLD_BACK_KEY && (Input.Keys.ESCAPE == keycode || Input.Keys.BACK == keycode)) {
			onScreenExit();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return stage.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return stage.touchDragged(x, y, pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return stage.touchUp(x, y, pointer, button);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	protected void reinitTextures() {

	}

	@Override
	public void showSwapIn(Screens nextScreen) {
		this.nextScreen = nextScreen;
	}

	@Override
	public void showSwapOut() {
		// Sub-classes should override this if needed
	}

	@Override
	public void onScreenEnter() {
		Gdx.app.log(TAG, "onScreenEnter() called.");
		if (this.isTransition) {
			Group root = stage.getRoot();
			if (root.hasActions()) {
				root.clearActions();
			}
		}
	}

	@Override
	public void onScreenExit() {
		BaseGame.instance.BackScreen();
	}

	@Override
	public void reset() {
		// The first reset after creation skips reinitTextures. Later resets rebuild textures
		// before re-entering.
		if (this.recentlyCreated) {
			this.recentlyCreated = false;
		} else {
			reinitTextures();
		}
		this.onScreenEnter();
	}

	@Override
	public void showButtons() {
		// Screens subclasses should override this method if buttons will appear
		// after any delay.
	}

	public void popupOkPressed() {
	}
}
