/*
 * Abstract screen that shows songs as a vertically scrolling list of track items and keeps at most
 * one of them selected. The constructors that take arguments call init, which creates the item
 * arrays, label styles and selection sound; the no-argument constructor skips init, so
 * addTrackList and select need one of the others. addTrackList lays out a table holding a
 * GuardedScrollPane around tracksContainer, then hands every entry of songsList to the subclass's
 * addSong to create the rows. select and deselect share lastSelectedTrack, while dispose and reset
 * are passed on to every controller in tracks.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.resources.Resources;
import com.selrotra.screens.AbstractEntitledScreen;
import com.selrotra.screens.popup.SearchPopUp;

import java.util.Observable;
import java.util.Observer;

public abstract class TrackListScreen extends AbstractEntitledScreen implements
		Observer {
	// Resources
	protected GuardedScrollPane scroller;
	protected Table scrollContainer;
	protected NinePatch sprScrollbar9;
	protected Table tracksContainer;
	/**
	 * Controllers of the rows currently built; addTrackList clears this array, and dispose and
	 * reset walk it.
	 */
	protected Array<SongScreenController> tracks;
	protected Array<Cell> cells;
	public SongScreenController lastSelectedTrack;
	/**
	 * Source data for the rows; addTrackList builds one row per entry but never clears this array
	 * itself.
	 */
	public Array<SongInfo> songsList;
	protected NinePatch sprKnob9;
	protected Sprite sprTrackListBg;

	/**
	 * Stored by addTrackList: the scroller's top padding as a fraction of height. cutBottom below
	 * is the bottom counterpart.
	 */
	protected float cutTop;

	protected float cutBottom;
	/** SCREEN ELEMENTS **/

	private Cell<GuardedScrollPane> scrollerCell;

	/** RESOURCES **/
	protected LabelStyle blackStyle;

	protected LabelStyle whiteStyle;

	protected LabelStyle reklameStyle;

	private Sound selectedSound;

	private void init(Sprite trackListBg, NinePatch scrollbar9, NinePatch knob9) {
		this.sprTrackListBg = trackListBg;
		// Ordered arrays with initial room for 64 entries; they grow past that as needed.
		tracks = new Array<SongScreenController>(true, 64);
		cells = new Array<Cell>(true, 64);
		songsList = new Array<SongInfo>();
		this.sprKnob9 = knob9;
		sprScrollbar9 = scrollbar9;

		blackStyle = new LabelStyle(RockHeroAssets.getInstance().getFont(
				"trackGenreFont"), RockHeroAssets.getInstance()
				.getFontGreyColor());
		whiteStyle = new LabelStyle(RockHeroAssets.getInstance().getFont(
				"trackNameFont"), Color.WHITE);
		reklameStyle = new LabelStyle(RockHeroAssets.getInstance()
				.getFontCommon(), Color.WHITE);

		// The selection sound is fetched from the MusicSelectionPackage resource package once,
		// when the screen is constructed.
		selectedSound = Resources
				.getInstance()
				.getPackage("MusicSelectionPackage")
				.get("data/sounds/switchSong.ogg", Sound.class);
	}

	/**
	 * Default constructor
	 */
	public TrackListScreen() {
		super();
	}

	/**
	 * Builds a new screen with background image
	 * 
	 * @param screenName
	 *            Screen name.
	 */
	public TrackListScreen(String screenName, Sprite trackListBg, Sprite bgImg,
			String bgImgPath, NinePatch scrollbar9, NinePatch knob9,
			boolean isTransition, String title, boolean showTopBar,
			Sound sound) {
		super(screenName, bgImg, isTransition, title, bgImgPath, true,
				showTopBar, sound);
		init(trackListBg, scrollbar9, knob9);
	}

	/**
	 * Builds a new screen with background image from resources package.
	 * 
	 * @param screenName
	 *            Screen name.
	 */
	public TrackListScreen(String screenName, Sprite trackListBg, Sprite bgImg,
			Texture bgImgTexture, NinePatch scrollbar9, NinePatch knob9,
			boolean isTransition, String title, boolean showTopBar,
			Sound sound) {
		super(screenName, bgImg, isTransition, title, bgImgTexture, true,
				showTopBar, sound);
		init(trackListBg, scrollbar9, knob9);
	}

	/**
	 * Adds a new song to the list
	 * 
	 * @param songInfo
	 *            Song-information
	 */
	public abstract SongScreenController addSong(final SongInfo songInfo);

	public void addTrackList(float cutTop, float cutBottom) {
		this.cutTop = cutTop;
		this.cutBottom = cutBottom;
		// Old rows are dropped first, so the loop at the end rebuilds the list from songsList
		// alone without keeping earlier controllers.
		cells.clear();
		tracks.clear();

		scrollContainer = new Table();
		scrollContainer.top();
		scrollContainer.setSize(sprTrackListBg.getWidth(),
				sprTrackListBg.getHeight());

		// Configure the scrollpane style
		ScrollPaneStyle scrollPaneStyle = new ScrollPaneStyle();
		scrollPaneStyle.vScroll = new NinePatchDrawable(sprScrollbar9);
		scrollPaneStyle.vScrollKnob = new NinePatchDrawable(sprKnob9);

		// Enlarges the background to 110% of the screen, e.g. 800x480 becomes 880x528. The later
		// sizes of tracksContainer and scrollContainer read this enlarged height, not the original
		// one.
		sprTrackListBg.setSize(BaseConfig.screenWidth * 1.1f,
				BaseConfig.screenHeight * 1.1f);

		tracksContainer = new Table();
		tracksContainer.top().center().pad(12);
		// Touches go only to the rows, never to the container table itself.
		tracksContainer.setTouchable(Touchable.childrenOnly);
		tracksContainer.setWidth(BaseConfig.screenWidth);
		tracksContainer.setHeight(sprTrackListBg.getHeight());

		scroller = new GuardedScrollPane(tracksContainer, scrollPaneStyle);
		scroller.setSmoothScrolling(true);
		// Horizontal scrolling is off and vertical scrolling is on; the scrollbars stay visible
		// instead of fading out.
		scroller.setScrollingDisabled(true, false);
		scroller.setFadeScrollBars(false);

		scrollContainer.setSize(sprTrackListBg.getWidth(),
				sprTrackListBg.getHeight());

		scrollContainer.setX(0);
		scrollerCell = scrollContainer.add(scroller).bottom();
		scrollerCell.fillX();
		// Value.percentHeight treats cutTop and cutBottom as fractions, so a value of 0.1 pads by
		// a tenth of the height.
		scrollerCell.padTop(Value.percentHeight(cutTop)).padBottom(
				Value.percentHeight(cutBottom));

		bgTable.setBackground(new SpriteDrawable(this.sprTrackListBg));
		bgTable.add(scrollContainer).top().padBottom(120).padTop(15);

		// The loop holds the songsList monitor, so any code that also synchronizes on songsList
		// cannot change it during the rebuild.
		synchronized (songsList) {
			for (int i = 0; i < songsList.size; i++) {
				addSong(songsList.get(i));
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Each row controller is disposed after the screen's own resources.
		for (SongScreenController controller : tracks) {
			controller.dispose();
		}
	}

	public abstract SearchPopUp getPopUp();

	public abstract void loadTracklist();

	@Override
	protected void reinitTextures() {
		super.reinitTextures();
	}

	/**
	 * Removes the provided song item
	 * 
	 * @param song
	 *            Track item to be deleted
	 */
	public abstract void removeSong(SongScreenController song);

	/**
	 * Removes a song item based in a song-information
	 * 
	 * @param songInfo
	 *            Information to use as reference to the item to remove
	 */
	public abstract void removeSong(SongInfo songInfo);

	@Override
	public void reset() {
		super.reset();
		// Every row is reset after the base screen resets, so the rows are refreshed together with
		// the screen.
		for (SongScreenController controller : tracks) {
			controller.reset();
		}
	}

	/**
	 * Sets the specified track item as active one. (the last selected)
	 * 
	 * @param song
	 */
	public void select(SongScreenController song) {
		// Exactly one sound plays per call. With no previous selection, isSilent stays true and
		// the sound plays below. Otherwise deselect plays it and isSilent becomes false, which
		// avoids a second sound.
		boolean isSilent = true;
		if (lastSelectedTrack != null) {
			deselect();
			isSilent = false;
		}
		// song must be non-null, because setSelected is called on it directly.
		lastSelectedTrack = song;
		// The item is marked selected; deselect() clears the mark again.
		lastSelectedTrack.setSelected(true);
		if (isSilent) {
			BaseAssets.playSound(selectedSound,
					BaseConfig.soundsVolume);
		}
	}

	/**
	 * Deselects the active track (if there's any)
	 */
	public void deselect() {
		// When nothing is selected, this does nothing and plays no sound.
		if (lastSelectedTrack != null) {
			lastSelectedTrack.setSelected(false);
			lastSelectedTrack = null;
			BaseAssets.playSound(selectedSound,
					BaseConfig.soundsVolume);
		}
	}

	public abstract void unlockSong(SongScreenController item);

	/**
	 * Observer callback; every notification is ignored.
	 */
	@Override
	public void update(Observable o, Object arg) {
	}
}
