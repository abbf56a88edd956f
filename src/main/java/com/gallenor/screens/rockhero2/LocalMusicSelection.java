/*
 * Builds the screen that lists songs stored on the device. loadSongs reads the saved local song
 * list and drops entries whose file is gone. Playing a song moves it to the top of that list and
 * saves it, then starts the game. A missing file instead shows a message and removes the song. The
 * screen asks for storage permission on entry, and back interrupts a running search.
 */
package com.gallenor.screens.rockhero2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.AbstractMusicSelection;
import com.gallenor.game.windows.OptionsGroup;
import com.gallenor.game.windows.builder.RockHero2TrackFactory;
import com.gallenor.game.windows.builder.RockHero2TrackListConfig;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseConfig;
import com.selrotra.GenericBaseAssets;
import com.selrotra.IAssets;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.Screens;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.songs.SongDataLoader;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.screens.popup.SearchPopUp;
import com.selrotra.screens.popup.SimplePopup;

import java.io.File;

public class LocalMusicSelection extends AbstractMusicSelection {

    public LocalMusicSelection(MyGame game, Sprite trackListBg, Sprite bgTransp, Texture bgTexture,
                               NinePatch scrollbar9, NinePatch knob9, boolean withTransitions, boolean needsScoreTopWindow,
                                Sprite btnSearchBg, BitmapFont fontTxt, BitmapFont fontBtn, Sprite bgPopup, Sprite btnGreen, Sprite btnRed, float upcutSpace){
        super(game, "LocalMusicSelection", trackListBg, bgTransp, bgTexture, scrollbar9, knob9, withTransitions, needsScoreTopWindow, btnSearchBg,
                fontTxt, fontBtn, bgPopup, btnGreen, btnRed, upcutSpace);
    }
    @Override
    protected void init() {
        setTrackFactory(new RockHero2TrackFactory());
        setTrackListConfig(new RockHero2TrackListConfig());
        super.init();
    }

    @Override
    public void showPopUp(String msg, int popUpType) {
        // Only one popup at a time: the dim layer and popup are added only while isPopUp is false.
        if (!isPopUp) {
            stage.addActor(transp);
            isPopUp = true;
            BitmapFont selectedPopUpFont = RockHeroAssets.getInstance().getFont("settingsFont");
            // If the settings font is not loaded yet, it is queued and loaded right away,
            // blocking, before the popup is built.
            if(selectedPopUpFont == null){
                AssetManager manager = RockHeroAssets.getInstance().getManager();
                RockHeroAssets.getInstance().loadFont("settingsFont");
                manager.finishLoading();

                selectedPopUpFont = RockHeroAssets.getInstance().getFont("settingsFont");
            }

            popup = new SearchPopUp(this, msg, popUpType, selectedPopUpFont, fontBtn, bgPopup, btnGreen, btnRed, RockHeroAssets.getInstance().getSndButton());
            stage.addActor(popup);
        }
    }

    @Override
    public void loadSongs(){
        localSongsLoader = new SongDataLoader(GenericBaseAssets.pathLocalSongsDataFile, SongDataLoader.LOCAL, false);
        localSongsLoader.load();
        localSongs = localSongsLoader.getSongs();
        // songsList and the library share the same array, so removing from songsList also changes
        // what the loader saves.
        songsList = localSongs.getSongs();

        int songCount = localSongs.getSongs().size;
        // After a removal, the count and index both step back so the next entry, which moved down,
        // is checked. For example, with [a, b, c] and b missing: i=1 removes b, then i goes back
        // to 0 and the loop checks c at index 1.
        for(int i = 0; i < songCount; i++){
            // drop entries whose file no longer exists
            if(!(new File(songsList.get(i).path).exists())){
                songsList.removeIndex(i);
                songCount--;
                i--;
            }
        }
    }

    @Override
    protected OptionsGroup createOptions() {
        return new OptionsGroup(this);
    }

    @Override
    public void onplayAction(AbstractMusicSelection musicSelection) {
        if(noSpaceAvailablePopup == null || !noSpaceAvailablePopup.isVisible()) {
            // With write permission but no usable external storage, the no-space popup is shown
            // and the preview keeps playing.
            if (game.getActivityHandler().hasWritePermission() && !RockHeroAssets.getInstance().canUseExternalStorage()) {
                noSpaceAvailablePopup.showPopup();
                music.play();
            } else if (Gdx.files.isExternalStorageAvailable()) {
                if (Gdx.files.absolute(BaseConfig.actualSong.path).exists()) {
                    game.setActualMode(GameModes.FROMPHONE);
                    game.trackScreen("from_my_phone");
                    // The played song is moved to index 0 and the list is saved, so the most
                    // recently played song is listed first next time.
                    songsList.removeValue(lastSelectedTrack.getSongInfo(), false);
                    songsList.insert(0, lastSelectedTrack.getSongInfo());
                    localSongsLoader.save();
                    goToPlay();
                } else {
                    musicSelection.showPopUp(LanguageManager.getInstance().getString("fileDontExist"), SimplePopup.TYPE_MESSAGE);
                    musicSelection.getPopUp().changeToOkButton();
                    // A song whose file is gone is removed from the list after the message popup
                    // appears.
                    musicSelection.removeSong(BaseConfig.actualSong);
                }
            } else {
                musicSelection.showPopUp(LanguageManager.getInstance().getString("cantSearch"), SimplePopup.TYPE_MESSAGE);
                musicSelection.getPopUp().changeToOkButton();
                // Without external storage, the user gets a message and the activity handler is
                // notified.
                game.activityHandler.cantAccessExternalStorage();
            }
        }
    }

    @Override
    protected String loadNewSong(SongInfo song) {
        try{
            loadSongWithManagerFromExternal(song.path);
        }catch (GdxRuntimeException e){
            removeInvalidSong(song);
            return null;
        }
        return song.path;
    }

    @Override
    protected void forwardMusic(IMusic music) {}

    @Override
    public void Load(IAssets inst, Screens from, Screens to) {
        RockHeroScreenHandler.commonLoad(inst, from, to);
    }

    @Override
    public boolean Unload(IAssets inst, Screens from, Screens to) {
        RockHeroScreenHandler.commonUnload(inst, from, to);
        return to == Screens.GAME;
    }

    @Override
    public boolean keyUp(int keycode) {
        // While a search thread is running, back only interrupts it and does not leave the screen.
        if(searcher != null && searcher.isAlive()){
           searcher.interrupt();
           return true;
       }else {
            return super.keyUp(keycode);
        }
    }

    @Override
    public void onScreenEnter() {
        super.onScreenEnter();
        // The permission prompt is shown unless it has been turned off; if it succeeds,
        // forceRefresh is set.
        if(!dontCheckPermissionsAgain) {
            game.showRequiresPermissionsForLocalSongs(new Runnable() {
                @Override
                public void run() {
                    forceRefresh = true;
                }
            }, voidAction);
        }
    }
}
