/*
 * Builds the mode selection screen's resources. load keeps the AssetManager, adds the notes effect
 * to the menu particle list, queues the game music and loads the shared package when none is
 * registered. set calls the base class, completes the shared package if this package loaded it,
 * then puts menu atlas sprites, a button style with its font and a notes particle into resources.
 * Unlike MenuPackage, set reads the music without finishing it first, so the manager must be done
 * loading before set runs.
 */
package com.gallenor.assets.packages2;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.GenericBaseAssets;
import com.selrotra.ParticleFactory;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class ModeSelectionPackage extends ResourcePackage {
    private AssetManager assetManager;
    /**
     * Marks that this package started the shared package's load, so set calls shared.set once and
     * then clears the flag.
     */
    private boolean loadedSharedPackage;

    @Override
    public void load(AssetManager assetManager) {
        this.assetManager = assetManager;

        // With identity false, contains compares by equals; when the notes effect is missing it is
        // added and the whole menu list is loaded again.
        if (!ParticleFactory.getInstance().getParticlesMenu().
                contains(ParticleFactory.getInstance().particleNotesMenu,false)) {
            ParticleFactory.getInstance().getParticlesMenu().add(ParticleFactory.getInstance().particleNotesMenu);
            ParticleFactory.getInstance().loadParticles(GenericBaseAssets.PathAtlasMenu,ParticleFactory.getInstance().getParticlesMenu());
        }
        if (!assetManager.isLoaded(RockHeroAssets.PathMscGame,Music.class)) {
            assetManager.load(RockHeroAssets.PathMscGame,Music.class);
        }

        Resources res = Resources.getInstance();
        // The shared package is loaded only when none is registered under "SharedPackage".
        if (res.getPackage("SharedPackage")==null) {
            res.loadPackage(new SharedResourcePackage());
            loadedSharedPackage = true;
        }
    }

    @Override
    public void set() {
        // Here the base set runs before the shared package is completed, the reverse of the order
        // in MenuPackage.set.
        super.set();

        if (loadedSharedPackage) {
            Resources res = Resources.getInstance();
            ResourcePackage shared = res.getPackage("SharedPackage");
            shared.set();
            loadedSharedPackage = false;
        }

        TextureAtlas atlas = assetManager.get(GenericBaseAssets.PathAtlasMenu, TextureAtlas.class);

        // get throws if the music is still loading, since no finishLoadingAsset call precedes it.
        resources.put("music", assetManager.get(RockHeroAssets.PathMscGame, Music.class));

        resources.put("shop-selector-selected", BaseAssets.scaleSprite(atlas.createSprite("shop-selector-selected"), 768, 1280));
        resources.put("shop-selector-bg", BaseAssets.scaleSprite(atlas.createSprite("shop-selector-bg"), 768, 1280));
        resources.put("background", atlas.createSprite("background"));
        resources.put("btnClassic", BaseAssets.scaleSprite(atlas.createSprite("btnClassic"), 768, 1280));
        resources.put("btnClassicTouched", BaseAssets.scaleSprite(atlas.createSprite("btnClassicTouched"), 768, 1280));
        resources.put("btnLocal", BaseAssets.scaleSprite(atlas.createSprite("btnLocal"), 768, 1280));
        resources.put("btnLocalTouched", BaseAssets.scaleSprite(atlas.createSprite("btnLocalTouched"), 768, 1280));
        // The career button uses the disabled region and is tinted light gray just below, after it
        // is stored.
        resources.put("btnCareer", BaseAssets.scaleSprite(atlas.createSprite("btnCareerDisabled"), 768, 1280));

        // The back button reuses the play arrow; flip(true, false) mirrors it horizontally so it
        // points the other way.
        Sprite sprite = BaseAssets.scaleSprite(atlas.createSprite("btn-play"),768,1280);
        sprite.flip(true,false);
        resources.put("btn-back", sprite);

        ((Sprite) resources.get("btnCareer")).setColor(Color.LIGHT_GRAY);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = RockHeroAssets.getInstance().getFont("modeSelectionButtonFont");
        resources.put("modeSelectionButtonStyle",style);
        // The font is stored both inside the style and on its own key, so either lookup returns
        // the same object.
        resources.put("modeSelectionButtonFont",style.font);

        // Creates an instance of the notes effect that load added to the menu particle list.
        resources.put("particleNotes", ParticleFactory.getInstance().createParticle(ParticleFactory.getInstance().particleNotesMenu));
    }

    @Override
    public void unload() {
        // Shares the menu particle list with MenuPackage, so this also removes the fire effect
        // that package added.
        ParticleFactory.getInstance().unloadParticlesMenu();

        super.unload();
    }

    @Override
    public String getName() {
        return "ModeSelectionPackage";
    }
}
