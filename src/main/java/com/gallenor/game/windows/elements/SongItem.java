/*
 * Base row of the track list. It keeps the song's SongInfo and the TrackListScreen that handles
 * selection, and shows unselected, selected or locked art inside contentGroup. The constructor
 * loads that art and an unlock button from the MusicSelectionPackage and sizes the row to the
 * selected art. setLocked and setSelected swap the images in contentGroup, and each reads the
 * other's flag. As an observer of preview music, it unchecks any preview button once playback has
 * stopped and the data passed is TRUE.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.windows.elements.PreviewMusic;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

import java.util.Observable;
import java.util.Observer;

/**
 * Track-list row. setLocked switches the locked look (locked art plus unlock button); setSelected
 * switches selected and unselected art.
 */
public class SongItem extends Group implements Disposable, SongScreenController,
		Observer {
	protected SongInfo songInfo = new SongInfo();
	/**
	 * DeleteButtonRunnable clears this before the screen removes the row.
	 */
	protected boolean removing = false;
	/**
	 * Added to the row first, so it draws beneath overlays that subclasses add to the row;
	 * swapping its children leaves those overlays untouched.
	 */
	protected Group contentGroup = new Group();
	protected BitmapFont font;

	protected Label titleLabel;
	protected ImageButton previewButton;
	protected Image selectedImage;
	protected Image unselectedImage;
	protected Image lockedImage;
	protected ImageButton unlockButton;
	protected TrackListScreen selectionHandler;
	protected Color color;
	protected boolean selected;
	protected boolean locked;
	
	

	public SongItem() {

	}

	public SongItem(SongInfo songInfo, TrackListScreen selectionHandler,
			BitmapFont font) {

		ResourcePackage musicPackage = Resources.getInstance().getPackage(
				"MusicSelectionPackage");

		this.font = font;
		this.selectionHandler = selectionHandler;
		color = new Color(234f / 255f, 58f / 255f, 137f / 255f, 1f);
		this.songInfo = songInfo;

		selectedImage = BaseAssets.createScaledImage(musicPackage.get("fg-item-tracklist",
				Sprite.class), 768, 1280);

		unselectedImage = BaseAssets.createScaledImage(musicPackage.get(
				"fg-item-tracklist-unselected", Sprite.class), 768, 1280);

		unlockButton = new ImageButton(new SpriteDrawable(
				musicPackage.get("unlockButton", Sprite.class)));
		unlockButton.addListener(new UnlockButtonListener(this));

		lockedImage = BaseAssets.createScaledImage(musicPackage.get(
				"fg-item-tracklist-locked", Sprite.class), 768, 1280);

		contentGroup.addActor(unselectedImage);
		addActor(contentGroup);

		// Row size follows the selected art, so subclass overlays are placed as fractions of it.
		setWidth(selectedImage.getWidth());
		setHeight(selectedImage.getHeight());
		// E.g. with a row 200 high and a button 40 high, y is (200 - 40) * 0.32 = 51.2.
		unlockButton.setPosition(getWidth() * 0.48f,
				(getHeight() - unlockButton.getHeight()) * 0.32f);

		locked = false;
	}

	/**
	 * The flag is stored before the art is swapped.
	 */
	@Override
	public void setLocked(boolean locked) {
		this.locked = locked;
		if (locked) {
			showLockedState();
		} else {
			showUnlockedState();
		}
	}

	private void showUnlockedState() {
		// removeActor returns false for an actor that is not a child, so this runs the same
		// whether or not the row was locked.
		contentGroup.removeActor(lockedImage);
		contentGroup.removeActor(unlockButton);
		contentGroup.addActor(selected ? selectedImage : unselectedImage);
	}

	private void showLockedState() {
		// Only the unselected art is taken out; a selected row keeps selectedImage under the
		// locked art and unlock button.
		contentGroup.removeActor(unselectedImage);
		contentGroup.addActor(lockedImage);
		contentGroup.addActor(unlockButton);
	}

	/**
	 * getSelected() returns the stored value.
	 */
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		if (selected) {
			unselectedImage.remove();
			contentGroup.addActor(selectedImage);
		} else {
			selectedImage.remove();
			// A locked row gets no unselected art back, leaving only the locked art and unlock
			// button.
			if (!locked) {
				contentGroup.addActor(unselectedImage);
			}
		}
	}

	@Override
	public SongInfo getSongInfo() {
		return songInfo;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void setDifficulty(enumDifficultySettings difficulty) {

	}

	public void addDurationLabel() {

		// E.g. lenght 125.7 gives 125 seconds, 2 minutes and 5 seconds, and the text "02: 05".
		int seconds = (int) songInfo.lenght;
		int minutes = seconds / 60;
		seconds = seconds % 60;

		String labelText = String.format("%02d", minutes) + ": "
				+ String.format("%02d", seconds);

		// The text keeps the space after the colon, so zero is matched as "00: 00".
		if (labelText.equals("00: 00")) {
			labelText = "--:--";
		}

		LabelStyle labelStyle = new LabelStyle(font,
				RockHeroAssets.getInstance().getFontGreyColor());
		Label label = new Label(labelText, labelStyle);
		label.setPosition(getWidth() * 0.25f, previewButton.getY()
				+ (previewButton.getHeight() * 0.45f));
		addActor(label);
		addActor(previewButton);
	}

	@Override
	public void start() {
		// Resets the title to the grey font style; rows without a title label skip this.
		if (titleLabel != null) {
			LabelStyle labelStyle = new LabelStyle(font,
					RockHeroAssets.getInstance().getFontGreyColor());

			titleLabel.setStyle(labelStyle);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		PreviewMusic music = (PreviewMusic) observable;
		Boolean isWeb = (Boolean) data;

		// A data value other than a Boolean fails the cast; null data leaves the button as is.
		if (!music.isPlaying() && isWeb != null && isWeb.booleanValue()) {
			if (previewButton != null) {
				previewButton.setChecked(false);
			}
		}
	}

	@Override
	public void reset() {
		int maxCharacters = BaseConfig.MAX_LENGHT_NAME_DISPLAY;

		if (titleLabel != null) {
			String text = "";

			// E.g. with a limit of 10, a 14-character name shows its first 10 characters and a
			// 9-character name shows whole.
			if (songInfo.name.length() <= maxCharacters) {
				text = songInfo.name.substring(0, songInfo.name.length());
			} else {
				text = songInfo.name.substring(0, maxCharacters);
			}

			titleLabel.setText(text);

		}
	}
	
	/**
	 * The click listeners read this to choose between select and deselect.
	 */
	public boolean getSelected(){
		return selected;
	}

}
