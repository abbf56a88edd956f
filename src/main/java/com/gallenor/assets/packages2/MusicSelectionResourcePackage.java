/*
 * Gathers the assets of the music selection screen into this package's resource map, which screens
 * read by key. load() only queues assets on the AssetManager: the game music and three UI sounds,
 * each only if not yet loaded, and the package registered as "SharedPackage" when Resources has
 * none under that name. set() must run once the manager has finished loading. It sets the shared
 * package first, then fills the map with sprites, drawables, nine-patches, sounds, fonts and label
 * styles taken from the menu atlas, and adds two button styles to the shared skin. unload() only
 * acts on a package that is set.
 */
package com.gallenor.assets.packages2;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.LabelSetting;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.GenericBaseAssets;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class MusicSelectionResourcePackage extends ResourcePackage {
	/**
	 * Assigned by load() and read by set() and unload(); unload() clears it, so set() needs a new
	 * load() call after that.
	 */
	private AssetManager assets;


	public MusicSelectionResourcePackage() {
	}

	@Override
	public void load(AssetManager assets) {
		// load() only queues work, so the manager is kept here for set() to fetch the finished
		// assets and for unload() to release them.
		this.assets = assets;

		// The isLoaded check stops the same asset from being queued a second time when it is
		// already loaded.
		if(!assets.isLoaded(RockHeroAssets.PathMscGame, Music.class)) 
		{
			assets.load(RockHeroAssets.PathMscGame, Music.class);
		}
		
		Resources res 							= Resources.getInstance();
		// Looked up before anything is queued; a null result means no package is registered under
		// "SharedPackage" yet.
		ResourcePackage sharedResourcePackage 	= res.getPackage("SharedPackage");
		if (!assets.isLoaded("data/sounds/switchDifficulty.ogg", Sound.class))
		{
			assets.load("data/sounds/switchDifficulty.ogg", Sound.class);
		}
		if (!assets.isLoaded("data/sounds/switchSong.ogg", Sound.class))
		{
			assets.load("data/sounds/switchSong.ogg", Sound.class);
		}
		if (!assets.isLoaded("data/sounds/playSong.ogg", Sound.class))
		{
			assets.load("data/sounds/playSong.ogg", Sound.class);
		}

		// The shared package is only queued when it is not registered yet
		if (sharedResourcePackage == null)
		{
			res.loadPackage(new SharedResourcePackage());
		}	
	}
	
	@Override
	public void set()
	{
		// Marks the package set, so unload() releases what load() queued.
		super.set();
		Resources instance = Resources.getInstance();

		// The shared package is set before anything else because its "skinBtns" skin is read
		// further down, and its set() builds a fresh Skin, which is the one that receives the two
		// styles added here.
		instance.getPackage("SharedPackage").set();

		// AssetManager.get throws if the atlas has not finished loading, so set() must wait for
		// the manager to complete; this package does not queue the atlas itself.
		TextureAtlas atlasUI = assets.get(GenericBaseAssets.PathAtlasMenu, TextureAtlas.class);
		
		/*Sprites*/
		resources.put("music", assets.get(RockHeroAssets.PathMscGame, Music.class));
		resources.put("btn-green-large", atlasUI.createSprite("btnGreen"));
		resources.put("btn-red-large", atlasUI.createSprite("btnRed"));
		resources.put("confirm-popup-bg", atlasUI.createSprite("confirm-popup-bg"));

		// Sprites passed through BaseAssets.scaleSprite with 768f and 1280 are stored in that
		// processed form; the plain createSprite entries keep their atlas size.
		resources.put("btn-add", BaseAssets.scaleSprite(atlasUI.createSprite("btn-add"), 768f, 1280));
		resources.put("btn-play", BaseAssets.scaleSprite(atlasUI.createSprite("btn-play"), 768f, 1280));
		resources.put("btn-back", BaseAssets.scaleSprite(atlasUI.createSprite("btnBack"), 768f, 1280));
		resources.put("btn-search", BaseAssets.scaleSprite(atlasUI.createSprite("btn-search"), 768f, 1280));
		resources.put("speedSliderFill", atlasUI.createSprite("speedSliderFill"));
		resources.put("selected-track-bg", atlasUI.createSprite("selected-track-bg"));
		Sprite trackListBg = atlasUI.createSprite("track-list-bg"); 
		// The background is resized to the full BaseConfig screen size, whatever size the atlas
		// region has.
		trackListBg.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
		resources.put("track-list-bg", trackListBg);
		resources.put("tracklist-top-hud", atlasUI.createSprite("tracklist-top-hud"));
		resources.put("fg-item-tracklist", atlasUI.createSprite("fg-item-tracklist"));
		resources.put("bg-options", atlasUI.createSprite("bg-options"));

		resources.put("btn-track-delete", BaseAssets.scaleSprite(atlasUI.createSprite("btn-track-delete"), 768f, 1280));
		resources.put("knob-speedslider", BaseAssets.scaleSprite(atlasUI.createSprite("knob-speedslider"), 768f, 1280));
		resources.put("bg-speedslider", atlasUI.createSprite("bg-speedslider"));
		// createPatch yields a NinePatch, not a Sprite, so callers must ask the map for the
		// matching type under these two keys.
		resources.put("scrollBg9patch", atlasUI.createPatch("scrollBg9patch"));
		resources.put("scrollKnob9patch", atlasUI.createPatch("scrollKnob9patch"));
		
		//Difficulty Buttons
		resources.put("smallStar", 		BaseAssets.scaleSprite(atlasUI.createSprite("smallStar"), 768f, 1280));
		// The difficulty buttons are stored as SpriteDrawable objects, so they must be fetched as
		// drawables rather than as sprites.
		resources.put("btn-off", 		new SpriteDrawable(BaseAssets.scaleSprite(atlasUI.createSprite("btn-off"), 768f, 1280)));
		resources.put("btn-on-easy", 	new SpriteDrawable(BaseAssets.scaleSprite(atlasUI.createSprite("btn-on-easy"), 768f, 1280)));
		resources.put("btn-on-med", 	new SpriteDrawable(BaseAssets.scaleSprite(atlasUI.createSprite("btn-on-med"), 768f, 1280)));
		resources.put("btn-on-hard", 	new SpriteDrawable(BaseAssets.scaleSprite(atlasUI.createSprite("btn-on-hard"), 768f, 1280)));
		resources.put("btn-background", new SpriteDrawable(BaseAssets.scaleSprite(atlasUI.createSprite("btn-background"), 768f, 1280)));
		
		//Locked track
		resources.put("locked-track-bg", atlasUI.createSprite("locked-track-bg"));
		resources.put("tracklist-boderline", atlasUI.createSprite("tracklist-boderline"));
		resources.put("locked-track-lock",BaseAssets.scaleSprite(atlasUI.createSprite("locked-track-lock"), 768f, 1280));
		resources.put("coinCounterBg", BaseAssets.scaleSprite(atlasUI.createSprite("coinCounterBg"), 768f, 1280));

		resources.put("fg-item-tracklist-locked", atlasUI.createSprite("fg-item-tracklist-locked"));

		
		/*Sounds*/
		resources.put("data/sounds/switchDifficulty.ogg", 		assets.get("data/sounds/switchDifficulty.ogg", Sound.class));
		// The sounds are keyed by their file paths, the same strings load() queues and unload()
		// releases.
		resources.put("data/sounds/switchSong.ogg", 			assets.get("data/sounds/switchSong.ogg", Sound.class));
		resources.put("data/sounds/playSong.ogg", 				assets.get("data/sounds/playSong.ogg", Sound.class));
		
		/*Fonts y labels*/
		
		BitmapFont trackNameFont = RockHeroAssets.getInstance().getFont("trackNameFont");
		resources.put("trackNameFont", trackNameFont);
		
		BitmapFont trackGenreFont = RockHeroAssets.getInstance().getFont("trackGenreFont");
		
		// The text color works out to about (0.082, 0.306, 0.424) in RGB, from 21/255, 78/255 and
		// 108/255, with alpha 1.
		Label.LabelStyle style = new Label.LabelStyle(trackGenreFont, new Color(21f/255f, 78f/255f, 108f/255f, 1f));

		// The same genre font object is stored under "trackScoreFont" and later under
		// "options_font", so a change made through one key shows under the other.
		resources.put("trackScoreFont", trackGenreFont);
		resources.put("trackScoreStyle", style);
		/*Top buttons*/
		ResourcePackage sharedResourcesPackage 	= Resources.getInstance().getPackage("SharedPackage");
		BitmapFont topButtonsFont = RockHeroAssets.getInstance().getFont("musicListTopButtonsFont");
		
		// Without a "musicselection_topbuttons" setting the font keeps whatever scale it already
		// had.
		if(RockHero2LabelSettings.getInstance().hasSetting("musicselection_topbuttons"))
		{
			LabelSetting topButtonsSetting = RockHero2LabelSettings.getInstance().getSetting("musicselection_topbuttons");
			// setScale changes the font's data in place, so every holder of this BitmapFont object
			// sees the new scale, not only this screen.
			topButtonsFont.getData().setScale(topButtonsSetting.scaleX, topButtonsSetting.scaleY);
		}

		
		resources.put("topButtonsFont", topButtonsFont);
		
		// The styles are stored under BUTTONSTYLES enum names, so screens look them up in this
		// shared skin by those names.
		Skin skin = sharedResourcesPackage.get("skinBtns", Skin.class);
		skin.add(BUTTONSTYLES.violetSearch.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btn-search", Sprite.class)), 	topButtonsFont));
		skin.add(BUTTONSTYLES.blueAdd.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btn-add", 	Sprite.class)), 	topButtonsFont));
		
		resources.put("options_font", 			trackGenreFont);
		Label.LabelStyle levelWonHitComboStyle = new Label.LabelStyle();
		// Only the font is set, so the style keeps LabelStyle's default color.
		levelWonHitComboStyle.font = RockHeroAssets.getInstance().getFontSearchPopup();
		resources.put("styleLevelWonHitCombo", 		levelWonHitComboStyle);

		
	}
	

	@Override
	public String getName() {
		return "MusicSelectionPackage";
	}

	@Override
	public void unload() {
		// On a package that was never set this does nothing, and the manager reference is kept.
		if(isSet())
		{
			super.unload();
			
			// AssetManager.unload works on reference counts, so these sounds stay in memory while
			// another holder still uses them; the music entry is not touched here.
			assets.unload("data/sounds/switchDifficulty.ogg");
			assets.unload("data/sounds/switchSong.ogg");
			assets.unload("data/sounds/playSong.ogg");
			
			// Once this is null, set() cannot fetch from the manager until load() runs again.
			assets = null;
		}
	}

}
