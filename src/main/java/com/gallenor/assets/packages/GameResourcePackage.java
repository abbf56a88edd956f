/*
 * Builds the in-game asset set in two phases. load unregisters the shared package, queues the game
 * atlas, sounds and textures on the AssetManager, and rebuilds the factory's game particles. After
 * the manager has finished, set pulls those assets out and registers sprites, sprite arrays,
 * sounds, label styles and a button skin in the inherited resources map under string keys.
 * Skin-specific regions are chosen by a prefix built from the configured game skin, and label
 * sprites by the current language. unload disposes what this class created itself and releases the
 * queued assets, so set always needs a prior completed load.
 */
package com.gallenor.assets.packages;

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

public class GameResourcePackage extends ResourcePackage{


    /**
     * Kept from load so that set and unload use the same manager; unload clears it and, if it is
     * null, falls back to the manager from RockHeroAssets.
     */
    protected AssetManager assetManager;

    /**
     * Created on the first load and reused by later loads until unload disposes it and resets it
     * to null.
     */
    private Texture transparentBackground;
    /**
     * Created anew on every set and disposed in unload.
     */
    private Skin buttonSkin;
    private BitmapFont settingsFont;


    @Override
    public void load(AssetManager assetManager){
        Resources resourcesManager = Resources.getInstance();
        ResourcePackage sharedPackage = resourcesManager.getPackage("SharedPackage");

        // Any registered shared package is unloaded before the game assets are queued.
        if(sharedPackage!=null){resourcesManager.unloadPackage(sharedPackage);}

        this.assetManager = assetManager;

        // The atlas and the two special-mode sounds are queued only when they are not already
        // loaded.
        if(!assetManager.isLoaded(RockHeroAssets.PathAtlasGame))
            assetManager.load(RockHeroAssets.PathAtlasGame, TextureAtlas.class);

        if(!assetManager.isLoaded("data/sounds/enterSpecialMode.ogg",Sound.class))
             assetManager.load("data/sounds/enterSpecialMode.ogg",Sound.class);
        if(!assetManager.isLoaded("data/sounds/exitSpecialMode.ogg",Sound.class))
             assetManager.load("data/sounds/exitSpecialMode.ogg",Sound.class);

        ParticleFactory particleFactory = ParticleFactory.getInstance();
        // The factory's game particles are unloaded, given the current game skin, refilled with
        // the thirteen effects below and loaded again, in that order.
        particleFactory.unloadParticlesGame();
        particleFactory.setSkin(BaseGame.instance.config.getGameSkin());
        particleFactory.getParticlesGame().addAll(
                particleFactory.particleRedBtnLarge,particleFactory.particleGreenBtnLarge,
                particleFactory.particleRedBtnNormal,particleFactory.particleGreenBtnNormal,
                particleFactory.particleBlueBtnLarge,particleFactory.particleBlueBtnNormal,
                particleFactory.particleStarEffect,particleFactory.particleStarEffectContinuos,
                particleFactory.particleSpecialModeBtnLarge,particleFactory.particleSpecialModeBtnNormal,
                particleFactory.particleBubbles,particleFactory.particleRay, particleFactory.particleBtnLargeReleased);
        particleFactory.loadParticlesGame();

        TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
        textureParameter.minFilter = Texture.TextureFilter.Linear;
        textureParameter.magFilter = Texture.TextureFilter.Linear;
        // Shared by the four textures below: linear filtering both ways, and each completed
        // texture is also put into resources under its file path.
        textureParameter.loadedCallback = new TextureLoadedCallback(this);

        //Sounds

        for(int i = 0; i< 5; i++){
            // Five miss sounds, guitarmiss0 through guitarmiss4; set and unload use the same five
            // paths.
            assetManager.load("data/sounds/guitarmiss"+i+".ogg", Sound.class);
        }

        //some textures
        assetManager.load("data/Estelas/nodeVerticalLineRed.png", Texture.class, textureParameter);
        assetManager.load("data/Estelas/nodeVerticalLineBlue.png", Texture.class, textureParameter);
        assetManager.load("data/Estelas/nodeVerticalLineGreen.png", Texture.class, textureParameter);
        assetManager.load("data/bg/Stars.png",Texture.class,textureParameter);

        // Reuses the existing background on repeated loads, so only one is created until unload
        // disposes it.
        if(transparentBackground==null)
            transparentBackground = BaseAssets.createTransparentBackground();

        // Loaded by name here and read back by the same name in set.
        RockHeroAssets.getInstance().loadFont("settingsFont");
    }

