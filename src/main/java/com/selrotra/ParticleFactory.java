/*
 * Keeps a single factory that turns each screen's list of effect paths into AssetManager loads,
 * each with an atlas and a ParticleLoadCallback. Once loaded, effects are served from one pool per
 * path in particles. initialize must run first, because it sets the manager, the atlases and every
 * path field. createParticle and freeParticle pair up per path, and unloading a list drops both
 * its assets and its pools.
 */
package com.selrotra;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.selrotra.engine.ParticleActor;
import com.selrotra.enums.GameSkin;

/**
 * Loads the particle effects of each screen through the AssetManager, taking their images from an
 * atlas, and hands out pooled copies per effect path. The fields are the effect paths.
 */
public class ParticleFactory {
	/**
	 * getInstance builds it on the first call and mirrors it into BaseAssets.particleFactory;
	 * destroy clears both.
	 */
	private static ParticleFactory instance;

	/**
	 * Null until initialize runs.
	 */
	public String particleLoadingBar, particleFire, particleNotesMenu, particleStarEffect, particleStarEffectContinuos,
			particleRedBtnLarge, particleGreenBtnLarge, particleBlueBtnLarge, particleSpecialModeBtnLarge,
			particleRedBtnNormal, particleGreenBtnNormal, particleBlueBtnNormal, particleSpecialModeBtnNormal,
			particleBubbles, particleRay, particleBtnLargeReleased, particleStarsLevelWon;

	/** One pool per effect path, filled by ParticleLoadCallback when the effect finishes loading. */
	final ObjectMap<String, ParticleEffectHolder> particles = new ObjectMap<String, ParticleEffectHolder>();
	/**
	 * The getters return these live arrays, so callers fill them before loading, and unloading
	 * empties them.
	 */
	private final Array<String> particlesLoading = new Array<String>(), particlesMenu = new Array<String>(),
			particlesGame = new Array<String>();
	private AssetManager manager;
	private String atlasGame, atlasMenu, atlasLoading;
	private BaseGame game;
	/**
	 * Only stored by setSkin in this class.
	 */
	private GameSkin skin;

	public static ParticleFactory getInstance() {
		if (instance == null) {
			instance = new ParticleFactory();
			BaseAssets.particleFactory = instance;
		}
		return instance;
	}

	public static void destroy() {
		// Empties the pools but leaves the loaded effects in the manager.
		if (instance != null)
			instance.particles.clear();
		instance = null;
		BaseAssets.particleFactory = null;
	}

	public void setGame(BaseGame game) {
		this.game = game;
	}

	public void initialize(AssetManager manager, String dir, String atlasGame, String atlasMenu, String atlasLoading) {
		this.manager = manager;
		this.atlasGame = atlasGame;
		this.atlasMenu = atlasMenu;
		this.atlasLoading = atlasLoading;
		// For example, dir "particles/" makes "particles/loadingBar.p".
		particleLoadingBar = dir + "loadingBar.p";
		particleFire = dir + "fire.p";
		particleNotesMenu = dir + "notesMenu.p";
		particleStarEffect = dir + "starEffect.p";
		particleStarEffectContinuos = dir + "starEffectContinuos.p";
		particleRedBtnLarge = dir + "redBtnLarge.p";
		particleGreenBtnLarge = dir + "greenBtnLarge.p";
		particleBlueBtnLarge = dir + "blueBtnLarge.p";
		particleSpecialModeBtnLarge = dir + "specialModeBtnLarge.p";
		particleRedBtnNormal = dir + "redBtnNormal.p";
		particleGreenBtnNormal = dir + "greenBtnNormal.p";
		particleBlueBtnNormal = dir + "blueBtnNormal.p";
		particleSpecialModeBtnNormal = dir + "specialModeBtnNormal.p";
		particleBubbles = dir + "bubbles.p";
		particleRay = dir + "ray.p";
		particleBtnLargeReleased = dir + "btnLargeReleased.p";
		particleStarsLevelWon = dir + "starsLevelWon.p";
	}

