/*
 * A ScreenHandler whose lifecycle, loading and input methods all do nothing, so it can fill the
 * current-screen slot without a stage or assets.
 */
package com.selrotra.screens;

import com.selrotra.IAssets;
import com.selrotra.enums.Screens;

/**
 * Placeholder screen without a stage, used before the first screen exists and after a screen failed
 * to build. Every call does nothing.
 */
public class DummyScreen extends ScreenHandler {

	public DummyScreen() {
		// Builds nothing, so creating this screen needs no loaded assets.
		super();
	}

	@Override
	public void showSwapIn(Screens nextScreen) {
	}

	@Override
	public void showSwapOut() {
	}

	@Override
	public void showButtons() {
	}

	@Override
	public void Load(IAssets assets, Screens lastScreen, Screens newScreen) {
	}

	/** There is nothing to unload. */
	@Override
	public boolean Unload(IAssets assets, Screens lastScreen, Screens newScreen) {
		// Returns true so a screen change is never held back by this screen.
		return true;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void onScreenEnter() {
	}

	@Override
	public void onScreenExit() {
	}

	@Override
	protected void reinitTextures() {
	}

	@Override
	public void create() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returning false marks the key as unhandled, which in a libGDX InputMultiplexer passes
		// the event on to the next processor.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Like the key handlers, the touch and mouse handlers claim no events.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
}
