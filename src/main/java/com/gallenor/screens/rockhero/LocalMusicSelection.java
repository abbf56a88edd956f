/*
 * Shows the songs stored on the device and starts play of the chosen one. loadSongs reads the
 * saved local song data and drops entries whose files are gone. onplayAction checks storage access
 * and that the file exists, then moves the chosen song to the front, saves the list and goes to
 * play. Failures are reported through showPopUp, which lays a transparent overlay and a
 * SearchPopUp on the stage, one at a time. keyUp interrupts a running search thread before any
 * other key handling.
 */
package com.gallenor.screens.rockhero;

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
import com.gallenor.game.windows.builder.RockHero1TrackFactory;
import com.gallenor.game.windows.builder.RockHero1TrackListConfig;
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

public class LocalMusicSelection extends AbstractMusicSelection
{
	private static final String TAG = LocalMusicSelection.class.getSimpleName();
	public LocalMusicSelection(	MyGame game,Sprite trackListBg,Sprite bgTransp,Texture bgTexture, NinePatch scrollbar9, NinePatch knob9,boolean withTransitions,boolean needsScoreTopWindow, Sprite btnSearchBg, BitmapFont fontTxt, BitmapFont fontBtn,Sprite bgPopup, Sprite btnGreen, Sprite btnRed,float upcutSpace)
	{
		super(game,"LocalMusicSelection",trackListBg,bgTransp,bgTexture, scrollbar9, knob9, withTransitions, needsScoreTopWindow, btnSearchBg, fontTxt, fontBtn, bgPopup, btnGreen, btnRed, upcutSpace);
	}

	@Override
	protected void init()
	{
		// Both are installed before delegating to the base init, so they are already set when it
		// runs.
		setTrackFactory(new RockHero1TrackFactory());
		setTrackListConfig(new RockHero1TrackListConfig());
		super.init();
	}
	@Override
	public void showPopUp(String text,int option)
	{
		// Only one popup at a time: a call while isPopUp is already set does nothing.
		if(!this.isPopUp)
		{
			stage.addActor(this.transp);
			isPopUp=true;

			BitmapFont popupFont=RockHeroAssets.getInstance().getFont("settingsFont");
			// If the font is not loaded yet, it is queued, finishLoading blocks until the queued
			// assets are in, and the font is then fetched again.
			if(popupFont==null)
			{
				AssetManager am=RockHeroAssets.getInstance().getManager();
				RockHeroAssets.getInstance().loadFont("settingsFont");
				am.finishLoading();
				popupFont=RockHeroAssets.getInstance().getFont("settingsFont");
			}
			this.popup=new SearchPopUp(this,text,option,popupFont,this.fontBtn,this.bgPopup,this.btnGreen,this.btnRed,RockHeroAssets.getInstance().getSndButton());
			stage.addActor(popup);
		}
		
	}
	@Override
	public void loadSongs()
	{
		this.localSongsLoader=new SongDataLoader(GenericBaseAssets.pathLocalSongsDataFile,SongDataLoader.LOCAL,false);
		this.localSongsLoader.load();
		this.localSongs=this.localSongsLoader.getSongs();
		this.songsList=this.localSongs.getSongs();
		
		// n follows the live size, and after a removal the next song slides into index i, so i is
		// stepped back to test it; e.g. with paths A (missing) and B, the first pass removes A, n
		// becomes 1 and i returns to 0 to check B.
		int n=localSongs.getSongs().size;
		// drop songs whose file no longer exists
        for(int i=0;i<n;i++)
        {
        		File songFile=new File(songsList.get(i).path);
        		if(!songFile.exists())
        		{
        			songsList.removeIndex(i);
        			n--;
        			i--;
        		}
        }
	}	
	
	@Override
	protected OptionsGroup createOptions() {
		return new OptionsGroup(this);
	}

	@Override
	public void onplayAction(final AbstractMusicSelection musicSelection) {
		// Does nothing while the no-space popup is on screen.
		if(this.noSpaceAvailablePopup == null || !this.noSpaceAvailablePopup.isVisible())
		{
			// With write permission granted but external storage unusable, the no-space popup is
			// shown and the music resumes instead of starting the game.
			if(this.game.getActivityHandler().hasWritePermission() && !RockHeroAssets.getInstance().canUseExternalStorage()){
				this.noSpaceAvailablePopup.showPopup();
				music.play();
			}else
			{
				if(Gdx.files.isExternalStorageAvailable()) {
					if (Gdx.files.absolute(BaseConfig.actualSong.path).exists()) {
						this.game.setActualMode(GameModes.FROMPHONE);
						this.game.trackScreen("from_my_phone");
						// Moves the chosen song to the front of the list before saving, so the
						// last played track is listed first next time; removeValue with false
						// compares by equals.
						this.songsList.removeValue(this.lastSelectedTrack.getSongInfo(), false);
						this.songsList.insert(0, this.lastSelectedTrack.getSongInfo());
						this.localSongsLoader.save();
						goToPlay();
					} else {//The file does not exist
						musicSelection.showPopUp(LanguageManager.getInstance().getString("fileDontExist"), SimplePopup.TYPE_MESSAGE);
						musicSelection.getPopUp().changeToOkButton();
						// The missing song is also removed from the selection list.
						musicSelection.removeSong(BaseConfig.actualSong);
					}
				}else{
					musicSelection.showPopUp(LanguageManager.getInstance().getString("cantSearch"), SimplePopup.TYPE_MESSAGE);
					musicSelection.getPopUp().changeToOkButton();
					this.game.activityHandler.cantAccessExternalStorage();
				}
			}
		}
	}

	@Override
	protected String loadNewSong(SongInfo newSong)
	{
		// A GdxRuntimeException from the external load marks the song invalid: it is removed and
		// null is returned in place of its path.
		try
		{
			loadSongWithManagerFromExternal(newSong.path);
		} catch (GdxRuntimeException e) {
			removeInvalidSong(newSong);
			return null;
		}
		return newSong.path;
	}
	
	@Override
	protected void forwardMusic(IMusic musicToPlay)
	{
	}
	@Override
	public void Load(IAssets assets, Screens lastScreen, Screens nextScreen) {
		RockHeroScreenHandler.commonLoad(assets, lastScreen, nextScreen);
	}

	@Override
	public boolean Unload(IAssets assets, Screens actualScreen, Screens nextScreen) {
		RockHeroScreenHandler.commonUnload(assets, actualScreen, nextScreen);
		// Reports true only when the next screen is Screens.GAME.
		return nextScreen == Screens.GAME;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		// While a search thread is running, any key release interrupts it and is consumed instead
		// of reaching the base handler.
		if (searcher != null && searcher.isAlive()) {
			searcher.interrupt();
			return true;
		} else
			return super.keyUp(keycode);
	}

	@Override
	public void onScreenEnter()
	{
		super.onScreenEnter();
		// The permission request runs on every entry until dontCheckPermissionsAgain is set.
		if(!dontCheckPermissionsAgain)
			game.showRequiresPermissionsForLocalSongs(new LocalPermissionCallback(this),voidAction);
	}
}
