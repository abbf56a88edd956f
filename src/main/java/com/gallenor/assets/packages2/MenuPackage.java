/*
 * Builds the main menu's resources on top of the shared package. load keeps the AssetManager,
 * queues the game music if absent, adds the fire effect to the menu particle list and loads the
 * shared package when none is registered. set completes that shared package first, then fills
 * resources with menu atlas sprites, the fire particle, fonts and entries copied from the shared
 * package. unload clears menu particles before the base class unload.
 */
package com.gallenor.assets.packages2;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.GenericBaseAssets;
import com.selrotra.ParticleFactory;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class MenuPackage extends ResourcePackage {
    /**
     * Set by load and used by set; set fails with a null pointer if load has not run.
     */
    private AssetManager assetManager;
    /**
     * True only when this package triggered the shared package's load, so set calls shared.set
     * once and then clears the flag.
     */
    private boolean loadedSharedPackage;

    @Override
    public void load(AssetManager assetManager) {
        this.assetManager = assetManager;
        // The music is queued only when the manager lacks it, so a copy loaded by another screen
        // is reused.
        if (!assetManager.isLoaded(RockHeroAssets.PathMscGame, Music.class)) {
            assetManager.load(RockHeroAssets.PathMscGame, Music.class);
        }
        // Array.contains with identity false compares by equals; when the fire effect is missing
        // it is added and the whole menu list is loaded again from the menu atlas.
        if (!ParticleFactory.getInstance().getParticlesMenu().
                contains(ParticleFactory.getInstance().particleFire,false)) {
            ParticleFactory.getInstance().getParticlesMenu().add(ParticleFactory.getInstance().particleFire);
            ParticleFactory.getInstance().loadParticles(GenericBaseAssets.PathAtlasMenu,ParticleFactory.getInstance().getParticlesMenu());
        }

        Resources res = Resources.getInstance();
        // The shared package is loaded only when none is registered under "SharedPackage".
        if (res.getPackage("SharedPackage") == null) {
            res.loadPackage(new SharedResourcePackage());
            loadedSharedPackage = true;
        }
    }

    @Override
    public void set() {
        ResourcePackage shared = Resources.getInstance().getPackage("SharedPackage");
        // The shared package is completed before super.set and before lines below read its
        // scorebox, star and counterFont entries.
        if (loadedSharedPackage) {
            shared.set();
            loadedSharedPackage = false;
        }

        super.set();

        TextureAtlas atlas = assetManager.get(GenericBaseAssets.PathAtlasMenu, TextureAtlas.class);

        // finishLoadingAsset blocks until the music is loaded, so the get on the next line does
        // not throw when the queue is still running.
        if (!assetManager.isLoaded(RockHeroAssets.PathMscGame))
            assetManager.finishLoadingAsset(RockHeroAssets.PathMscGame);
        resources.put("music", assetManager.get(RockHeroAssets.PathMscGame, Music.class));

        resources.put("bg-transparency", Resources.getInstance().getPackage("SharedPackage").get("scorebox", Sprite.class));
        resources.put("star", Resources.getInstance().getPackage("SharedPackage").get("star", Sprite.class));

        // Fretboard flames
        resources.put("fretboardFlames", BaseAssets.scaleSprite(atlas.createSprite("fretboardEffectFlames"), 768, 1280));
        resources.put("btnConfig", BaseAssets.scaleSprite(atlas.createSprite("btnConfig"), 768, 1280));
        resources.put("btnHelp", BaseAssets.scaleSprite(atlas.createSprite("btnHelp"), 768, 1280));
        resources.put("btnScore", BaseAssets.scaleSprite(atlas.createSprite("btnScore"), 768, 1280));
        resources.put("btnRate", BaseAssets.scaleSprite(atlas.createSprite("btnRate"), 768, 1280));
        resources.put("btnPlay", atlas.createSprite("btnPlay"));
        resources.put("gameLogo", BaseAssets.scaleSprite(atlas.createSprite("gameLogo"), 768, 1280));
        resources.put("btnMoreGames", atlas.createSprite("btnMoreGames"));
        resources.put("btnBack", BaseAssets.scaleSprite(atlas.createSprite("btnBack"), 768, 1280));
        // Creates an instance of the fire effect that load added to the menu particle list.
        resources.put("fireParticle", ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleFire));

        resources.put("fbBtnShare", BaseAssets.scaleSprite(atlas.createSprite("fbBtnShare"), 768, 1280));
        resources.put("fbBtnLike", BaseAssets.scaleSprite(atlas.createSprite("fbBtnLike"), 768, 1280));

        resources.put("buttonPlayFont", RockHeroAssets.getInstance().getFont("buttonPlayFont"));

        resources.put("counterFont", shared.get("counterFont", BitmapFont.class));
    }

    @Override
    public void unload() {
        // ModeSelectionPackage calls the same singleton method, so leaving either screen unloads
        // the menu particles.
        ParticleFactory.getInstance().unloadParticlesMenu();

        super.unload();
    }

    @Override
    public String getName() {
        return "MenuPackage";
    }
}
