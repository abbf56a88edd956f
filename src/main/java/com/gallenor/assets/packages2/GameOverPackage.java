/*
 * Queues the game-over music, background texture and end-game atlas on an AssetManager, skipping
 * any asset already loaded, then turns the loaded assets into scaled sprites, a language-specific
 * title image, a font and a wrapped sound stored in the inherited resources map under string keys.
 * load must run before set or unload, because both read the manager that load stores.
 */
package com.gallenor.assets.packages2;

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

public class GameOverPackage extends ResourcePackage {

	/**
	 * Manager remembered by load so that set and unload work on the same one; it is null until
	 * load runs.
	 */
	private AssetManager assetManager;
	public GameOverPackage() {
		super();
	}
	@Override
	public void load(AssetManager manager) {
		
		assetManager = manager;
		
		
		// The isLoaded guard keeps an asset that is already present from being queued a second
		// time.
		if(!manager.isLoaded("data/sounds/gameOver.ogg",Music.class))
			manager.load("data/sounds/gameOver.ogg",Music.class);
		if(!manager.isLoaded(RockHeroAssets.PathBgGameOver,Texture.class)){
			TextureLoader.TextureParameter txtParam = RockHeroAssets.getInstance().getTextureFilter();
			// The format is set on the object returned by getTextureFilter, so this RGB888 choice,
			// which has no alpha channel, applies to whatever else uses that object.
			txtParam.format = Pixmap.Format.RGB888; 
			manager.load(RockHeroAssets.PathBgGameOver,Texture.class,txtParam);
		}
		if(!manager.isLoaded("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class)){
			manager.load("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);
		}
	}

	@Override
	public void set() {	 
		TextureAtlas atlas =assetManager.get("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);
		resources.put("gameover_popup", BaseAssets.scaleSprite(atlas.createSprite("gameover_popup"), 768f, 1280f));
		String language = LanguageManager.getInstance().getUsedLanguage();
		// The region name carries the current language, so a language of "en" looks up
		// "gameover_en".
		resources.put("gameover_title", BaseAssets.createScaledImage(atlas.createSprite("gameover_" + language), 768f, 1280f));
		Sprite menuButton = BaseAssets.scaleSprite(atlas.createSprite("btnMenu"), 768f, 1280f);
		resources.put("btnMenu", menuButton);
		Sprite replayButton = BaseAssets.scaleSprite(atlas.createSprite("btnReplay"), 768f, 1280f);
		// The replay button is forced to the menu button's scaled size so the two buttons match.
		replayButton.setSize(menuButton.getWidth(),menuButton.getHeight());
		resources.put("btnReplay", replayButton);				
		resources.put("bgMessage", atlas.createSprite("gameOverText-bg"));
		resources.put("font",RockHeroAssets.getInstance().getFont("gameOverFont"));		
		resources.put("sfx",new MusicWrapper(assetManager.get("data/sounds/gameOver.ogg",Music.class)));
	}
	@Override
	public String getName() {
		return "GameOverPackage";
	}
	
	@Override
	public void unload() {
		
		// Each release is guarded by isLoaded, so an asset that is already gone is skipped; the
		// base class state is cleared after the assets.
		if(assetManager.isLoaded(RockHeroAssets.PathBgGameOver,Texture.class))
			assetManager.unload(RockHeroAssets.PathBgGameOver);
		if(assetManager.isLoaded("data/sounds/gameOver.ogg",Music.class))
			assetManager.unload("data/sounds/gameOver.ogg");
		if(assetManager.isLoaded("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class))
			assetManager.unload("data/Atlas/Endgame/atlasEndgame.atlas");
		
		super.unload();
		
	}
}
