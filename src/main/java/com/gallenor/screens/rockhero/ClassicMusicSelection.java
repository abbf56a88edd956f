/*
 * Drives the classic-mode song picker. `init` installs the RockHero1 track factory and list
 * config, runs the base setup, removes the base search, add and top-button widgets, and adds a
 * coin-offer top bar. `loadSongs` builds `localSongs` from a JSON song list and fills in each
 * song's audio path and its hit rate, best score and stars for each difficulty. It then appends
 * the external songs, and `loadTracklist` adds the whole library to `songsList` after the base
 * list. `onplayAction` does one of four things: confirms a purchase, starts play, shows a storage
 * popup, or shows a connection-error toast.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.gallenor.Config;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.AbstractMusicSelection;
import com.gallenor.game.windows.OptionsGroup;
import com.gallenor.game.windows.builder.RockHero1TrackFactory;
import com.gallenor.game.windows.builder.RockHero1TrackListConfig;
import com.gallenor.game.windows.elements.CoinOfferWindow;
import com.selrotra.BaseConfig;
import com.selrotra.IAssets;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.songs.SongDataLoader;
import com.selrotra.game.data.songs.SongLibrary;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class ClassicMusicSelection extends AbstractMusicSelection {
    public ClassicMusicSelection(){

    }

    public ClassicMusicSelection(MyGame game, Sprite trackListBg, Sprite bgTransp, Texture bgTexture,
                                 NinePatch scrollbar9, NinePatch knob9, boolean withTransitions, boolean needsScoreTopWindow,
                                 Sprite btnSearchBg, BitmapFont fontTxt,BitmapFont fontBtn, Sprite bgPopup, Sprite btnGreen, Sprite btnRed,float upcutSpace) {
        super(game, "ClassicMusicSelection", trackListBg, bgTransp, bgTexture, scrollbar9,
                knob9, withTransitions, needsScoreTopWindow, btnSearchBg,
                fontTxt, fontBtn, bgPopup, btnGreen,btnRed,upcutSpace);
    }


    @Override
    protected void init() {
        // Both builders are set before `super.init()` runs, so the base setup already has them in
        // place.
        setTrackFactory(new RockHero1TrackFactory());
        setTrackListConfig(new RockHero1TrackListConfig());
        super.init();

        // These widgets exist only once `super.init()` has run, so they are removed after it.
        btnSearch.remove();
        btnAdd.remove();
        topButtons.remove();

        ResourcePackage sharedPackage = Resources.getInstance().getPackage("SharedPackage");
        scoreTopBar = new CoinOfferWindow(this,sharedPackage.get("topHud",Image.class),sharedPackage.get("scorebox",Sprite.class));
        scoreTopBar.setWidth(BaseConfig.screenWidth);
        // Pins the bar to the top edge: on a screen 1280 high with a bar 100 high, y = 1180.
        scoreTopBar.setPosition(0, BaseConfig.screenHeight - scoreTopBar.getHeight());
        scoreTopBar.setScreenName(LanguageManager.getInstance().getString("classicselection-title"));
        RockHeroUI.setTopBar(scoreTopBar,resources);
        stage.addActor(scoreTopBar);
    }
    @Override
    public void loadTracklist() {
        // Relies on `localSongs` having been built by `loadSongs`.
        super.loadTracklist();
        songsList.addAll(localSongs.getSongs());
    }

    @Override
    public void loadSongs() {

        String path =  RockHeroAssets.pathClassicSongsDataFile;

        if(Config.overrideSongDataLoading){
            path = Config.customSongDataPath + "songs.json";
        }
        // With the override set, the one-argument loader is used; otherwise the `CLASSIC` flag is
        // passed.
        SongDataLoader songDataLoaderClassic = Config.overrideSongDataLoading ?
                new SongDataLoader(path) : new SongDataLoader(path, SongDataLoader.CLASSIC);
        Array<SongInfo> classicSongs = songDataLoaderClassic.getSongs().getSongs();
        localSongs = new SongLibrary();
        for (int i = 0, n = classicSongs.size; i < n; i++) {
            SongInfo info = classicSongs.get(i);
            // A song tagged as new stays flagged until the boolean setting stored under its code
            // becomes true.
            if(info.code.contains(NEW_SONG_TAG)){
                info.newSong = !BaseConfig.getBooleanSetting(info.code);
            }
            // Without the override, a song path of "track01" becomes "data/songs/track01.ogg".
            info.path = (Config.overrideSongDataLoading?
                    Config.customSongDataPath : "data/songs/") + info.path + ".ogg";
            info.hitsModeEasy = Config.getClassicSongHitrate(enumDifficultySettings.EASY,info.code);
            info.hitsModeMedium = Config.getClassicSongHitrate(enumDifficultySettings.MEDIUM,info.code);
            info.hitsModeHard = Config.getClassicSongHitrate(enumDifficultySettings.HARD,info.code);

            info.scoreModeEasy = Config.getClassicSongMaxScore(enumDifficultySettings.EASY,info.code);
            info.scoreModeMedium = Config.getClassicSongMaxScore(enumDifficultySettings.MEDIUM,info.code);
            info.scoreModeHard = Config.getClassicSongMaxScore(enumDifficultySettings.HARD,info.code);

            // Stars come from the hit rate of the same difficulty, so the hit rates must be filled
            // in first.
            info.starsModeEasy= Config.getStarsCant(info.hitsModeEasy);
            info.starsModeMedium = Config.getStarsCant(info.hitsModeMedium);
            info.starsModeHard = Config.getStarsCant(info.hitsModeHard);

            localSongs.addSong(info);
        }

        // External songs are added as loaded, without the path, score and star values filled in
        // above.
        Array<SongInfo> externalSongs = RockHeroAssets.getInstance().getExternalSongsDataLoader().getSongs().getSongs();
        for (int i = 0, n = externalSongs.size; i < n; i++) {
            localSongs.addSong(externalSongs.get(i));
        }
    }

    @Override
    public void onplayAction(AbstractMusicSelection musicSelection) {
        // The mode is set to `CLASSIC` before any branch, even when the song cannot be played yet.
        game.setActualMode(GameModes.CLASSIC);
        if(BaseConfig.actualSong.id == SONGS.LOCKEDSONG) {
            // A locked song goes through the purchase confirmation, and play starts only from its
            // callback.
            showPopupConfirmBuySong(this.lastSelectedTrack, new Runnable() {
                @Override
                public void run() {
                    goToPlay();
                }
            });
        }else if((BaseConfig.actualSong.id == SONGS.BOUGHTSONG && game.getActivityHandler().isConnectedToInternet()) || BaseConfig.actualSong.id == SONGS.DOWNLOADEDSONG ||(BaseConfig.actualSong.id != SONGS.LOCKEDSONG && BaseConfig.actualSong.id != SONGS.BOUGHTSONG)) {
            // Reached for bought songs while online, downloaded songs, and any song neither locked
            // nor bought. Nothing happens while the no-space popup is showing.
            if(noSpaceAvailablePopup == null || !noSpaceAvailablePopup.isVisible()){
                // A bought song with write permission but no usable external storage shows the
                // popup and resumes the preview music instead of starting play.
                if (BaseConfig.actualSong.id == SONGS.BOUGHTSONG && game.getActivityHandler().hasWritePermission() &&
                    !RockHeroAssets.getInstance().canUseExternalStorage()){
                    noSpaceAvailablePopup.showPopup();
                    music.play();
                }else{
                    goToPlay();
                }
            }
        }else{
            // Only a bought song with no internet connection ends up here.
            game.getActivityHandler().showToast(LanguageManager.getInstance().getString("connectionError"));
        }
    }

    @Override
    protected String loadNewSong(SongInfo songData) {
        String path;
        if(songData.id== SONGS.DOWNLOADEDSONG) {
            // Downloaded songs sit under the external storage root, with backslashes turned into
            // forward slashes. For example, "C:\x\" plus "a.ogg" gives "C:/x/a.ogg". The returned
            // path is the one handed to the loader.
            path =  Gdx.files.getExternalStoragePath().replace('\\', '/') + songData.path;
            loadSongWithManagerFromExternal(path);
        }else{
            path = songData.path;
            loadSongWithManagerFromInternal(path);
        }

        return path;
    }

    @Override
    protected void forwardMusic(IMusic music){
        // Moves the preview forward to position 10 instead of starting at 0.
        music.setPosition(10);
    }

    @Override
    protected OptionsGroup createOptions(){
        return new OptionsGroup(this);
    }

    @Override
    public void Load(IAssets assets, Screens source, Screens target) {

    }

    @Override
    public boolean Unload(IAssets assets, Screens source, Screens target) {
        // Returns true only for a move into `GAME`, and false for every other target.
        if(target==Screens.GAME){
            return true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // The top bar sees every released key first, not only back. When it consumes the event,
        // the base handler is skipped.
        if (scoreTopBar.onBackPressed()) {
            return true;
        }
        return super.keyUp(keycode);
    }
}
