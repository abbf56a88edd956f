/*
 * Loads the main menu: load() queues the game music, adds the fire effect to the menu particles
 * and loads them, and registers a SharedPackage if none exists yet. The sharedLoaded flag carries
 * that last fact to set(), which finishes the shared package only when this package created it.
 * set() then stores the menu sprites, music, a fire particle, and sprites copied from
 * SharedPackage in the resources map.
 */
package com.gallenor.assets.packages;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.GenericBaseAssets;
import com.selrotra.ParticleFactory;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class MenuPackage extends ResourcePackage {
	private AssetManager assets;
	/**
	 * Set in load() only when this package registered SharedPackage, and cleared in set() so the
	 * shared set() runs once.
	 */
	private boolean sharedLoaded;

	@Override
	public void load(AssetManager assets) {
		this.assets = assets;
		
		
		
		if(!assets.isLoaded(RockHeroAssets.PathMscGame, Music.class))assets.load(RockHeroAssets.PathMscGame, Music.class);
		
		
		
		
		// contains(…, false) compares with equals, so repeated loads never add the fire effect
		// twice, and the menu list is only reloaded when it was missing.
		if (!ParticleFactory.getInstance()
				.getParticlesMenu()
				.contains(ParticleFactory.getInstance().particleFire, false)) {
			ParticleFactory.getInstance().getParticlesMenu()
					.add(ParticleFactory.getInstance().particleFire);
			ParticleFactory.getInstance().loadParticles(
					GenericBaseAssets.PathAtlasMenu,
					ParticleFactory.getInstance().getParticlesMenu());
		}
		if (Resources.getInstance().getPackage("SharedPackage") == null) {
			Resources.getInstance().loadPackage(new SharedPackage());
			sharedLoaded = true;
		}	
	}
	
	@Override
	public void set() {
		// Load shared resources
		ResourcePackage sharedPackage = Resources.getInstance().getPackage("SharedPackage");
		// The shared package is finished first because "bg-transparency" and "star" below read its
		// "scorebox" and "star" sprites.
		if (sharedLoaded) {
			sharedPackage.set();
			sharedLoaded = false;
		}
		// Set the resources
        super.set();
		TextureAtlas atlas = assets.get(GenericBaseAssets.PathAtlasMenu,
				TextureAtlas.class);
		
		// If the music is still pending, finishLoadingAsset blocks until it is ready so the
		// following get does not throw.
		if(!assets.isLoaded(RockHeroAssets.PathMscGame)) assets.finishLoadingAsset(RockHeroAssets.PathMscGame);
		
		resources.put("music", assets.get(RockHeroAssets.PathMscGame,Music.class));	
		
		resources.put("bg-transparency",
				Resources.getInstance().getPackage("SharedPackage")
						.get("scorebox", Sprite.class));
		resources.put("star", Resources.getInstance()
				.getPackage("SharedPackage").get("star", Sprite.class));
		
		
	
		resources.put("fretboardFlames", atlas.createSprite("fretboardEffectFlames"));
		
		resources.put("btnConfig", BaseAssets.scaleSprite(atlas.createSprite("btnConfig"),768,1280));
		resources.put("btnSettings", BaseAssets.scaleSprite(atlas.createSprite("btnSettings"),768,1280));
		resources.put("btnHelp", BaseAssets.scaleSprite(atlas.createSprite("btnHelp"),768,1280));
		resources.put("btnScore",BaseAssets.scaleSprite(atlas.createSprite("btnScore"),768,1280));
		resources.put("btnRate",BaseAssets.scaleSprite(atlas.createSprite("btnRate"),768,1280));
		resources.put("btnPlay",BaseAssets.scaleSprite(atlas.createSprite("btnPlay"),768,1280));	
		resources.put("gameLogo", atlas.createSprite("gameLogo"));
		resources.put("btnMoreGames", BaseAssets.scaleSprite(atlas.createSprite("btnMoreGames"),768,1280));
		resources.put("btnBack", atlas.createSprite("btnBack"));
		// Each set() creates a new fire particle instance.
		resources.put("fireParticle", ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleFire));
		
		resources.put("fbBtnShare", BaseAssets.scaleSprite(atlas.createSprite("fbBtnShare"),768,1280));
		resources.put("fbBtnLike", BaseAssets.scaleSprite(atlas.createSprite("fbBtnLike"),768,1280));
		
	}

	@Override
	public void unload() {
		// Only the menu particles are released here; SharedPackage stays registered even when this
		// package created it.
		ParticleFactory.getInstance().unloadParticlesMenu();
		super.unload();
	}

	@Override
	public String getName() {
		return "MenuPackage";
	}

}
