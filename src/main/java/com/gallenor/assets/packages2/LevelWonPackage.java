/*
 * Prepares the level-won screen's assets in two phases that must run in order. load keeps the
 * shared AssetManager, queues the endgame atlas, music, effect sounds and fonts, and rebuilds the
 * game particle list with the star effects. set runs once loading has finished and pulls those
 * assets into the inherited resources map under string keys as sprites, label styles, sound
 * arrays, a counter sound pool and a button Skin. unload disposes the Skin, the transparent
 * texture and the fonts, unloads the endgame atlas, song-completed music and effect sounds, clears
 * game particles and then defers to the base class. The assetManager field is also read by
 * KCounterSoundPool, so the pool works only while this package's counter sound stays loaded.
 */
package com.gallenor.assets.packages2;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.GenericBaseAssets;
import com.selrotra.ParticleFactory;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;

public class LevelWonPackage extends ResourcePackage {
    /**
     * Package-private so KCounterSoundPool can read it; it stays null until load runs, and set and
     * unload both depend on it.
     */
    AssetManager assetManager;

    @Override
    public void load(AssetManager assetManager) {
        // Stored first because set, unload and the counter pool all reach the manager through this
        // field rather than taking it as a parameter.
        this.assetManager = assetManager;

        assetManager.load("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);

        // The shared game music is queued only when the manager does not already hold it, so a
        // copy loaded by another package is reused.
        if (!assetManager.isLoaded(RockHeroAssets.PathMscGame)) {
            assetManager.load(RockHeroAssets.PathMscGame, Music.class);
        }

        // Same guard for the background texture, which set later reads under the "bg" key.
        if (!assetManager.isLoaded("data/bg/background.jpg", Texture.class)) {
            assetManager.load("data/bg/background.jpg", Texture.class);
        }

        // The song-completed music is queued only if absent, and unload releases it only while the
        // manager reports it loaded.
        if (!assetManager.isLoaded("data/sounds/songCompleted.ogg", Music.class))
            assetManager.load("data/sounds/songCompleted.ogg", Music.class);

        assetManager.load(RockHeroAssets.PathSndClicScoreCounter, Sound.class);
        // KCounterSoundPool.newObject later fetches this exact path from the manager, so it has to
        // be queued here.
        assetManager.load(RockHeroAssets.PathSndKCounter, Sound.class);
        assetManager.load(RockHeroAssets.PathSndCounter, Sound.class);

        // Paths are the star prefix plus 1 to 3 plus ".ogg", e.g. i = 0 gives PathSndStars +
        // "1.ogg"; the count 3 must match MAX_STARS_SOUNDS in set and the loop in unload.
        for (int i = 0; i < 3; i++) {
            assetManager.load(RockHeroAssets.PathSndStars + (i + 1) + ".ogg", Sound.class);
        }

        // The transparent texture is built directly, outside the AssetManager, and only when the
        // field is null, so a repeated load reuses it; unload disposes it and resets the field.
        if (transparentBackground == null) {
            transparentBackground = BaseAssets.createTransparentBackground();
        }

        // When the language in use is "ru" the combo title uses trackGenreFont, otherwise
        // endgameComboTitleFont; the chosen name is kept in a field so set fetches the same font.
        comboTitleFontName = LanguageManager.getInstance().getUsedLanguage().equals("ru") ?
                "trackGenreFont" : "endgameComboTitleFont";
        RockHeroAssets.getInstance().loadFont(comboTitleFontName);
        RockHeroAssets assets = RockHeroAssets.getInstance();
        // Every font named here is fetched again by the same name in set, so a renamed key must
        // change in both places.
        assets.loadFont("levelWonSongTitleFont");
        assets.loadFont("levelWonScoreFont");
        assets.loadFont("levelWonCoinsFont");
        assets.loadFont("trackNameFont");
        assets.loadFont("topbarCountersFont");
        assets.loadFont("musicListTopButtonsFont");

        // Game particles are unloaded first, then the three star effects are added to the game
        // list and the list is loaded again; unload calls unloadParticlesGame once more.
        ParticleFactory.getInstance().unloadParticlesGame();
        ParticleFactory.getInstance().getParticlesGame().addAll(ParticleFactory.getInstance().particleStarEffect, ParticleFactory.getInstance().particleStarEffectContinuos, ParticleFactory.getInstance().particleStarsLevelWon);
        ParticleFactory.getInstance().loadParticlesGame();
    }

    @Override
    public void set() {
        // Must equal the three star sound paths queued in load, or get would ask for a path that
        // was never queued.
        final int MAX_STARS_SOUNDS = 3;
        // AssetManager.get throws if the atlas is not fully loaded yet, so set can only run after
        // the manager has finished the queue from load.
        TextureAtlas atlas = assetManager.get("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);

        //Genericos
        RockHeroAssets assets = RockHeroAssets.getInstance();


        //texturas
        resources.put("bg", assetManager.get("data/bg/background.jpg", Texture.class));

        //audio
        resources.put("music", assetManager.get(RockHeroAssets.PathMscGame, Music.class));

        resources.put("btn-google-play", atlas.createSprite("btn-google-play"));
        resources.put("gameCompletedWindow", BaseAssets.createScaledImage(atlas.createSprite("gameCompletedWindow"), 768, 1280));

        String language = LanguageManager.getInstance().getUsedLanguage();
        // The region name is built from the language code, e.g. "en" gives "completed_en", so the
        // endgame atlas needs a completed region for each language in use.
        resources.put("gamecompleted_title", BaseAssets.createScaledImage(atlas.createSprite("completed_" + language), 768, 1280));

        resources.put("btnMenu", BaseAssets.scaleSprite(atlas.createSprite("btnMenu"), 768, 1280));
        resources.put("btnReplay", BaseAssets.scaleSprite(atlas.createSprite("btnReplay"), 768, 1280));
        resources.put("btnAchievements", BaseAssets.scaleSprite(atlas.createSprite("btnAchievements"), 768, 1280));

        resources.put("songCompleted", assetManager.get("data/sounds/songCompleted.ogg", Music.class));

        // Star sprites come from the game atlas, which the star particles queued in load() bring
        // in as their atlas.
        TextureAtlas sharedAtlas = assetManager.get(GenericBaseAssets.PathAtlasGame, TextureAtlas.class);

        // Array order matters: index 0 holds bigStar1 through index 2 holding bigStar3.
        Sprite[] starImages = new Sprite[]{
                sharedAtlas.createSprite("bigStar1"),
                sharedAtlas.createSprite("bigStar2"),
                sharedAtlas.createSprite("bigStar3")
        };
        resources.put("stars", starImages);

        // The scorebox sprite wraps the texture created in load, so it stops being drawable once
        // unload disposes that texture.
        resources.put("scorebox", new Sprite(new TextureRegion(transparentBackground)));

        resources.put("popUpSelectStyleAndDifficulty", atlas.createSprite("popUpSelectStyleAndDifficulty"));

        resources.put("btnBlue", atlas.createSprite("btnMenuBlue"));
        resources.put("btnRed", atlas.createSprite("btnMenuRed"));
        resources.put("btnGreen", atlas.createSprite("btnMenuGreen"));
        resources.put("btnOrange", atlas.createSprite("btnMenuOrange"));

        resources.put("comboLine", atlas.createSprite("comboLine"));

        // Each style below gets its font by name and most of them also keep it in a field so
        // unload can hand it to disposeFont.
        LabelStyle titleComboStyle = new LabelStyle();
        comboTitleFont = RockHeroAssets.getInstance().getFont(comboTitleFontName);
        titleComboStyle.font = comboTitleFont;
        resources.put("styleComboTitle", titleComboStyle);

        LabelStyle coinsStyle = new LabelStyle();
        coinsFont = RockHeroAssets.getInstance().getFont("levelWonCoinsFont");
        coinsStyle.font = coinsFont;
        resources.put("styleCoins", coinsStyle);

        LabelStyle comboHitStyle = new LabelStyle();
        maxComboFont = RockHeroAssets.getInstance().getFont("topbarCountersFont");
        comboHitStyle.font = maxComboFont;
        resources.put("styleMaxComboHitRate", comboHitStyle);

        LabelStyle scoreStyle = new LabelStyle();
        scoreFont = RockHeroAssets.getInstance().getFont("levelWonScoreFont");
        scoreStyle.font = scoreFont;
        resources.put("styleScore", scoreStyle);

        LabelStyle ScoreTitleStyle = new LabelStyle();
        // This font and the common title font used for titleStyle come from separate getters and
        // are not kept in fields, so unload never passes them to disposeFont.
        ScoreTitleStyle.font = RockHeroAssets.getInstance().getFontButtons();
        resources.put("styleScoreTitle", ScoreTitleStyle);

        LabelStyle songTitleStyle = new LabelStyle();
        songTitleFont = RockHeroAssets.getInstance().getFont("levelWonSongTitleFont");
        songTitleStyle.font = songTitleFont;
        resources.put("styleSongTitle", songTitleStyle);

        LabelStyle noteHitsStyle = new LabelStyle();
        noteHitsFont = RockHeroAssets.getInstance().getFont("trackNameFont");
        noteHitsStyle.font = noteHitsFont;
        resources.put("styleNoteHits", noteHitsStyle);

        LabelStyle titleStyle = new LabelStyle();
        titleStyle.font = RockHeroAssets.getInstance().getFontCommonTitle();
        resources.put("titleStyle", titleStyle);


        resources.put("fbBtnShare", BaseAssets.scaleSprite(atlas.createSprite("fbBtnShare"), 768, 1280));

        //sounds
        KCounterSoundPool kCounterPool = new KCounterSoundPool(this, 4, 4 * 4);
        // Capacity starts at 4 and at most 16 (4 * 4) freed sounds are kept; because newObject
        // calls AssetManager.get on one path, every entry is the same loaded Sound instance.
        resources.put("poolKCounter", kCounterPool);

        Sound[] starsSounds = new Sound[MAX_STARS_SOUNDS];

        for (int i = 0; i < MAX_STARS_SOUNDS; i++) {
            // Uses the same 1-based path scheme as load, so starsSounds[0] holds the sound for
            // star 1.
            starsSounds[i] = assetManager.get(RockHeroAssets.PathSndStars + (i + 1) + ".ogg");
        }

        resources.put("starSounds", starsSounds);
        resources.put("soundClickScoreCounter", assetManager.get(RockHeroAssets.PathSndClicScoreCounter, Sound.class));

        // The Skin is kept both in the field and under "skinBtns"; unload disposes the copy found
        // in resources.
        skin = new Skin();
        resources.put("skinBtns", skin);
        // get reads back the button sprites stored above, so these lines must stay after those
        // puts; "default" and the blue style are built from the same blue sprite.
        skin.add("default", assets.createButtonStyle(new SpriteDrawable(get("btnBlue", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
        skin.add(BUTTONSTYLES.blue.name(), assets.createButtonStyle(new SpriteDrawable(get("btnBlue", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
        skin.add(BUTTONSTYLES.orange.name(), assets.createButtonStyle(new SpriteDrawable(get("btnOrange", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
        skin.add(BUTTONSTYLES.green.name(), assets.createButtonStyle(new SpriteDrawable(get("btnGreen", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));
        skin.add(BUTTONSTYLES.red.name(), assets.createButtonStyle(new SpriteDrawable(get("btnRed", Sprite.class)), RockHeroAssets.getInstance().getFontButtons()));

        //rate popup images, fonts and resources
        resources.put("rate_popup_main", BaseAssets.createScaledImage(atlas.createSprite("rate_popup"), 768, 1280));
        // The "+2", "-2" and "-3" suffixes are atlas region names used as they stand; the resource
        // keys are what callers look up.
        resources.put("rate_popup_rategoogle", BaseAssets.createScaledImage(atlas.createSprite("rate_popup_+2"), 768, 1280));
        resources.put("rate_popup_askcomment", BaseAssets.createScaledImage(atlas.createSprite("rate_popup_-2"), 768, 1280));
        resources.put("rate_popup_thankcomment", BaseAssets.createScaledImage(atlas.createSprite("rate_popup_-3"), 768, 1280));
        resources.put("rate_popup_icon", BaseAssets.createScaledImage(atlas.createSprite("rate_popup_icon"), 768, 1280));
        resources.put("rate_popup_accept", BaseAssets.scaleSprite(atlas.createSprite("rate_popup_accept")   , 768, 1280));
        resources.put("rate_popup_ratenow", BaseAssets.scaleSprite(atlas.createSprite("rate_popup_ratenow"), 768, 1280));
        resources.put("rate_popup_remindmelater", BaseAssets.scaleSprite(atlas.createSprite("rate_popup_remindlater"), 768, 1280));
        resources.put("rate_popup_star", BaseAssets.scaleSprite(atlas.createSprite("rate_popup_star"), 768, 1280));
        resources.put("rate_popup_close", BaseAssets.scaleSprite(atlas.createSprite("rate_popup_close"), 768, 1280));
        musicListButtonsFont =  assets.getFont("musicListTopButtonsFont");
        // popupButtonFont refers to the same font object as musicListButtonsFont, and unload
        // passes both fields to disposeFont.
        popupButtonFont = musicListButtonsFont;
        // The comment field shares the note-hits font rather than loading a separate one.
        resources.put("commentFieldFont", noteHitsStyle.font);
        resources.put("cursor", atlas.createSprite("cursor"));

        // These popup styles read the rate popup sprites put just above, so they must follow those
        // puts.
        skin.add(BUTTONSTYLES.popupRateAccept.name(), assets.createButtonStyle(new SpriteDrawable(get("rate_popup_accept", Sprite.class)), popupButtonFont));
        skin.add(BUTTONSTYLES.popupRateNow.name(), assets.createButtonStyle(new SpriteDrawable(get("rate_popup_ratenow", Sprite.class)), popupButtonFont));
        skin.add(BUTTONSTYLES.popupRateLater.name(), assets.createButtonStyle(new SpriteDrawable(get("rate_popup_remindmelater", Sprite.class)), popupButtonFont));
    }

    @Override
    public void unload() {
        // The field is cleared, but disposal goes through the Skin still stored under "skinBtns",
        // and only if one is there.
        skin = null;
        Skin s = get("skinBtns", Skin.class);
        if(s != null) {
            s.dispose();
        }

        // Each release is guarded by isLoaded, so only paths the manager actually holds are passed
        // to unload.
        if (assetManager.isLoaded("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class))
            assetManager.unload("data/Atlas/Endgame/atlasEndgame.atlas");

        if (assetManager.isLoaded("data/sounds/songCompleted.ogg", Music.class))
            assetManager.unload("data/sounds/songCompleted.ogg");
        String path;
        // Rebuilds the same three star paths that load queued and set read.
        for (int i = 0; i < 3; i++) {
            path = RockHeroAssets.PathSndStars + (i + 1) + ".ogg";
            if (assetManager.isLoaded(path))
                assetManager.unload(path);
        }

        if (assetManager.isLoaded(RockHeroAssets.PathSndClicScoreCounter))
            assetManager.unload(RockHeroAssets.PathSndClicScoreCounter);

        if (assetManager.isLoaded(RockHeroAssets.PathSndKCounter))
            assetManager.unload(RockHeroAssets.PathSndKCounter);

        if (assetManager.isLoaded(RockHeroAssets.PathSndCounter))
            assetManager.unload(RockHeroAssets.PathSndCounter);

        // The texture was created outside the manager, so it is disposed here directly, and
        // nulling it lets the next load build a new one.
        if (transparentBackground != null) {
            transparentBackground.dispose();
            transparentBackground = null;
        }

        RockHeroAssets assets = RockHeroAssets.getInstance();
        // For most fonts the return value of disposeFont is written back to the field; for the
        // combo title and popup fonts it is discarded and the fields keep their references.
        assets.disposeFont(comboTitleFont);
        assets.disposeFont(popupButtonFont);
        songTitleFont = assets.disposeFont(songTitleFont);
        scoreFont = assets.disposeFont(scoreFont);
        spareFont = assets.disposeFont(spareFont);
        coinsFont = assets.disposeFont(coinsFont);
        maxComboFont = assets.disposeFont(maxComboFont);
        noteHitsFont = assets.disposeFont(noteHitsFont);
        musicListButtonsFont = assets.disposeFont(musicListButtonsFont);

        
        // Game particles are cleared before the base class unload runs.
        ParticleFactory.getInstance().unloadParticlesGame();
        super.unload();
    }

    private Skin skin;
    private Texture transparentBackground;
    private BitmapFont comboTitleFont;
    /**
     * Set in load from the language in use and read in set, so set must not run before load.
     */
    private String comboTitleFontName;
    private BitmapFont popupButtonFont;
    private BitmapFont scoreFont;
    private BitmapFont songTitleFont;
    private BitmapFont coinsFont;
    private BitmapFont spareFont;
    private BitmapFont noteHitsFont;
    private BitmapFont maxComboFont;
    private BitmapFont musicListButtonsFont;

    @Override
    public String getName() {
        // Returned as written, with a lowercase "w".
        return "LevelwonPackage";
    }
}
