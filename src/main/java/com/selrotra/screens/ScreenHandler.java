/*
 * Base for every screen: an ApplicationListener and InputProcessor that, when constructed with a
 * name, share the single Stage held by BaseAssets. Drawing and updating are split, so render only
 * draws the stage and act must be called separately to advance it. Subclasses supply loading,
 * unloading, transitions and reset. The newer scroll and touch-cancel callbacks are passed on to
 * the old int scroll form and to the stage.
 */
package com.selrotra.screens;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.BaseAssets;
import com.selrotra.IAssets;
import com.selrotra.enums.Screens;
import com.selrotra.scene2d.AbstractPopup;

public abstract class ScreenHandler implements ApplicationListener, InputProcessor,Disposable {

	public Stage stage;

	protected float delta;

	protected boolean recentlyCreated = true;

	protected Screens nextScreen;

	private String name;

	public String getScreenName() {
		return name;
	}

	/**
	 * Leaves stage and name null, so render, act and touchCancelled do nothing until a subclass
	 * sets the stage.
	 */
	public ScreenHandler() {

	}

	public Stage getStage() {
		return stage;
	}

	public ScreenHandler(String name) {
		// Every screen built this way gets the same stage instance.
		this.stage = BaseAssets.getInstance().getStage();
		this.name = name;
	}

	@Override
	public void render() {
		if (stage != null) stage.draw();
	}

	public void act(float deltaTime) {
		if (stage != null) stage.act(deltaTime);
	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	public abstract void showSwapIn(Screens nextScreen);

	public abstract void showSwapOut();

	public abstract void showButtons();

	public abstract void Load(IAssets assets, Screens lastScreen, Screens newScreen);

	public abstract boolean Unload(IAssets asstes, Screens lastScreen, Screens newScreen);

	@Override
	public abstract void dispose();

	public abstract void reset();

	public abstract void onScreenEnter();

	public abstract void onScreenExit();

	protected abstract void reinitTextures();

	public boolean flipped = false;

	/**
	 * The scroll event in the form the screens override (libGDX before 1.9.12); the current form
	 * below hands the vertical amount on to it.
	 */
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		// The cast drops the fraction: 1.7 becomes 1, -0.5 becomes 0, and amountX is ignored.
		return scrolled((int) amountY);
	}

	/**
	 * The popup the screen shows, if any; a dismissed popup clears it.
	 */
	protected AbstractPopup activePopup;

	public void setActivePopup(AbstractPopup popup) {
		activePopup = popup;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		// Reports the event as unhandled when there is no stage.
		return stage != null && stage.touchCancelled(screenX, screenY, pointer, button);
	}

}
