/*
 * Loads the mode selection screen: load() adds the notes effect to the menu particles and reloads
 * them, queues the game music, and registers a SharedPackage if none exists. set() calls the base
 * set first and then finishes the shared package only when this package created it, tracked by
 * sharedLoaded. After that it stores the background, the mode buttons, the icon images, a scaled
 * label style with its font, and a notes particle under string keys.
 */
package com.gallenor.assets.packages;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.GenericBaseAssets;
import com.selrotra.ParticleFactory;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class ModeSelectionPackage extends ResourcePackage {
	private AssetManager assets;
	/**
	 * True only between a load() that registered SharedPackage and the next set(), so the shared
	 * set() runs once.
	 */
	private boolean sharedLoaded;

	@Override
	public void load(AssetManager assets) {
		this.assets = assets;
		
		
		// Compared with equals, so the notes effect is added and the menu particles reloaded only
		// when it is not already in the list.
		if (!ParticleFactory.getInstance()
				.getParticlesMenu()
				.contains(ParticleFactory.getInstance().particleNotesMenu, false)) {
			ParticleFactory.getInstance().getParticlesMenu()
					.add(ParticleFactory.getInstance().particleNotesMenu);
			ParticleFactory.getInstance().loadParticles(
					GenericBaseAssets.PathAtlasMenu,
					ParticleFactory.getInstance().getParticlesMenu());
		}
		
		if(!assets.isLoaded(RockHeroAssets.PathMscGame, Music.class))assets.load(RockHeroAssets.PathMscGame, Music.class);
		
		
		if (Resources.getInstance().getPackage("SharedPackage") == null) {
			Resources.getInstance().loadPackage(new SharedPackage());
			sharedLoaded = true;
		}

	}

	@Override
	public void set() {
		super.set();

		// Unlike MenuPackage, the shared package is finished after super.set(), since nothing here
		// reads from it.
		if (sharedLoaded) {
			Resources.getInstance().getPackage("SharedPackage").set();
			sharedLoaded = false;
		}
		
		TextureAtlas atlas = assets.get(GenericBaseAssets.PathAtlasMenu,
				TextureAtlas.class);
				
		resources.put("music", assets.get(RockHeroAssets.PathMscGame,Music.class));
		resources.put("background", atlas.createSprite("background"));
		
		
		resources.put("btnClassic", BaseAssets.scaleSprite(atlas.createSprite("btnClassic"),768,1280));
		resources.put("btnLocal", BaseAssets.scaleSprite(atlas.createSprite("btnLocal"),768,1280));
		resources.put("btnCareer", BaseAssets.scaleSprite(atlas.createSprite("btnCareerDisabled"),768,1280));		
		resources.put("btnBg", BaseAssets.scaleSprite(atlas.createSprite("btnBgModeSelection"),768,1280));

		resources.put("starIconBg", BaseAssets.createScaledImage(atlas.createSprite("starIconBg"),768,1280));
		resources.put("coinIconBg", BaseAssets.createScaledImage(atlas.createSprite("coinIconBg"),768,1280));
		
		Label.LabelStyle textButtonStyle = new Label.LabelStyle();
		textButtonStyle.font = RockHeroAssets.getInstance().getFont("modeSelectionButtonFont");
		// setScale changes the font object itself, not just this style, so any other holder of
		// that same font also draws at 0.35.
		textButtonStyle.font.getData().setScale(0.35f);
        
        resources.put("modeSelectionButtonStyle", textButtonStyle);
        // The font is also stored on its own under the same name it was fetched by.
        resources.put("modeSelectionButtonFont", textButtonStyle.font);
        

        resources.put("particleNotes",ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleNotesMenu));

	}

	@Override
	public void unload() {
		// Releases the menu particles; the shared package and the music stay loaded.
		ParticleFactory.getInstance().unloadParticlesMenu();
		super.unload();
	}

	@Override
	public String getName() {
		return "ModeSelectionPackage";
	}

}
