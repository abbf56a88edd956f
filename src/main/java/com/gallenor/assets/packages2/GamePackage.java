/*
 * Prepares the gameplay assets in two phases. load unloads any registered "SharedPackage", queues
 * the game atlas, sounds and four linear-filtered textures, rebuilds the particle list for the
 * current skin and creates a transparent background texture. set runs after the manager has
 * finished and fills resources with sprites, arrays indexed by NOTES and PRESSDOWN ordinals,
 * sounds, label styles and a button Skin. The four filtered textures also reach resources through
 * LoadedTextureCallback, keyed by file path. unload disposes what this class created and releases
 * every queued asset.
 */
package com.gallenor.assets.packages2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.enums.PRESSDOWN;
import com.selrotra.BaseAssets;
import com.selrotra.BaseGame;
import com.selrotra.ParticleFactory;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.enums.NOTES;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class GamePackage extends ResourcePackage {
	
	/**
	 * Set by load and cleared at the end of unload; unload falls back to RockHeroAssets' manager
	 * when it is null.
	 */
	protected AssetManager assetManager;
	/**
	 * Created once and reused across repeated loads; it is disposed and nulled only in unload.
	 */
	private Texture transparentBackground;

	public GamePackage(){
		super();

	}
	@Override
	public void load(AssetManager manager) {
		// unload shared package
		Resources r = Resources.getInstance();
		// Releases the shared package before the game assets are queued; nothing happens if no
		// package with that name is registered.
		ResourcePackage rp = r.getPackage("SharedPackage");
		if(rp!=null){
			r.unloadPackage(rp);
		}
		assetManager = manager;
		// Queued without an isLoaded check, unlike the paths in GameOverPackage.
		assetManager.load(RockHeroAssets.PathAtlasGame, TextureAtlas.class);
		assetManager.load("data/sounds/enterSpecialMode.ogg", Sound.class);
		assetManager.load("data/sounds/exitSpecialMode.ogg", Sound.class);
		
		//load particles
		ParticleFactory factory = ParticleFactory.getInstance();
		// Previous game particles are released before the skin changes, so the list below is built
		// for the current skin.
		factory.unloadParticlesGame();						
		factory.setSkin(BaseGame.instance.config.getGameSkin());
		// Thirteen particle names are added; they must be in the list before loadParticlesGame
		// reads it.
		factory.getParticlesGame().addAll(new String[] {
				factory.particleRedBtnLarge,
				factory.particleGreenBtnLarge,				
				factory.particleRedBtnNormal,
				factory.particleGreenBtnNormal,
				factory.particleBlueBtnLarge,								
				factory.particleBlueBtnNormal,
				factory.particleStarEffect,
				factory.particleStarEffectContinuos,
				factory.particleSpecialModeBtnLarge,
				factory.particleSpecialModeBtnNormal,
				factory.particleBubbles,
				factory.particleRay,
				factory.particleBtnLargeReleased				
		});
		factory.loadParticlesGame();
		
		//load noteLineTexture						
		TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
		params.minFilter=Texture.TextureFilter.Linear;
		params.magFilter=Texture.TextureFilter.Linear;
						
		// Each of the four textures loaded with these params is put into resources under its own
		// path, for example "data/bg/Stars.png".
		params.loadedCallback = new LoadedTextureCallback(this);
		
		// Loads guitarmiss0.ogg to guitarmiss4.ogg; the count of 5 must match the loops in set and
		// unload.
		for(int i=0; i<5; i++)
			assetManager.load("data/sounds/guitarmiss" + i + ".ogg", Sound.class);
		
		assetManager.load("data/Estelas/nodeVerticalLineRed.png", Texture.class,params);
		assetManager.load("data/Estelas/nodeVerticalLineBlue.png", Texture.class, params);
		assetManager.load("data/Estelas/nodeVerticalLineGreen.png", Texture.class,params);
		assetManager.load("data/bg/Stars.png", Texture.class, params);
		// Only created when absent, so calling load twice without unload does not create a second
		// texture.
		if(transparentBackground==null){
			transparentBackground = BaseAssets.createTransparentBackground();
		}
		
		// The font is loaded here because set reads it back through getFont.
		RockHeroAssets.getInstance().loadFont("settingsFont");
	}
	
	


	@Override
	public void set() {
		// The base set runs before any entries are put in this package.
		super.set();
		BaseGame.instance.assets.setResourcesGame();
		settingsFont = RockHeroAssets.getInstance().getFont("settingsFont");
		RockHeroAssets.getInstance().setFontSettings(settingsFont);
		
		
		// A skin whose name prints as "ABC" gives "abc" here and the prefix "abc_skin/", which
		// selects the skin-specific regions below.
		String gameSkinUsed = MyGame.instance.config.getGameSkin().toString().toLowerCase();
		//folder já é entao é trivial montar o nome dos scrpires:
		String folder = gameSkinUsed+"_skin/";
		
		TextureAtlas atlas = assetManager.get(RockHeroAssets.PathAtlasGame,TextureAtlas.class);

		// The transparent texture made in load becomes a sprite scaled with the same 768 by 1280
		// pair used for the other sprites.
		resources.put("bg-transparency", BaseAssets.scaleSprite(new Sprite(new TextureRegion(transparentBackground)), 768f, 1280f));
		resources.put("fretboardEnd0", atlas.createSprite("fretboardEnd0"));
		resources.put("fret", BaseAssets.scaleSprite(atlas.createSprite("fret"), 768f, 1280f));
		resources.put("fretboard0", BaseAssets.scaleSprite(atlas.createSprite("fretboard0"), 768f, 1280f));

		resources.put("guitarStrings", BaseAssets.scaleSprite(atlas.createSprite("guitarStrings"), 768f, 1280f));
		
		resources.put("fretboardEffectFlames",BaseAssets.scaleSprite(atlas.createSprite("fretboardEffectFlames"), 768f, 1280f));
		Texture texStars= assetManager.get("data/bg/Stars.png",Texture.class);
		// This texture is also stored under its path by LoadedTextureCallback; here it gets a
		// second entry as a scaled image.
		resources.put("Stars", BaseAssets.createScaledImage(texStars));

		// The skin's note regions fill the array from slot 0 in the order the atlas returns them,
		// so that order must line up with the leading NOTES ordinals.
		Array<Sprite> notesSprites = atlas.createSprites(folder+"note");
		Sprite[] notes = new Sprite[NOTES.values().length];
		int i;
		for(i=0; i<notesSprites.size; i++)
			notes[i]=notesSprites.get(i);
		notes[NOTES.STAR.ordinal()] = atlas.createSprite(folder+"noteStar");
		notes[NOTES.SPECIALMODE.ordinal()] = atlas.createSprite(folder+"noteSpecialMode");
		// The three large notes reuse the very same Sprite objects as the normal notes, so a
		// change to one also changes the other.
		notes[NOTES.LARGERED.ordinal()] = notes[NOTES.RED.ordinal()];
		notes[NOTES.LARGEBLUE.ordinal()] = notes[NOTES.BLUE.ordinal()];
		notes[NOTES.LARGEGREEN.ordinal()] = notes[NOTES.GREEN.ordinal()];
		// This region has no skin prefix, so every skin shares one node sprite.
		notes[NOTES.NODE.ordinal()] = atlas.createSprite("nodeDot");
		resources.put("notes", notes);

		// Button regions fill PRESSDOWN slots from index 0; the SPECIALMODE slot is then set
		// separately.
		Array<Sprite> pressdownsSprites = atlas.createSprites(folder+"button");
		Sprite[] pressdowns = new Sprite[PRESSDOWN.values().length];
		for(i=0; i<pressdownsSprites.size; i++)
			pressdowns[i]=pressdownsSprites.get(i);
		pressdowns[PRESSDOWN.SPECIALMODE.ordinal()] = atlas.createSprite(folder+"btnSpecialMode");
		resources.put("pressdowns", pressdowns);

		// Slot 0 holds "imgNumber1", slot 1 holds "imgNumber2" and slot 2 holds "imgNumber3".
		SpriteDrawable[] imgNumbers = new SpriteDrawable[3];
		imgNumbers[0] = new SpriteDrawable(atlas.createSprite("imgNumber1"));
		imgNumbers[1] = new SpriteDrawable(atlas.createSprite("imgNumber2"));
		imgNumbers[2] = new SpriteDrawable(atlas.createSprite("imgNumber3"));
		resources.put("imgNumber",imgNumbers);
		resources.put("hudTopFrame",atlas.createSprite("hudTopFrame"));
		resources.put("gameHud",atlas.createSprite(folder+"gameHud"));
		resources.put("starBarFrame",atlas.createSprite("starBarFrame"));
		resources.put("starBarFill",atlas.createSprite("starBarFill"));

		resources.put("maniaBarBorder",atlas.createSprite("maniaBarBorder"));
		resources.put("maniaBarRed",atlas.createSprite(folder+"maniaBarRed"));
		resources.put("blackCover",BaseAssets.scaleSprite(atlas.createSprite("blackCover"), 768f, 1280f));
		
		resources.put("btnPause",BaseAssets.scaleSprite(atlas.createSprite("btnPause"), 768f, 1280f));
		resources.put("btnMenu",BaseAssets.scaleSprite(atlas.createSprite("btnMenu"), 768f, 1280f));
		resources.put("btnReplay",BaseAssets.scaleSprite(atlas.createSprite("btnReplay"), 768f, 1280f));
		resources.put("btnBack",BaseAssets.scaleSprite(atlas.createSprite("btnBack"), 768f, 1280f));
		
		resources.put("counterBackground", atlas.createSprite("counterBackground"));
		
		resources.put("coin",BaseAssets.scaleSprite(atlas.createSprite("coin"), 768f, 1280f));
		resources.put("coinCounterBg",BaseAssets.scaleSprite(atlas.createSprite("coinCounterBg"), 768f, 1280f));
		resources.put("bg-popup-coins",BaseAssets.scaleSprite(atlas.createSprite("bg-popup-coins"), 768f, 1280f));
		
		resources.put("btnAccept",BaseAssets.scaleSprite(atlas.createSprite("btnAccept"), 768f, 1280f));
		resources.put("btnCancel",BaseAssets.scaleSprite(atlas.createSprite("btnCancel"), 768f, 1280f));
		
		// With a language of "en" the tag is "_en", so the labels look up "good_en", "bad_en",
		// "miss_en" and "perfect_en".
		String languageTag = "_" + LanguageManager.getInstance().getUsedLanguage();
		resources.put("lblGood", BaseAssets.scaleSprite(atlas.createSprite("good" + languageTag), 768f, 1280f));
		resources.put("lblBad", BaseAssets.scaleSprite(atlas.createSprite("bad" + languageTag), 768f, 1280f));
		resources.put("lblMiss", BaseAssets.scaleSprite(atlas.createSprite("miss" + languageTag), 768f, 1280f));
		resources.put("lblPerfect", BaseAssets.scaleSprite(atlas.createSprite("perfect" + languageTag), 768f, 1280f));
		resources.put("nodeLine",atlas.createSprite("nodeLine"));
		resources.put("lightStar",atlas.createSprite("luzFondo"));
		resources.put("fixedLightStar",atlas.createSprite("fixedLightStar"));
		resources.put("enterSpecialModeSound", assetManager.get("data/sounds/enterSpecialMode.ogg",Sound.class));
		resources.put("exitSpecialModeSound", assetManager.get("data/sounds/exitSpecialMode.ogg",Sound.class));
		
		resources.put("specialModeBarBackground", atlas.createSprite("specialModeBarBackground"));
		// This name uses an underscore prefix instead of the "_skin/" folder, for example
		// "abc_specialModeCounterItem".
		resources.put("specialModeCounterItem", atlas.createSprite(gameSkinUsed + "_specialModeCounterItem"));
		
		// Exactly the first three regions of each finger sequence are taken.
		Sprite []fingersPressed = new Sprite[3];
		Array<Sprite> fingerSprites = atlas.createSprites("fingerPressed");
		for(i=0; i<3;i++)
			fingersPressed[i] = fingerSprites.get(i);		
		fingerSprites = atlas.createSprites("fingerUnpressed");
		Sprite []fingersUnpressed = new Sprite[3];
		for(i=0; i<3;i++)
			fingersUnpressed[i] = fingerSprites.get(i);
		resources.put("fingerPressed", fingersPressed);
		resources.put("fingerUnpressed", fingersUnpressed);
		resources.put("fingerSlide",atlas.createSprite("fingerSlide"));
		resources.put("popupTutorialBg",atlas.createSprite("popupTutorialBg"));

		// Collects the five miss sounds loaded in load, in file-index order.
		Sound[] missSounds = new Sound[5];
		for(i=0; i<5; i++)
			missSounds[i]=assetManager.get("data/sounds/guitarmiss" + i + ".ogg",Sound.class);
		resources.put("sndNoteMiss", missSounds);
		// The array is sized to all PRESSDOWN values, but only RED, BLUE and GREEN are filled; the
		// other slots stay null.
		Sprite[] sprButtonPressed = new Sprite[PRESSDOWN.values().length];
		sprButtonPressed[PRESSDOWN.RED.ordinal()] = atlas.createSprite("redButtonPressed");
		sprButtonPressed[PRESSDOWN.BLUE.ordinal()] = atlas.createSprite("blueButtonPressed");
		sprButtonPressed[PRESSDOWN.GREEN.ordinal()] = atlas.createSprite("greenButtonPressed");
		resources.put("sprButtonPressed", sprButtonPressed);
		
		Label.LabelStyle ls = new Label.LabelStyle();
		ls.font=RockHeroAssets.getInstance().getFontButtons();
		resources.put("reklameBold26",ls);
		
		//game life countdow label
		Label.LabelStyle lifeCountdownStyle = new Label.LabelStyle();
		lifeCountdownStyle.font = RockHeroAssets.getInstance().getFontGameLifeCountdown();
		resources.put("styleLifeCountdown", lifeCountdownStyle);
		
		//game coin counter label
		Label.LabelStyle coinCounterStyle = new Label.LabelStyle();
		coinCounterStyle.font = RockHeroAssets.getInstance().getFontGameCoinCounter();
		resources.put("styleCoinCounter", coinCounterStyle);
		
		//game combo hits label
		Label.LabelStyle comboHitsStyle = new Label.LabelStyle();
		comboHitsStyle.font = RockHeroAssets.getInstance().getFontGameComboHits();
		resources.put("styleComboHits", comboHitsStyle);
		
		//title label
		Label.LabelStyle titleStyle = new Label.LabelStyle();
		titleStyle.font = RockHeroAssets.getInstance().getFontCommonTitle();
		// The title font is stored both on its own and inside its label style.
		resources.put("titleFont",titleStyle.font);
		resources.put("titleStyle",titleStyle);
		
		//game tutorial messages
		resources.put("fontTutorial", RockHeroAssets.getInstance().getFontGameTutorialMessages());
		
		//game score label
		resources.put("scoreFont",RockHeroAssets.getInstance().getFontGameScore());
		
		// Stored as a nine-patch, so it can stretch to any popup size.
		resources.put("bg-popup",atlas.createPatch("bg-popup9"));
		// These puts replace the earlier entries under the same keys just before the skin reads
		// them back with get.
		resources.put("btnAccept",BaseAssets.scaleSprite(atlas.createSprite("btnAccept"), 768f, 1280f));
		resources.put("btnCancel",BaseAssets.scaleSprite(atlas.createSprite("btnCancel"), 768f, 1280f));
		
		// Created afresh on every set and disposed in unload; its two button styles are registered
		// under the BUTTONSTYLES enum names.
		buttonSkin = new Skin();
		resources.put("skinBtns",buttonSkin);
		buttonSkin.add(BUTTONSTYLES.acceptButton.name(),
				RockHeroAssets.getInstance().createButtonStyle(
				new SpriteDrawable(get("btnAccept",Sprite.class)),
				RockHeroAssets.getInstance().getFontButtons()));
		buttonSkin.add(BUTTONSTYLES.cancelButton.name(),
				RockHeroAssets.getInstance().createButtonStyle(
				new SpriteDrawable(get("btnCancel",Sprite.class)),
				RockHeroAssets.getInstance().getFontButtons()));
	}
	
	@Override
	public void unload() {	
		// The base class state is cleared first, then the objects this class owns.
		super.unload();
		
		// Nulled after dispose so the next load creates a new texture.
		if( transparentBackground!=null){
			transparentBackground.dispose();
			transparentBackground = null;
		}		
		ParticleFactory.getInstance().unloadParticlesGame();
		if(buttonSkin !=null){
			buttonSkin.dispose();
			buttonSkin  =null;
		}
		// If load never ran, the shared RockHeroAssets manager is used instead; if that is null
		// too, the asset releases are skipped.
		if(assetManager==null){
			assetManager = RockHeroAssets.getInstance().getManager();
			if(assetManager==null)
				return;
		}
		//unload noteLineTexture
		BaseAssets.unload(assetManager, RockHeroAssets.PathAtlasGame, TextureAtlas.class);
		BaseAssets.unload(assetManager, "data/Estelas/nodeVerticalLineRed.png", Texture.class);
		BaseAssets.unload(assetManager, "data/Estelas/nodeVerticalLineBlue.png", Texture.class);
		BaseAssets.unload(assetManager, "data/Estelas/nodeVerticalLineGreen.png", Texture.class);
		BaseAssets.unload(assetManager, "data/bg/Stars.png", Texture.class);
		// Releases the same five miss sounds that load queued.
		for(int i=0; i<5; i++)
			BaseAssets.unload(assetManager, "data/sounds/guitarmiss" + i + ".ogg", Sound.class);
		BaseAssets.unload(assetManager,"data/sounds/exitSpecialMode.ogg",Sound.class);
		BaseAssets.unload(assetManager,"data/sounds/enterSpecialMode.ogg",Sound.class);
		
		// Cleared so that a later unload without a new load goes through the fallback above.
		assetManager = null;
		
		
		Gdx.app.log("GamePackage", "Unloaded");
	}
	
	@Override
	public String getName() {
		return "GamePackage";
	}

	/**
	 * Built in set and disposed in unload.
	 */
	private Skin buttonSkin;
	/**
	 * Read in set from the font that load requested.
	 */
	private BitmapFont settingsFont;

	
	
}
