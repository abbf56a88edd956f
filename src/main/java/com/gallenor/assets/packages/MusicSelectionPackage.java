/*
 * Queues the game music and three sound effects, then builds the music selection screen's sprites,
 * drawables, fonts and label styles and puts them in the inherited resources map under string
 * keys. load only stores the AssetManager and queues assets, and it makes sure a SharedPackage is
 * registered with Resources. set runs after the AssetManager has finished loading and reads
 * everything back from it. set also sets the shared package and adds two button styles to the
 * shared button skin. unload releases the three sounds, but only if set has run.
 */
package com.gallenor.assets.packages;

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
import com.gallenor.game.rockhero.RockHeroLabelSettings;
import com.selrotra.BaseAssets;
import com.selrotra.GenericBaseAssets;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class MusicSelectionPackage extends ResourcePackage{

	/**
	 * Assigned in load, read by set and unload, and nulled in unload, so load must run again
	 * before the next set.
	 */
	private AssetManager assets;

	@Override
	public void load(AssetManager assets){
		this.assets=assets;

		// Each asset is queued only when the AssetManager does not already hold it, so a repeated
		// load, or an asset already loaded by other code, is not queued twice.
		if(!assets.isLoaded(RockHeroAssets.PathMscGame, Music.class)){
			assets.load(RockHeroAssets.PathMscGame, Music.class);
		}

		Resources res=Resources.getInstance();
		// Looked up before queueing so that the null check below knows whether SharedPackage is
		// already registered with Resources.
		ResourcePackage shared=res.getPackage("SharedPackage");

		if(!assets.isLoaded("data/sounds/switchDifficulty.ogg", Sound.class)){
			assets.load("data/sounds/switchDifficulty.ogg", Sound.class);
		}

		if(!assets.isLoaded("data/sounds/switchSong.ogg", Sound.class)){
			assets.load("data/sounds/switchSong.ogg", Sound.class);
		}

		if(!assets.isLoaded("data/sounds/playSong.ogg", Sound.class)){
			assets.load("data/sounds/playSong.ogg", Sound.class);
		}

		// The shared package provides the button skin used in set()
		if(shared==null){
			// SharedPackage is loaded only when it is absent, so one that is already registered
			// keeps its state and is not loaded a second time.
			res.loadPackage(new SharedPackage());
		}

	}

	/**
	 * AssetManager.get throws for assets that are not yet loaded, so set must wait until the
	 * queued music, the sounds and the menu atlas have finished loading.
	 */
	@Override
	public void set(){
		// Marks the package set, so unload() releases what load() queued.
		super.set();

		ResourcePackage shared=Resources.getInstance().getPackage("SharedPackage");
		// Setting the shared package here rebuilds its button skin. The skin is fetched further
		// down, after this call, so the two styles added below go into the rebuilt skin.
		shared.set();

		TextureAtlas atlas=assets.get(GenericBaseAssets.PathAtlasMenu, TextureAtlas.class);

		resources.put("music", assets.get(RockHeroAssets.PathMscGame,Music.class));

		Sprite btnGreenLarge=atlas.createSprite("btnGreen");
		resources.put("btn-green-large", btnGreenLarge);

		Sprite btnRedLarge=atlas.createSprite("btnRed");
		resources.put("btn-red-large", btnRedLarge);

		Sprite popup=atlas.createSprite("confirm-popup-bg");
		resources.put("confirm-popup-bg", popup);

		Sprite btnAdd=atlas.createSprite("btn-add");
		// Scaled sprites go through BaseAssets.scaleSprite with a 768 by 1280 reference size.
		// Sprites stored without it, such as the large buttons and the list backgrounds, keep
		// their atlas size.
		resources.put("btn-add", BaseAssets.scaleSprite(btnAdd, 768.0f, 1280.0f));

		Sprite btnPlay=atlas.createSprite("btn-play");
		resources.put("btn-play", BaseAssets.scaleSprite(btnPlay, 768.0f, 1280.0f));

		Sprite btnBack=atlas.createSprite("btnBack");
		resources.put("btn-back", BaseAssets.scaleSprite(btnBack, 768.0f, 1280.0f));

		Sprite btnSearch=atlas.createSprite("btn-search");
		resources.put("btn-search", BaseAssets.scaleSprite(btnSearch, 768.0f, 1280.0f));

		Sprite sliderFill=atlas.createSprite("speedSliderFill");
		resources.put("speedSliderFill", sliderFill);

		Sprite trackListBg=atlas.createSprite("track-list-bg");
		resources.put("track-list-bg", trackListBg);

		Sprite trackListHud=atlas.createSprite("tracklist-top-hud");
		resources.put("tracklist-top-hud", trackListHud);

		Sprite trackListItemSelected=atlas.createSprite("fg-item-tracklist");
		resources.put("fg-item-tracklist",trackListItemSelected);

		Sprite trackListItemUnselected=atlas.createSprite("fg-item-tracklist-unselected");
		resources.put("fg-item-tracklist-unselected", trackListItemUnselected);

		Sprite btnUnlock=atlas.createSprite("unlockButton");
		resources.put("unlockButton", BaseAssets.scaleSprite(btnUnlock, 768.0f, 1280.0f));

		Sprite newSongIcon=atlas.createSprite("new_song");
		resources.put("newSongIcon", BaseAssets.scaleSprite(newSongIcon, 768.0f, 1280.0f));

		Sprite bgOptions=atlas.createSprite("bg-options");
		resources.put("bg-options", bgOptions);

		Sprite btnDelete=atlas.createSprite("btnTrackDelete");
		btnDelete=BaseAssets.scaleSprite(btnDelete, 768.0f, 1280.0f);
		// After the 768 by 1280 scaling, width and height are cut to 70 percent, so a 100 by 40
		// sprite becomes 70 by 28.
		btnDelete.setSize(btnDelete.getWidth()*0.7f, btnDelete.getHeight()*0.7f);
		resources.put("btn-track-delete", btnDelete);

		resources.put("knob-speedslider", BaseAssets.scaleSprite(atlas.createSprite("knob-speedslider"), 768.0f, 1280.0f));
		resources.put("bg-speedslider", atlas.createSprite("bg-speedslider"));

		// Nine-patches stretch their centre and keep their border regions unscaled.
		resources.put("scrollBg9patch", atlas.createPatch("scrollBg9patch"));

		resources.put("scrollKnob9patch", atlas.createPatch("scrollKnob9patch"));

		Sprite starSmall=atlas.createSprite("smallStar");
		resources.put("smallStar", BaseAssets.scaleSprite(starSmall, 768.0f, 1280.0f));

		Sprite starIconBg=atlas.createSprite("starIconBg");
		resources.put("starIconBg", BaseAssets.createScaledImage(starIconBg, 768.0f, 1280.0f));

		Sprite coinIconSprite=atlas.createSprite("coinIconBg");
		resources.put("coinIconBg", BaseAssets.createScaledImage(coinIconSprite, 768.0f, 1280.0f));

		// Each state sprite is wrapped as a SpriteDrawable, so it can be used directly wherever a
		// UI drawable is expected.
		resources.put("btn-off", new SpriteDrawable(BaseAssets.scaleSprite(atlas.createSprite("btn-off"), 768.0f, 1280.0f)));
		resources.put("btn-on-easy", new SpriteDrawable(BaseAssets.scaleSprite(atlas.createSprite("btn-on-easy"), 768.0f, 1280.0f)));
		resources.put("btn-on-med", new SpriteDrawable(BaseAssets.scaleSprite(atlas.createSprite("btn-on-med"), 768.0f, 1280.0f)));
		resources.put("btn-on-hard", new SpriteDrawable(BaseAssets.scaleSprite(atlas.createSprite("btn-on-hard"), 768.0f, 1280.0f)));

		resources.put("btn-background", new SpriteDrawable(BaseAssets.scaleSprite(atlas.createSprite("btn-background"),768.0f,1280.0f)));

		resources.put("tracklist-boderline", atlas.createSprite("tracklist-boderline"));

		Sprite trackLock=atlas.createSprite("locked-track-lock");
		resources.put("locked-track-lock", BaseAssets.scaleSprite(trackLock, 768.0f, 1280.0f));
		
		Sprite coinCounterBg=atlas.createSprite("coinCounterBg");
		resources.put("coinCounterBg", BaseAssets.scaleSprite(coinCounterBg, 768.0f, 1280.0f));
		
		resources.put("fg-item-tracklist-locked", atlas.createSprite("fg-item-tracklist-locked"));
		
		// Sounds are stored under their own file paths, the same strings that load queues and
		// unload releases.
		resources.put("data/sounds/switchDifficulty.ogg", assets.get("data/sounds/switchDifficulty.ogg",Sound.class));
		
		resources.put("data/sounds/switchSong.ogg", assets.get("data/sounds/switchSong.ogg",Sound.class));
		
		resources.put("data/sounds/playSong.ogg", assets.get("data/sounds/playSong.ogg",Sound.class));
		
		BitmapFont trackNameFont=RockHeroAssets.getInstance().getFont("trackNameFont");
		resources.put("trackNameFont", trackNameFont);
		
		BitmapFont trackGenreFont=RockHeroAssets.getInstance().getFont("trackGenreFont");
		// Colour components are fractions from 0 to 1: 21/255 gives about 0.082 red, 78/255 about
		// 0.306 green and 108/255 about 0.424 blue, with alpha 1 for fully opaque.
		Label.LabelStyle styleTrackScore=new Label.LabelStyle(trackGenreFont, new Color(21f/255f, 78f/255f, 108f/255f, 1));
		// The same font object is stored under trackScoreFont here and again under options_font
		// below.
		resources.put("trackScoreFont", trackGenreFont);
		resources.put("trackScoreStyle", styleTrackScore);
		
		BitmapFont topButtonsFont=RockHeroAssets.getInstance().getFont("musicListTopButtonsFont");
		if(RockHeroLabelSettings.getInstance().hasSetting("musicselection_topbuttons")){
			LabelSetting topButtonsSetting=RockHeroLabelSettings.getInstance().getSetting("musicselection_topbuttons");
			// setScale changes the font's own data. Without the setting, the font keeps whatever
			// scale it already had.
			topButtonsFont.getData().setScale(topButtonsSetting.scaleX, topButtonsSetting.scaleY);
		}
		resources.put("topButtonsFont", topButtonsFont);
		
		Skin skin=shared.get("skinBtns", Skin.class);
		
		// Styles are keyed by the enum constant's name. Both styles read back the scaled sprites
		// put earlier, so these lines must stay after those puts.
		skin.add(BUTTONSTYLES.violetSearch.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btn-search", Sprite.class)),topButtonsFont));
		
		skin.add(BUTTONSTYLES.blueAdd.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btn-add", Sprite.class)),topButtonsFont));
		
		resources.put("options_font", trackGenreFont);
		
		Label.LabelStyle shareScoreStyleCombos = new Label.LabelStyle();
		shareScoreStyleCombos.font = RockHeroAssets.getInstance().getFontSearchPopup();
		resources.put("styleLevelWonHitCombo", shareScoreStyleCombos);
		
	}

	@Override
	public String getName(){
		return "MusicSelectionPackage";
	}

	@Override
	public void unload(){

		// Nothing is released unless set has run, so a load that is not followed by set leaves its
		// queued sounds in the AssetManager.
		if(this.isSet()){
			super.unload();

			// Only the three sounds are unloaded. The game music stays in the AssetManager, where
			// SettingsPackage.set also reads it.
			assets.unload("data/sounds/switchDifficulty.ogg");
			assets.unload("data/sounds/switchSong.ogg");
			assets.unload("data/sounds/playSong.ogg");

			assets=null;
		}

	}

}
