/*
 * Base for screens that show a title and an optional top bar above a full-size background table,
 * both added to the shared stage. The background texture comes from the asset manager when that
 * manager has it loaded; otherwise the screen reads it from the file, and dispose frees only a
 * texture read that way. Touch events go straight to the stage, while keys, typing, mouse moves
 * and scrolling are left unhandled, apart from keyDown's result. Entering a screen built with the
 * transition flag drops any actions still running on the stage root.
 */
package com.selrotra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.selrotra.BaseAssets;
import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;
import com.selrotra.game.windows.elements.ScreenTopBar;

public abstract class AbstractEntitledScreen extends ScreenPoppeable {

	protected Texture bgTexture;
	protected String txtPath;
	private Image bg;
	protected Table bgTable;
	private boolean isTransition;
	protected ScreenTopBar topBar;
	private void init(String title, boolean showPicks, boolean conEntrada, boolean showBoton) {
		this.title = title;
		
		if (showBoton) {
			this.topBar = new ScreenTopBar(title, showPicks);
			// Pins the bar to the top edge: with a stage 800 high and a bar 100 high, y is 700.
			this.topBar.setPosition(0, this.stage.getHeight() - this.topBar.getHeight());
		}

		bgTable = new Table();
		bgTable.setFillParent(true);
		bgTable.top();
		// The table is added before the top bar, so the bar is drawn over the background.
		this.stage.addActor(bgTable);

		if (showBoton) { this.stage.addActor(topBar); }
	}

	/**
	 * Runs no init, so topBar and bgTable stay null and the stage comes only from the superclass.
	 */
	public AbstractEntitledScreen() {
	}

	public AbstractEntitledScreen(String name, Sprite background, boolean usarEntrada, String title, String txtBg, boolean showPicks, boolean showBoton,	Sound clickSound ) {

		super(name, background, usarEntrada, clickSound);
		isTransition=usarEntrada;
		this.txtPath = txtBg;

		// Reuses the manager's texture when it is loaded, so the same file is not loaded twice.
		if (BaseAssets.getInstance().getManager().isLoaded(txtPath)) {
			this.bgTexture = BaseAssets.getInstance().getManager().get(txtPath, Texture.class);
		} else {
			this.bgTexture = new Texture(Gdx.files.internal(txtPath));
		}
	
		init(title, showPicks, true, showBoton);
	}

	public AbstractEntitledScreen(String name, Sprite background, boolean usarEntrada, String title, Texture txtBg, boolean showPicks, boolean showBoton, Sound clickSound) {
		super(name, background, usarEntrada,clickSound);
		isTransition=usarEntrada;
		this.bgTexture = txtBg;

		init(title, showPicks, false, showBoton);
	}

	@Override
	public void create() {

	}
	
	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the new viewport size.
		this.stage.getViewport().update(width, height, true);

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void showSwapIn(Screens screen) {
	}

	@Override
	public void showSwapOut() {

	}

	@Override
	public void showButtons() {

	}

	@Override
	public boolean keyDown(int keycode) {
		// Reports a key as handled only when a top bar was built.
		return this.topBar != null;
	}

	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		return this.stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		return this.stage.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(final int screenX, final int screenY, int pointer, int button) {

		return this.stage.touchUp(screenX, screenY, pointer, button);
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
	public void dispose() {
		// A background read straight from the files, outside the manager, is this screen's to free.
		if (txtPath != null && !BaseAssets.getInstance().getManager().isLoaded(txtPath)) bgTexture.dispose();
	}

	protected String title;

	public void showPicks(boolean visible) {

		if (this.topBar != null) {

		}
	}

	public void changeTitle(String text) {
		this.title = text;
		if (this.topBar != null) {
			this.topBar.changeTitle(this.title);
		}
	}

	@Override
	protected void reinitTextures() {
		if (this.topBar != null) {
			this.topBar.reinitTextures();
		}
	}

	@Override
	public void reset() {
		// Hides the banner on every reset, whether or not the screen has a top bar.
		BaseGame.instance.activityHandler.showBanner(false);

		if (this.topBar != null) {

		}

	}
	@Override
	public void onScreenEnter() {
		// Only screens built with the transition flag clear the root's actions.
		if (isTransition) {
			Group group = this.stage.getRoot();
			if (group.hasActions()) {
				group.clearActions();
			}
		}
	}
}