    @Override
    public void set() {
        // assetManager.get throws for any asset that has not finished loading, so set must run
        // only after load and after the manager has completed.
        super.set();

        BaseGame.instance.assets.setResourcesGame();

        settingsFont = RockHeroAssets.getInstance().getFont("settingsFont");
        RockHeroAssets.getInstance().setFontSettings(settingsFont);

        // For example, a skin whose toString is "ROCK" gives "rock" and the prefix "rock_skin/".
        String referenceSkinName = MyGame.instance.config.getGameSkin().toString().toLowerCase();

        String inGameSkinPrefix = referenceSkinName+"_skin/";

        TextureAtlas mainAtlas = assetManager.get(RockHeroAssets.PathAtlasGame, TextureAtlas.class);

        // Many sprites are passed through scaleSprite with the same 768 by 1280 pair, while others
        // are stored exactly as the atlas created them.
        resources.put("bg-transparency", BaseAssets.scaleSprite(new Sprite(new TextureRegion(transparentBackground)), 768.0F, 1280.0F));

        resources.put("fretboardEnd0", mainAtlas.createSprite("fretboardEnd0"));
        resources.put("fret", BaseAssets.scaleSprite(mainAtlas.createSprite("fret"), 768.0F, 1280.0F));
        resources.put("fretboard0", BaseAssets.scaleSprite(mainAtlas.createSprite("fretboard0"), 768.0F, 1280.0F));
        resources.put("guitarStrings", BaseAssets.scaleSprite(mainAtlas.createSprite("guitarStrings"), 768.0F, 1280.0F));
        resources.put("fretboardEffectFlames", BaseAssets.scaleSprite(mainAtlas.createSprite("fretboardEffectFlames"), 768.0F, 1280.0F));

        // Stars.png was loaded with the callback, so resources already holds it under its path;
        // this adds a scaled image under "Stars".
        resources.put("Stars", BaseAssets.createScaledImage(assetManager.get("data/bg/Stars.png",Texture.class)));

        // createSprites returns all regions with that name ordered by index, so region i fills
        // slot i; more regions than NOTES values would overflow the array.
        Array<Sprite> atlasSprites = mainAtlas.createSprites(inGameSkinPrefix+"note");
        Sprite[] grayNotes = new Sprite[NOTES.values().length];

        for(int i=0; i<atlasSprites.size; i++){
            grayNotes[i] = atlasSprites.get(i);
        }

        // Assigned after the loop, so these override whatever indexed region landed at the same
        // ordinal.
        grayNotes[NOTES.STAR.ordinal()] = mainAtlas.createSprite(inGameSkinPrefix+"noteStar");
        grayNotes[NOTES.SPECIALMODE.ordinal()] = mainAtlas.createSprite(inGameSkinPrefix + "noteSpecialMode");

        // The large notes share the same Sprite objects as the normal ones, so changing position,
        // color or scale on one changes the other.
        grayNotes[NOTES.LARGERED.ordinal()] = grayNotes[NOTES.RED.ordinal()];
        grayNotes[NOTES.LARGEBLUE.ordinal()] = grayNotes[NOTES.BLUE.ordinal()];
        grayNotes[NOTES.LARGEGREEN.ordinal()] = grayNotes[NOTES.GREEN.ordinal()];

        grayNotes[NOTES.NODE.ordinal()] = mainAtlas.createSprite("nodeDot");

        resources.put("notes", grayNotes);

        // Same scheme for buttons: indexed regions fill PRESSDOWN slots in order, then the
        // special-mode slot is replaced.
        atlasSprites = mainAtlas.createSprites(inGameSkinPrefix+"button");

        Sprite[] buttonsSprites = new Sprite[PRESSDOWN.values().length];

        for(int i=0;i<atlasSprites.size;i++) {
            buttonsSprites[i]=atlasSprites.get(i);
        }

        buttonsSprites[PRESSDOWN.SPECIALMODE.ordinal()] = mainAtlas.createSprite(inGameSkinPrefix+"btnSpecialMode");

        resources.put("pressdowns", buttonsSprites);

        // Index 0 holds region imgNumber1 and index 2 holds imgNumber3.
        SpriteDrawable[] imgNumber = {
                new SpriteDrawable(mainAtlas.createSprite("imgNumber1")),
                new SpriteDrawable(mainAtlas.createSprite("imgNumber2")),
                new SpriteDrawable(mainAtlas.createSprite("imgNumber3")),
        };

        resources.put("imgNumber", imgNumber);

        resources.put("hudTopFrame", mainAtlas.createSprite("hudTopFrame"));
        resources.put("gameHud", mainAtlas.createSprite(inGameSkinPrefix+"gameHud"));

        resources.put("starBarFrame", mainAtlas.createSprite("starBarFrame"));
        resources.put("starBarFill", mainAtlas.createSprite("starBarFill"));

        resources.put("maniaBarBorder", mainAtlas.createSprite("maniaBarBorder"));
        resources.put("maniaBarRed", mainAtlas.createSprite(inGameSkinPrefix+"maniaBarRed"));

        resources.put("blackCover", BaseAssets.scaleSprite(mainAtlas.createSprite("blackCover"), 768.0F, 1280.0F));

        resources.put("btnPause", BaseAssets.scaleSprite(mainAtlas.createSprite("btnPause"), 768.0F, 1280.0F));
        resources.put("btnMenu", BaseAssets.scaleSprite(mainAtlas.createSprite("btnMenu"), 768.0F, 1280.0F));
        resources.put("btnReplay", BaseAssets.scaleSprite(mainAtlas.createSprite("btnReplay"), 768.0F, 1280.0F));
        resources.put("btnBack", BaseAssets.scaleSprite(mainAtlas.createSprite("btnBack"), 768.0F, 1280.0F));

        resources.put("counterBackground", mainAtlas.createSprite("counterBackground"));

        resources.put("coin", BaseAssets.scaleSprite(mainAtlas.createSprite("coin"), 768.0F, 1280.0F));
        resources.put("coinCounterBg", BaseAssets.scaleSprite(mainAtlas.createSprite("coinCounterBg"), 768.0F, 1280.0F));

        resources.put("bg-popup-coins",BaseAssets.scaleSprite(mainAtlas.createSprite("bg-popup-coins"), 768.0F, 1280.0F));
        resources.put("btnAccept",BaseAssets.scaleSprite(mainAtlas.createSprite("btnAccept"), 768.0F, 1280.0F));
        resources.put("btnCancel", BaseAssets.scaleSprite(mainAtlas.createSprite("btnCancel"), 768.0F, 1280.0F));

        // For example, a used language "en" gives "_en", so the Good label uses region "good_en".
        String languageTag = "_"+ LanguageManager.getInstance().getUsedLanguage();

        resources.put("lblGood", BaseAssets.scaleSprite(mainAtlas.createSprite("good"+languageTag), 768.0F, 1280.0F));
        resources.put("lblBad", BaseAssets.scaleSprite(mainAtlas.createSprite("bad"+languageTag), 768.0F, 1280.0F));
        resources.put("lblMiss", BaseAssets.scaleSprite(mainAtlas.createSprite("miss"+languageTag), 768.0F, 1280.0F));
        resources.put("lblPerfect", BaseAssets.scaleSprite(mainAtlas.createSprite("perfect"+languageTag), 768.0F, 1280.0F));

        resources.put("nodeLine",mainAtlas.createSprite("nodeLine"));

        resources.put("lightStar", mainAtlas.createSprite("luzFondo"));
        resources.put("fixedLightStar", mainAtlas.createSprite("fixedLightStar"));

        resources.put("enterSpecialModeSound", assetManager.get("data/sounds/enterSpecialMode.ogg", Sound.class));
        resources.put("exitSpecialModeSound", assetManager.get("data/sounds/exitSpecialMode.ogg", Sound.class));

        resources.put("specialModeBarBackground", mainAtlas.createSprite("specialModeBarBackground"));
        // Joined with an underscore rather than the "_skin/" prefix, so "rock" gives
        // "rock_specialModeCounterItem".
        resources.put("specialModeCounterItem", mainAtlas.createSprite(referenceSkinName + "_specialModeCounterItem"));

        Sprite fingersPressed[] = new Sprite[3];

        // Needs at least three indexed regions, since Array.get throws on fewer; any further
        // regions are ignored.
        Array<Sprite> fingerPressedSprites =  mainAtlas.createSprites("fingerPressed");

        for (int i=0; i<3; i++){
            fingersPressed[i] = fingerPressedSprites.get(i);
        }

        Sprite fingersUnpressed[] = new Sprite[3];

        Array<Sprite> fingerUnpressedSprites =  mainAtlas.createSprites("fingerUnpressed");

        for (int i=0; i<3; i++){
            fingersUnpressed[i] = fingerUnpressedSprites.get(i);
        }

        resources.put("fingerPressed", fingersPressed);
        resources.put("fingerUnpressed", fingersUnpressed);

        resources.put("fingerSlide", mainAtlas.createSprite("fingerSlide"));


        resources.put("popupTutorialBg",mainAtlas.createSprite("popupTutorialBg"));

        // Reads back the five paths queued in load, so both loops must keep the same count.
        Sound[] sndNotes = new Sound[5];
        for(int i = 0; i< 5;i++)
            sndNotes[i]=assetManager.get("data/sounds/guitarmiss"+i+".ogg", Sound.class);
        resources.put("sndNoteMiss", sndNotes);

        // Only the red, blue and green slots are set; every other PRESSDOWN ordinal stays null.
        Sprite []buttonPressedSprites = new Sprite[PRESSDOWN.values().length];
        buttonPressedSprites[PRESSDOWN.RED.ordinal()] = mainAtlas.createSprite("redButtonPressed");
        buttonPressedSprites[PRESSDOWN.BLUE.ordinal()] = mainAtlas.createSprite("blueButtonPressed");
        buttonPressedSprites[PRESSDOWN.GREEN.ordinal()] = mainAtlas.createSprite("greenButtonPressed");
        resources.put("sprButtonPressed",buttonPressedSprites);

        //Fonts
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        // Uses the buttons font from RockHeroAssets, not the settingsFont loaded above.
        labelStyle.font = RockHeroAssets.getInstance().getFontButtons();
        resources.put("reklameBold26", labelStyle);

        Label.LabelStyle lifeCountdownStyle = new Label.LabelStyle();
        lifeCountdownStyle.font = RockHeroAssets.getInstance().getFontGameLifeCountdown();
        resources.put("styleLifeCountdown", lifeCountdownStyle);

        Label.LabelStyle coinCounterStyle = new Label.LabelStyle();
        coinCounterStyle.font = RockHeroAssets.getInstance().getFontGameCoinCounter();
        resources.put("styleCoinCounter", coinCounterStyle);

        Label.LabelStyle comboHitsStyle = new Label.LabelStyle();
        comboHitsStyle.font = RockHeroAssets.getInstance().getFontGameComboHits();
        resources.put("styleComboHits", comboHitsStyle);

        Label.LabelStyle titleStyle = new Label.LabelStyle();

        titleStyle.font = RockHeroAssets.getInstance().getFontCommonTitle();

        // The title font is stored both on its own and inside titleStyle.
        resources.put("titleFont", titleStyle.font);
        resources.put("titleStyle", titleStyle);
        resources.put("fontTutorial",RockHeroAssets.getInstance().getFontGameTutorialMessages());
        resources.put("scoreFont",RockHeroAssets.getInstance().getFontGameScore());
        // Stored as a nine-patch, not a sprite.
        resources.put("bg-popup",mainAtlas.createPatch("bg-popup9"));

        resources.put("btnAccept",BaseAssets.scaleSprite(mainAtlas.createSprite("btnAccept"), 768.0F, 1280.0F));
        resources.put("btnCancel", BaseAssets.scaleSprite(mainAtlas.createSprite("btnCancel"), 768.0F, 1280.0F));

        //skins
        buttonSkin = new Skin();
        // The same Skin object is stored, so the styles added to it below are visible through this
        // key.
        resources.put("skinBtns", buttonSkin);


        // Reads back the btnAccept and btnCancel sprites put into resources above, so these lines
        // must stay after those puts; each style gets its own SpriteDrawable.
        buttonSkin.add(BUTTONSTYLES.acceptButton.name(), RockHeroAssets.getInstance().createButtonStyle(
                new SpriteDrawable(get("btnAccept", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));

        buttonSkin.add(BUTTONSTYLES.cancelButton.name(), RockHeroAssets.getInstance().createButtonStyle(
                new SpriteDrawable(get("btnCancel",Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
    }

    @Override
    public void unload() {
        // The background and the skin are disposed and nulled so that the next load and set
        // recreate them.
        super.unload();
        if(transparentBackground!=null){
            transparentBackground.dispose();
            transparentBackground = null;
        }
        ParticleFactory.getInstance().unloadParticlesGame();

        if(buttonSkin != null) {
            // Skin.dispose disposes the Disposable resources added to it; the two button styles
            // are not disposable, and the shared fonts are not disposed here.
            buttonSkin.dispose();
            buttonSkin = null;
        }

        // Fallback for an unload that runs without a prior load; if no manager exists either way,
        // only the disposals above take place.
        if(assetManager == null)
            assetManager = RockHeroAssets.getInstance().getManager();
        if(assetManager == null)
            return;

        //some textures
        BaseAssets.unload(assetManager, RockHeroAssets.PathAtlasGame, TextureAtlas.class);
        // These paths mirror the ones queued in load, so both lists must change together.
        BaseAssets.unload(assetManager, "data/Estelas/nodeVerticalLineRed.png", Texture.class);
        BaseAssets.unload(assetManager, "data/Estelas/nodeVerticalLineBlue.png", Texture.class);
        BaseAssets.unload(assetManager, "data/Estelas/nodeVerticalLineGreen.png", Texture.class);
        BaseAssets.unload(assetManager,"data/bg/Stars.png",Texture.class);

        for(int i = 0; i< 5; i++){
            BaseAssets.unload(assetManager, "data/sounds/guitarmiss"+i+".ogg", Sound.class);
        }

        BaseAssets.unload(assetManager, "data/sounds/exitSpecialMode.ogg", Sound.class);
        BaseAssets.unload(assetManager, "data/sounds/enterSpecialMode.ogg", Sound.class);
        // A later set needs a new load to restore the manager.
        assetManager = null;
    }

    @Override
    public String getName() {
        // Differs from "SharedPackage", the name load looks up and unloads.
        return "GamePackage";
    }

}
