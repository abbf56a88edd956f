/*
 * Builds the classic-mode song selection screen. loadSongs first fills a song library from the
 * classic song data file, filling in each song's path, hit rates, max scores and star counts per
 * difficulty. It then appends the externally loaded songs, resetting their id from whether the
 * audio file is on storage. loadTracklist copies that library into the visible list. When the
 * player presses play, the song's id picks one of three paths: the buy popup, playing the song, or
 * a connection error toast.
 */
package com.gallenor.screens.rockhero2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.gallenor.Config;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.AbstractMusicSelection;
import com.gallenor.game.windows.OptionsGroup;
import com.gallenor.game.windows.builder.RockHero2TrackFactory;
import com.gallenor.game.windows.builder.RockHero2TrackListConfig;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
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

public class ClassicMusicSelection extends AbstractMusicSelection {

    public ClassicMusicSelection(MyGame game, Sprite trackListBg, Sprite bgTransp, Texture bgTexture,
                                 NinePatch scrollbar9, NinePatch knob9, boolean withTransitions, boolean needsScoreTopWindow,
                                 Sprite btnSearchBg, BitmapFont fontTxt, BitmapFont fontBtn, Sprite bgPopup, Sprite btnGreen, Sprite btnRed, float upcutSpace){
        super(game, "ClassicMusicSelection", trackListBg, bgTransp, bgTexture, scrollbar9, knob9, withTransitions, needsScoreTopWindow, btnSearchBg,
                fontTxt, fontBtn, bgPopup, btnGreen, btnRed, upcutSpace);
    }
    @Override
    protected void init(){
        // The RockHero2 track factory and list config are installed before the base init runs.
        setTrackFactory(new RockHero2TrackFactory());
        setTrackListConfig(new RockHero2TrackListConfig());
        super.init();
        // The search, add and top buttons made by the base setup are removed; the coin offer bar
        // below takes the top bar's place.
        btnSearch.remove();
        btnAdd.remove();
        topButtons.remove();
        scoreTopBar =  new CoinOfferWindow(this, bgTransp);
        scoreTopBar.setScreenName(LanguageManager.getInstance().getString("classicselection-title"));
        // Pins the bar to the top edge: y is the screen height minus the bar height.
        scoreTopBar.setPosition(0, BaseConfig.screenHeight-scoreTopBar.getHeight());
        stage.addActor(scoreTopBar);
    }

