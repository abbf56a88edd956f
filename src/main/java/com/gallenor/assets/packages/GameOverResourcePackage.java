/*
 * Resource package for the game-over screen. load() queues its music, background texture and
 * endgame atlas on the given manager. set() builds scaled sprites, the font and the theme music
 * from them. unload() releases the same three paths. load() stores the manager, so load() must run
 * and the manager must finish loading before set() or unload() is called.
 */
package com.gallenor.assets.packages;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;

public class GameOverResourcePackage extends ResourcePackage {
    private AssetManager assetManager;

    @Override
    public void load(AssetManager manager) {
        this.assetManager = manager;

        // Skipping paths that are already loaded keeps the manager's reference count for them from
        // rising on each load, so the single unload per path in unload() can release them.
        if (!assetManager.isLoaded("data/sounds/gameOver.ogg", Music.class)) {
            assetManager.load("data/sounds/gameOver.ogg", Music.class);
        }
        if (!assetManager.isLoaded(RockHeroAssets.PathBgGameOver, Texture.class)) {
            // RGB888 stores no alpha channel for the background. The shared parameter object is
            // read when the manager loads the texture, so its format stays RGB888.
            TextureLoader.TextureParameter txParam = RockHeroAssets.getInstance().getTextureFilter();
            txParam.format = Pixmap.Format.RGB888;
            assetManager.load(RockHeroAssets.PathBgGameOver, Texture.class, txParam);
        }

        if (!assetManager.isLoaded("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class)) {
            assetManager.load("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);
        }

    }

    @Override
    public void set() {
        TextureAtlas atlas = assetManager.get("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);
        // Popup Window
        Sprite window = atlas.createSprite("gameover_popup");

        // Every scaled sprite here uses the same 768 and 1280 arguments, so changing them for one
        // piece alone would break the match between pieces.
        resources.put("gameover_popup", BaseAssets.scaleSprite(window, 768.0f, 1280.0f));
        //texts
        String language = LanguageManager.getInstance().getUsedLanguage();
        // The region name is built from the used language, so the atlas needs a region named
        // gameover_ plus the language string for every language the game may use.
        resources.put("gameover_title", BaseAssets.createScaledImage(atlas.createSprite("gameover_" + language), 768.0f, 1280.0f));

        // buttons
        Sprite btnMenu = BaseAssets.scaleSprite(atlas.createSprite("btnMenu"), 768.0f, 1280.0f);
        resources.put("btnMenu", btnMenu);

        Sprite btnRep = BaseAssets.scaleSprite(atlas.createSprite("btnReplay"), 768.0f, 1280.0f);
        // The replay button takes the menu button's scaled size, so both buttons match even if
        // their atlas regions differ.
        btnRep.setSize(btnMenu.getWidth(), btnMenu.getHeight());
        resources.put("btnReplay", btnRep);

        // Unlike the other sprites, the message background is stored unscaled.
        resources.put("bgMessage", atlas.createSprite("gameOverText-bg"));

        resources.put("font", RockHeroAssets.getInstance().getFont("gameOverFont"));

        MusicWrapper gameOverTheme = new MusicWrapper(assetManager.get("data/sounds/gameOver.ogg", Music.class));
        resources.put("sfx", gameOverTheme);

    }

    @Override
    public String getName() {
        return "GameOverPackage";
    }

    @Override
    public void unload() {
        // Each path is released only if it is still loaded, because the manager rejects unloading
        // a name it does not hold.
        if (assetManager.isLoaded(RockHeroAssets.PathBgGameOver, Texture.class))
            assetManager.unload(RockHeroAssets.PathBgGameOver);

        if (assetManager.isLoaded("data/sounds/gameOver.ogg", Music.class)) {
            assetManager.unload("data/sounds/gameOver.ogg");
        }
        if (assetManager.isLoaded("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class)) {
            assetManager.unload("data/Atlas/Endgame/atlasEndgame.atlas");
        }
        super.unload();
    }
}