	public Array<String> getParticlesLoading() {
		return particlesLoading;
	}

	public Array<String> getParticlesMenu() {
		return particlesMenu;
	}

	public Array<String> getParticlesGame() {
		return particlesGame;
	}

	/** Queues each listed effect not yet queued or loaded, its images taken from the atlas. */
	public void loadParticles(String atlasPath, Array<String> paths) {
		for (String path : paths) {
			// contains is true for queued as well as loaded assets, so calling this twice never
			// queues a path twice.
			if (manager.contains(path))
				continue;
			// Each path gets a fresh parameter, because the manager keeps every parameter with its
			// queued load.
			ParticleEffectLoader.ParticleEffectParameter param = new ParticleEffectLoader.ParticleEffectParameter();
			param.atlasFile = atlasPath;
			param.loadedCallback = new ParticleLoadCallback(this);
			manager.load(path, ParticleEffect.class, param);
		}
	}

	public void loadParticlesLoading() {
		loadParticles(atlasLoading, particlesLoading);
	}

	public void loadParticlesGame() {
		loadParticles(atlasGame, particlesGame);
	}

	public void unloadParticlesGame() {
		unloadParticles(particlesGame);
	}

	public void unloadParticlesMenu() {
		unloadParticles(particlesMenu);
	}

	/** Unloads the listed effects, drops their pools and empties the list. */
	private void unloadParticles(Array<String> paths) {
		for (String path : paths) {
			if (manager.isLoaded(path))
				manager.unload(path);
			// The pool is removed even when the asset was not loaded, so createParticle then gives
			// an empty effect for that path.
			particles.remove(path);
		}
		// Once the list is emptied, a later load or unload of it does nothing until it is
		// refilled.
		paths.clear();
	}

	/** The skin the game's button effects are loaded for. */
	public void setSkin(GameSkin skin) {
		this.skin = skin;
	}

	/** The button effects indexed by PRESSDOWN value: red, green, blue, special mode. */
	public String[] getButtonParticlePaths() {
		// Builds a new array on each call; for example, PRESSDOWN 2 selects the blue effect.
		return new String[] { particleRedBtnNormal, particleGreenBtnNormal, particleBlueBtnNormal, particleSpecialModeBtnNormal };
	}

	public String[] getButtonLargeParticlePaths() {
		return new String[] { particleRedBtnLarge, particleGreenBtnLarge, particleBlueBtnLarge, particleSpecialModeBtnLarge };
	}

	/** A started copy of the effect; an empty effect when the path never loaded. */
	public ParticleEffect createParticle(String path) {
		ParticleEffectHolder holder = particles.get(path);
		// Returns an empty effect rather than null, so callers can draw and free it without
		// checks; freeParticle ignores it because its path has no pool.
		if (holder == null)
			return new DummyParticleEffect();
		ParticleEffect effect = holder.obtain();
		// A pooled copy may be finished or partway through its run, so reset restarts it.
		effect.reset();
		return effect;
	}

	public void freeParticle(ParticleEffect effect, String path) {
		ParticleEffectHolder holder = particles.get(path);
		// Null effects and paths without a pool are ignored.
		if (holder != null && effect != null)
			holder.free(effect);
	}

	public ParticleActor createParticleActor(String path) {
		return new ParticleActor(createParticle(path));
	}

	/** The pool of one effect path; its copies are made from the loaded prototype. */
	static class ParticleEffectHolder extends Pool<ParticleEffect> {
		private ParticleEffect prototype;

		ParticleEffectHolder(ParticleEffect prototype) {
			this.prototype = prototype;
		}

		/** Copies made from the old prototype are dropped. */
		void setPrototype(ParticleEffect prototype) {
			this.prototype = prototype;
			clear();
		}

		@Override
		protected ParticleEffect newObject() {
			// The copy constructor duplicates the prototype's emitters, so each copy runs on its
			// own.
			return new ParticleEffect(prototype);
		}
	}
}