    @Override
    public void loadTracklist() {
        super.loadTracklist();
        // Appends the library built in loadSongs, with classic songs first and external songs
        // after them.
        songsList.addAll(localSongs.getSongs());
    }
    @Override
    public void loadSongs() {
        Array<SongInfo> classicSongs = new SongDataLoader(RockHeroAssets.pathClassicSongsDataFile, SongDataLoader.CLASSIC).getSongs().getSongs();
        localSongs = new SongLibrary();
        int len = classicSongs.size;
        for(int i = 0; i < len; i++){
            SongInfo si = classicSongs.get(i);
            // For example, a path of "song1" with no override becomes "data/songs/song1.ogg"; with
            // the override on, the configured custom path is the prefix instead.
            si.path = (Config.overrideSongDataLoading ? Config.customSongDataPath : "data/songs/") + si.path + ".ogg";
            si.hitsModeEasy = Config.getClassicSongHitrate(enumDifficultySettings.EASY, si.code);
            si.hitsModeMedium = Config.getClassicSongHitrate(enumDifficultySettings.MEDIUM, si.code);
            si.hitsModeHard = Config.getClassicSongHitrate(enumDifficultySettings.HARD, si.code);
            si.scoreModeEasy = Config.getClassicSongMaxScore(enumDifficultySettings.EASY, si.code);
            si.scoreModeMedium = Config.getClassicSongMaxScore(enumDifficultySettings.MEDIUM, si.code);
            si.scoreModeHard = Config.getClassicSongMaxScore(enumDifficultySettings.HARD, si.code);
            // Star counts come from the hit rates just read, so those three lines must run first.
            si.starsModeEasy = Config.getStarsCant(si.hitsModeEasy);
            si.starsModeMedium = Config.getStarsCant(si.hitsModeMedium);
            si.starsModeHard = Config.getStarsCant(si.hitsModeHard);
            localSongs.addSong(si);
        }

        Array<SongInfo> externalSongs = RockHeroAssets.getInstance().getExternalSongsDataLoader().getSongs().getSongs();
        // An empty external list is only logged; the loop below then adds nothing.
        if(externalSongs.size == 0){
            Gdx.app.log("ClassicMusicSelection", "External songs size was 0, could not download songs.");
        }

        int externalLen = externalSongs.size;
        for(int i = 0; i < externalLen; i++){
            SongInfo si = externalSongs.get(i);
            // A file found at the song's path in external storage marks it as downloaded, whatever
            // its id was before.
            if(si.path != null && Gdx.files.external(si.path).exists()){
                si.id = SONGS.DOWNLOADEDSONG;
            }else if(si.id == SONGS.DOWNLOADEDSONG && !si.songFileExists())
            {
                si.id = SONGS.BOUGHTSONG;
            }
            localSongs.addSong(si);
        }
    }
    @Override
    public void onplayAction(AbstractMusicSelection musicSelection) {
        game.setActualMode(GameModes.CLASSIC);
        // A locked song asks for a purchase first, and play starts only from the popup's confirm
        // callback.
        if(BaseConfig.actualSong.id == SONGS.LOCKEDSONG) {
            showPopupConfirmBuySong(lastSelectedTrack, new Runnable() {
                @Override
                public void run() {
                    goToPlay();
                }
            });
        }  else if ((BaseConfig.actualSong.id == SONGS.BOUGHTSONG && game.getActivityHandler().isConnectedToInternet()) ||
                BaseConfig.actualSong.id == SONGS.DOWNLOADEDSONG ||
                (BaseConfig.actualSong.id != SONGS.LOCKEDSONG && BaseConfig.actualSong.id != SONGS.BOUGHTSONG)){
            // Nothing happens while the no-space popup is showing.
            if(noSpaceAvailablePopup == null || !noSpaceAvailablePopup.isVisible()) {
                // A bought song with write permission but no usable external storage shows the
                // no-space popup and keeps the music playing instead of starting the game.
                if(BaseConfig.actualSong.id == SONGS.BOUGHTSONG && game.getActivityHandler().hasWritePermission() && !RockHeroAssets.getInstance().canUseExternalStorage()) {
                    noSpaceAvailablePopup.showPopup();
                    music.play();
                }else {
                    goToPlay();
                }
            }
        }else{
            game.getActivityHandler().showToast(LanguageManager.getInstance().getString("connectionError"));
        }
    }

    @Override
    protected String loadNewSong(SongInfo si) {
        String  path;
        if(si.id == SONGS.DOWNLOADEDSONG)
        {
            // Downloaded songs are loaded from the external storage root joined to the song path,
            // with backslashes turned into forward slashes.
            path = Gdx.files.getExternalStoragePath().replace('\\', '/') + si.path;
            loadSongWithManagerFromExternal(path);
        }else{
            path = si.path;
            loadSongWithManagerFromInternal(path);
        }

        return path;
    }

    @Override
    protected void forwardMusic(IMusic music) {
        // Classic previews always jump to position 10 instead of starting at the beginning.
        music.setPosition(10);
    }


    @Override
    protected OptionsGroup createOptions() {
        return new OptionsGroup(this);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back is first offered to the top bar; the base screen gets the key only if the bar does
        // not use it.
        if(scoreTopBar.onBackPressed()){
            return true;
        }else{
            return super.keyUp(keycode);
        }
    }

    @Override
    public void Load(IAssets inst, Screens from, Screens to) {
        RockHeroScreenHandler.commonLoad(inst, from, to);
    }

    @Override
    public boolean Unload(IAssets inst, Screens from, Screens to) {
        RockHeroScreenHandler.commonUnload(inst, from, to);
        // Returns true only when the screen being entered is the game screen.
        return to == Screens.GAME;
    }
}
