/*
 * Prepares the level-won screen in three steps. load() queues the endgame atlas, background,
 * music, counter and star sounds, the fonts and the star particle effects. Once loading is done,
 * set() reads them back and stores sprites, label styles, sounds, a KCounterSoundPool and a button
 * Skin under string keys in the inherited resources map. unload() disposes the skin, texture and
 * fonts and unloads the queued sounds, atlas and particles. load must run before set and unload
 * because both use the assets field it stores, and KCounterSoundPool reads that same field when it
 * creates sounds.
 */
package com.gallenor.assets.packages;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.GenericBaseAssets;
import com.selrotra.ParticleFactory;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.lang.LanguageManager;
import com.selrotra.rate.PopupManager;
import com.selrotra.resources.ResourcePackage;

public class LevelWonPackage extends ResourcePackage {
	/**
	 * Package-private so KCounterSoundPool can reach the manager. It stays null until load() runs.
	 */
	AssetManager assets;

	private Skin skin;

	private Texture transparentBackground;

	
	private BitmapFont titleFont;
	private BitmapFont popupFont;
	private BitmapFont scoreFont,songTitleFont, coinsFont, spareFont,trackNameFont, countersFont,musicListButtonsFont;
	/**
	 * Chosen in load() so that set() asks for the same font name that was loaded.
	 */
	private String titleFontName;
	
	
	@Override
	public void load(AssetManager assets) {
		this.assets = assets;
		assets.load("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);

		
		// The isLoaded checks skip queueing a file the manager already holds. The game music and
		// background are never unloaded by this package.
		if(!assets.isLoaded(RockHeroAssets.PathMscGame)){
			assets.load(RockHeroAssets.PathMscGame, Music.class);
		}

		
		if(!assets.isLoaded("data/bg/background.jpg", Texture.class)){
			assets.load("data/bg/background.jpg", Texture.class);

		}
		if(!assets.isLoaded("data/sounds/songCompleted.ogg", Music.class)){
			assets.load("data/sounds/songCompleted.ogg", Music.class);
		}
	
			// The three counter sounds are queued every time, and unload() releases each of them.
			assets.load(RockHeroAssets.PathSndClicScoreCounter, Sound.class);
			assets.load(RockHeroAssets.PathSndKCounter, Sound.class);
			assets.load(RockHeroAssets.PathSndCounter, Sound.class);

		// Builds the paths PathSndStars + "1.ogg" through "3.ogg". For example, i = 0 gives suffix
		// "1.ogg". set() and unload() rebuild the same three paths, so all three loops must keep
		// the same bounds.
		for (int i = 0; i < 3; i++) {
		    assets.load(RockHeroAssets.PathSndStars + (i+1) + ".ogg", Sound.class);
		}

		// The texture is created once and kept across repeated loads. unload() disposes it and
		// nulls the field so the next load recreates it.
		if (transparentBackground == null)
			transparentBackground = BaseAssets.createTransparentBackground();
		
		// With the language "ru" the title uses "trackGenreFont"; any other language uses
		// "endgameComboTitleFont".
		titleFontName = LanguageManager.getInstance().getUsedLanguage().equals("ru")?"trackGenreFont":"endgameComboTitleFont";
		RockHeroAssets.getInstance().loadFont(titleFontName);		
		RockHeroAssets.getInstance().loadFont("levelWonSongTitleFont");
		RockHeroAssets.getInstance().loadFont("levelWonScoreFont");
		RockHeroAssets.getInstance().loadFont("levelWonCoinsFont");
		RockHeroAssets.getInstance().loadFont("trackNameFont");
		RockHeroAssets.getInstance().loadFont("topbarCountersFont");
		RockHeroAssets.getInstance().loadFont("musicListTopButtonsFont");


		// The popup manager is given the global RockHeroAssets manager, not the one passed to
		// load().
		PopupManager.getInstance().setAssetManager(RockHeroAssets.getInstance().getManager());
		
		ParticleFactory particleFactory = ParticleFactory.getInstance();
		
		// Game particles are unloaded first, then the three star effects are added to the game
		// particle list and that list is loaded.
		particleFactory.unloadParticlesGame();
		particleFactory.getParticlesGame().addAll(new String[]
		{particleFactory.particleStarEffect,
		 particleFactory.particleStarEffectContinuos,
		 particleFactory.particleStarsLevelWon
				
		});
		particleFactory.loadParticlesGame();
		
	}
	

	

	@Override
	public void set() {
		// Every assets.get here expects loading to have finished; the manager throws for a path
		// that is not loaded yet.
		TextureAtlas endgameAtlas = assets.get("data/Atlas/Endgame/atlasEndgame.atlas",TextureAtlas.class);
		resources.put("bg", assets.get("data/bg/background.jpg",Texture.class));
		resources.put("music",assets.get(RockHeroAssets.PathMscGame, Music.class));
		
		
		resources.put("btn-google-play", endgameAtlas.createSprite("btn-google-play"));
	
		
		resources.put("gameCompletedWindow", BaseAssets.scaleSprite(endgameAtlas.createSprite("gameCompletedWindow"),768,1280));
		
		resources.put("btnMenu", BaseAssets.scaleSprite(endgameAtlas.createSprite("btnMenu"),768,1280));
		resources.put("btnReplay", BaseAssets.scaleSprite(endgameAtlas.createSprite("btnReplay"),768,1280));
		resources.put("btnAchievements", BaseAssets.scaleSprite(endgameAtlas.createSprite("btnAchievements"),768,1280));
		resources.put("songCompleted",assets.get("data/sounds/songCompleted.ogg",Music.class));
		
		
		// PathAtlasGame is loaded as the atlas of the star particles that load() queues.
		TextureAtlas atlas = assets.get(GenericBaseAssets.PathAtlasGame, TextureAtlas.class);
		// Index 0..2 holds bigStar1..bigStar3 from the game atlas.
		Sprite[] stars = new Sprite[3];
		stars[0] = atlas.createSprite("bigStar1");
		stars[1] = atlas.createSprite("bigStar2");
		stars[2] = atlas.createSprite("bigStar3");
		resources.put("stars", stars);
		
		// Wraps the texture created in load(). That texture is disposed in unload(), so this
		// sprite must not be drawn afterwards.
		resources.put("scorebox", new Sprite(new TextureRegion(transparentBackground)));

		
		resources.put("popUpSelectStyleAndDifficulty", endgameAtlas.createSprite("popUpSelectStyleAndDifficulty"));
		resources.put("btnBlue", endgameAtlas.createSprite("btnMenuBlue"));
		resources.put("btnRed", endgameAtlas.createSprite("btnMenuRed"));
		resources.put("btnGreen", endgameAtlas.createSprite("btnMenuGreen"));
		resources.put("btnOrange", endgameAtlas.createSprite("btnMenuOrange"));
		resources.put("comboLine", endgameAtlas.createSprite("comboLine"));
		
	
		//Label.LabelStyle for showing the combo title
		Label.LabelStyle comboTitleStyle = new Label.LabelStyle();
		// Kept in a field, like the other fonts below, so unload() can pass it to disposeFont.
		titleFont =  RockHeroAssets.getInstance().getFont(titleFontName);		
		comboTitleStyle.font = titleFont;
		resources.put("styleComboTitle", comboTitleStyle);
		
		
		Label.LabelStyle coinsStyle = new Label.LabelStyle();
		coinsFont = RockHeroAssets.getInstance().getFont("levelWonCoinsFont");
		coinsStyle.font = coinsFont;
		resources.put("styleCoins", coinsStyle);
		
		Label.LabelStyle maxComboStyle = new Label.LabelStyle();
		countersFont = RockHeroAssets.getInstance().getFont("topbarCountersFont");
		maxComboStyle.font = countersFont; 
		resources.put("styleMaxComboHitRate", maxComboStyle);
		
		
		//Label.LabelStyle for showing the score value
		Label.LabelStyle scoreStyle = new Label.LabelStyle();
		scoreFont = RockHeroAssets.getInstance().getFont("levelWonScoreFont");
		scoreStyle.font = scoreFont;
		resources.put("styleScore", scoreStyle);

		Label.LabelStyle scoreTitleStyle = new Label.LabelStyle();
		// The buttons font is not stored in a field, so unload() never disposes it.
		scoreTitleStyle.font = RockHeroAssets.getInstance().getFontButtons();
	    resources.put("styleScoreTitle", scoreTitleStyle);

		//Label.LabelStyle for showing the song title
		Label.LabelStyle songTitleStyle = new Label.LabelStyle();
		// The chained assignment puts the font both in the style and in songTitleFont for later
		// disposal.
		songTitleStyle.font = songTitleFont = RockHeroAssets.getInstance().getFont("levelWonSongTitleFont");
		resources.put("styleSongTitle", songTitleStyle);

	

	
		Label.LabelStyle noteHitsStyle = new Label.LabelStyle();
		// This same font is stored again as "commentFieldFont" further down.
		noteHitsStyle.font = trackNameFont = RockHeroAssets.getInstance().getFont("trackNameFont");
		resources.put("styleNoteHits", noteHitsStyle);

	
		Label.LabelStyle titleStyle = new Label.LabelStyle();
		// The common title font is not kept in a field and is not disposed by this package.
		titleStyle.font = RockHeroAssets.getInstance().getFontCommonTitle();

		resources.put("titleStyle", titleStyle);
		
		
		
		resources.put("fbBtnShare", BaseAssets.scaleSprite(endgameAtlas.createSprite("fbBtnShare"),768,1280));
		
	
		// Starts with room for 4 free sounds and keeps at most 16 free ones; libGDX discards
		// objects freed beyond that limit.
		KCounterSoundPool pool = new KCounterSoundPool(this, 4, 16);
		resources.put("poolKCounter", pool);
		
		Sound[] starSounds = new Sound[3];
	    for (int i = 0; i < 3; i++) {
	        // The untyped get infers Sound from the array element type.
	        starSounds[i] = assets.get(RockHeroAssets.PathSndStars + (i+1) + ".ogg");
	    }
	    resources.put("starSounds", starSounds);
	    
	    // Only the click counter sound is put in the map directly. PathSndCounter is loaded and
	    // unloaded but never read in set().
	    resources.put("soundClickScoreCounter", assets.get(RockHeroAssets.PathSndClicScoreCounter, Sound.class));
	    
		//////////////////////
		//////PopUp//////////
		//////////////////////
		skin = new Skin();
		resources.put("skinBtns", skin);
		
		// The button sprites are looked up by the keys stored earlier in set(), so these style
		// lines must come after those puts. "default" and the blue style share the btnBlue sprite.
		skin.add("default", RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnBlue", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));

		
	skin.add(BUTTONSTYLES.blue.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnBlue", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.orange.name(),RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnOrange", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.green.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnGreen", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
		skin.add(BUTTONSTYLES.red.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("btnRed", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
		
		
		
		
		// The first five rate popup parts become scaled images and the last five stay sprites;
		// three of those sprites become button styles further down.
		resources.put("rate_popup_main", BaseAssets.createScaledImage(endgameAtlas.createSprite("rate_popup"),768,1280));
		resources.put("rate_popup_rategoogle", BaseAssets.createScaledImage(endgameAtlas.createSprite("rate_popup_+2"),768,1280));
		resources.put("rate_popup_askcomment", BaseAssets.createScaledImage(endgameAtlas.createSprite("rate_popup_-2"),768,1280));
		resources.put("rate_popup_thankcomment", BaseAssets.createScaledImage(endgameAtlas.createSprite("rate_popup_-3"),768,1280));
		resources.put("rate_popup_icon", BaseAssets.createScaledImage(endgameAtlas.createSprite("rate_popup_icon"),768,1280));
		resources.put("rate_popup_accept", BaseAssets.scaleSprite(endgameAtlas.createSprite("rate_popup_accept"),768,1280));
		resources.put("rate_popup_ratenow", BaseAssets.scaleSprite(endgameAtlas.createSprite("rate_popup_ratenow"),768,1280));
		resources.put("rate_popup_remindmelater", BaseAssets.scaleSprite(endgameAtlas.createSprite("rate_popup_remindlater"),768,1280));
		resources.put("rate_popup_star", BaseAssets.scaleSprite(endgameAtlas.createSprite("rate_popup_star"),768,1280));
		resources.put("rate_popup_close", BaseAssets.scaleSprite(endgameAtlas.createSprite("rate_popup_close"),768,1280));
		
		
		musicListButtonsFont = RockHeroAssets.getInstance().getFont("musicListTopButtonsFont");
		// popupFont and musicListButtonsFont refer to the same font object.
		popupFont = musicListButtonsFont;
		
		resources.put("commentFieldFont", noteHitsStyle.font);
		resources.put("cursor", endgameAtlas.createSprite("cursor"));
		
		
		
		
		// The rate popup buttons use their own sprites with popupFont instead of the buttons font.
		skin.add(BUTTONSTYLES.popupRateAccept.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("rate_popup_accept", Sprite.class)),popupFont));
		skin.add(BUTTONSTYLES.popupRateNow.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("rate_popup_ratenow", Sprite.class)),popupFont));
		skin.add(BUTTONSTYLES.popupRateLater.name(), RockHeroAssets.getInstance().createButtonStyle(new SpriteDrawable(get("rate_popup_remindmelater", Sprite.class)),popupFont));
		
		
	
		
	
	}

	@Override
	public void unload() {
		
		// The field is cleared, but the skin to dispose is read back from the resources map under
		// "skinBtns".
		skin = null;
		Skin s = get("skinBtns", Skin.class);
		if(s != null)s.dispose();
		
		
		// Each unload is guarded by isLoaded, so a path the manager does not hold is skipped. The
		// game music and the background texture are left loaded.
		if (assets.isLoaded("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class))assets.unload("data/Atlas/Endgame/atlasEndgame.atlas");

	if (assets.isLoaded("data/sounds/songCompleted.ogg", Music.class))assets.unload("data/sounds/songCompleted.ogg");
		for (int i = 0; i < 3; i++) {
			String path = RockHeroAssets.PathSndStars + (i+1) + ".ogg";
			if (assets.isLoaded(path))assets.unload(path);
		}
		

			if (assets.isLoaded(RockHeroAssets.PathSndClicScoreCounter))assets.unload(RockHeroAssets.PathSndClicScoreCounter);
		
		if (assets.isLoaded(RockHeroAssets.PathSndKCounter))assets.unload(RockHeroAssets.PathSndKCounter);
		if (assets.isLoaded(RockHeroAssets.PathSndCounter))assets.unload(RockHeroAssets.PathSndCounter);
		
		// Nulling the field lets the next load() build a new texture.
		if (transparentBackground != null) {
			transparentBackground.dispose();
			transparentBackground = null;
		}

		RockHeroAssets rockHeroAssets = RockHeroAssets.getInstance();

		
		// titleFont and popupFont discard disposeFont's result, while the other fields are
		// reassigned to the value it returns.
		rockHeroAssets.disposeFont(titleFont);
		rockHeroAssets.disposeFont(popupFont);
		songTitleFont = rockHeroAssets.disposeFont(songTitleFont); 
		scoreFont = rockHeroAssets.disposeFont(scoreFont);
		spareFont = rockHeroAssets.disposeFont(spareFont);
		coinsFont = rockHeroAssets.disposeFont(coinsFont);
		countersFont = rockHeroAssets.disposeFont(countersFont);
		trackNameFont = rockHeroAssets.disposeFont(trackNameFont);
		musicListButtonsFont = rockHeroAssets.disposeFont(musicListButtonsFont);
		
	// Releases the game particles queued in load() before the base class unload runs.
	ParticleFactory.getInstance().unloadParticlesGame();
		super.unload();
	}

	@Override
	public String getName() {
		return "LevelwonPackage";
	}



}
