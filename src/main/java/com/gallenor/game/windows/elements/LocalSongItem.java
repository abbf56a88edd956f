/*
 * Builds a track-list row that lays duration, genre, score, a scrolling name and stars over
 * SongItem's art, plus a delete button for local songs. The constructor creates those actors in
 * addDurationLabel, then fills score and stars for the current difficulty. setDifficulty and reset
 * refresh them from songInfo. Selecting the row starts its name and genre scrolling and
 * deselecting stops it. Clicks reach the TrackListScreen in selectionHandler through the listener
 * classes.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.AnimatedLabel;
import com.selrotra.scene2d.AnimatedLabel.AnimatedLabelMode;

public class LocalSongItem extends SongItem implements Disposable {

	private Label durationLabel;
	private AnimatedLabel genreLabel;
	private AnimatedLabel nameLabel;
	private int score;
	/**
	 * Picks which of songInfo's per-difficulty scores and star counts are shown.
	 */
	private enumDifficultySettings difficulty = enumDifficultySettings.EASY;
	private Label scoreLabel;
	/**
	 * Width given to the genre label, 22% of the row width.
	 */
	private float genreWidth;
	/**
	 * Three star images, left to right, created in addDurationLabel.
	 */
	private Image[] stars;
	private ResourcePackage musicPackage;
	private Sprite starSprite;
	/**
	 * Package-visible for the delete and click listeners; null unless the song id is LOCALSONG.
	 */
	ImageButton deleteButton;

	/**
	 * Creates only empty labels: no art, stars, score label or listeners.
	 */
	public LocalSongItem() {
		nameLabel = new AnimatedLabel();
		genreLabel = new AnimatedLabel();
	}

	public LocalSongItem(SongInfo songInfo, TrackListScreen selectionHandler,
			BitmapFont font) {
		super(songInfo, selectionHandler, font);

		nameLabel = new AnimatedLabel();
		genreLabel = new AnimatedLabel();

		// Starts from the easy score, matching the EASY default of difficulty.
		score = this.songInfo.scoreModeEasy;

		musicPackage = Resources.getInstance().getPackage(
				"MusicSelectionPackage");
		starSprite = musicPackage.get("smallStar", Sprite.class);
		// Only LOCALSONG rows get a delete button and the listener that ignores clicks near it;
		// other rows toggle on any click.
		if (songInfo.id == SONGS.LOCALSONG) {
			deleteButton = new ImageButton(new SpriteDrawable(
					musicPackage.get("btn-track-delete", Sprite.class)));

			deleteButton.setTransform(true);
			deleteButton.setOrigin(Align.center);
			// Grows the button by 10% with its corner moved back by 10%; e.g. 40 by 40 at 0,0
			// becomes 44 by 44 at -4,-4. The next line replaces the position.
			deleteButton.setBounds(deleteButton.getX() - (deleteButton.getWidth() * 0.1f),
					deleteButton.getY() - (deleteButton.getHeight() * 0.1f), deleteButton.getWidth() * 1.1f,
					deleteButton.getHeight() * 1.1f); 

			// The row size comes from the SongItem constructor, so these fractions refer to the
			// selected art.
			deleteButton.setPosition(getWidth() * 0.91f, getHeight() * 0.49f);
			deleteButton.addListener(new DeleteButtonListener(this));
			addActor(deleteButton);
			addListener(new LocalSongClickListener(this));
		} else {
			addListener(new SongItemClickListener(this));
		}

		// Creates stars and scoreLabel, so it must run before updateStars and before any setLocked
		// call.
		addDurationLabel();

		updateScore();
		updateStars();
	}

	@Override
	public void setDifficulty(enumDifficultySettings difficulty) {
		// Stored first because updateScore and updateStars both read it.
		this.difficulty = difficulty;
		updateScore();
		updateStars();
	}

	/**
	 * E.g. HARD with scoreModeHard 30 shows "+30". Any other difficulty keeps the previous score.
	 */
	private void updateScore() {
		switch (difficulty) {
		case EASY:
			score = this.songInfo.scoreModeEasy;
			break;
		case MEDIUM:
			score = this.songInfo.scoreModeMedium;
			break;
		case HARD:
			score = this.songInfo.scoreModeHard;
			break;
		default:
			break;
		}
		// Still null when addDurationLabel calls this before making the label, which is then built
		// from score.
		if (scoreLabel != null) {
			scoreLabel.setText("+" + String.valueOf(score));
		}
	}

	/**
	 * E.g. a count of 2 shows stars 0 and 1 only. A count of 3 or more shows all three, and 0 or
	 * less shows none.
	 */
	private void updateStars() {
		int starCount = songInfo.getStarForDifficulty(difficulty);
		stars[2].setVisible(starCount > 2);
		stars[1].setVisible(starCount > 1);
		stars[0].setVisible(starCount > 0);
	}

	@Override
	public void setSelected(boolean selected) {
		// LOCKEDSONG rows ignore selection: no scrolling, and the stored flag stays unchanged.
		if (songInfo.id != SONGS.LOCKEDSONG) {
			if (selected) {
				startScrolling();
			} else {
				stopScrolling();
			}
			// A locked row is stored as unselected even though its labels started scrolling above.
			super.setSelected(locked ? false : selected);
		}
	}

	private void stopScrolling() {
		nameLabel.stop();
		// A genre that fits its width had movement disabled and is not stopped here.
		if (!genreLabel.isDisabled()) {
			genreLabel.stop();
		}
	}

	private void startScrolling() {
		nameLabel.start();
		genreLabel.start();
	}

	@Override
	public void addDurationLabel() {
		// E.g. lenght 125.7 gives 125 seconds, so 2 minutes and 5 seconds and the text "02: 05".
		int seconds = (int) songInfo.lenght;

		int minutes = seconds / 60;
		seconds = seconds % 60;

		String labelText = String.format("%02d", minutes) + ": "
				+ String.format("%02d", seconds);
		// Dropping the space gives "02:05", so the zero check below compares "00:00".
		labelText = labelText.replace(" ", "");

		if (labelText.equals("00:00")) {
			labelText = "--:--";
		}
		durationLabel = new Label(labelText, selectionHandler.blackStyle);
		durationLabel.setColor(Color.BLACK);
		durationLabel.setPosition(getWidth() * 0.28f, getHeight() * 0.18f);
		durationLabel.setText(labelText);
		addActor(durationLabel);

		String genre = songInfo.genre;

		// An empty genre shows dashes instead of a blank label.
		if (genre.length() < 1) {
			genre = "-----";
		}

		genreWidth = getWidth() * 0.22f;
		genreLabel = new AnimatedLabel(genre, selectionHandler.blackStyle,
				genreWidth, AnimatedLabelMode.Scrolleable);

		genreLabel.getLabel().setColor(Color.BLACK);
		// A genre that fits is centred instead of scrolling: with genreWidth 100 and label width
		// 60 it moves to 20 plus the row's x.
		if (genreLabel.getLabel().getWidth() < genreWidth) {
			genreLabel.disableMovement();
			Label label = genreLabel.getLabel();
			float offset = ((genreWidth * 0.5f) - (label.getWidth() * 0.5f))
					+ getX();
			label.setX(offset);
		}

		genreLabel.stop();
		genreLabel.setPosition(getWidth() * 0.02f, getHeight() * 0.19f);
		addActor(genreLabel);

		// Fills score before scoreLabel exists; updateScore skips the label while it is null.
		updateScore();

		LabelStyle style = musicPackage.get("trackScoreStyle",
				LabelStyle.class);
		scoreLabel = new Label("+" + String.valueOf(score), style);
		scoreLabel.setAlignment(Align.center);
		// setBounds fixes the 30 by 30 size; the setPosition after it replaces the x and y.
		scoreLabel.setBounds(getWidth() * 0.42f, getHeight() * 0.62f, 30f, 30f);
		scoreLabel.setPosition(getWidth() * 0.67f, getHeight() * 0.22f);
		// A two-character text is "+" and one digit, a score from 0 to 9, and is shifted left to
		// 64% of the width.
		if (scoreLabel.getText().length() == 2) {
			scoreLabel.setPosition(getWidth() * 0.64f, getHeight() * 0.22f);
		}
		addActor(scoreLabel);

		int titleLenght = songInfo.name.length();
		String name = songInfo.name;

		LabelStyle labelStyle = new LabelStyle(musicPackage.get(
				"trackNameFont", BitmapFont.class), Color.WHITE);
		nameLabel = new AnimatedLabel(name, labelStyle, getWidth() * 0.4855f,
				AnimatedLabelMode.Scrolleable);

		nameLabel.setTouchable(Touchable.disabled);
		// Movement depends on character count: titles under 15 characters never scroll, whatever
		// their pixel width.
		if (titleLenght < 15) {
			nameLabel.disableMovement();
		}
		nameLabel.stop();

		LanguageManager manager = LanguageManager.getInstance();
		boolean russian = manager.getUsedLanguage().equals("ru");

		// With language "ru" the name sits lower by 0.15 of its height; e.g. height 40 puts it
		// 43.6 rather than 37.6 below the top of selectedImage.
		float yDrawableLabelname = (0.94f + (russian ? 0.15f : 0)) * nameLabel.getHeight();
		float nameOffsetY = selectedImage.getY() + selectedImage.getHeight() - yDrawableLabelname;

		float xDrawableLabelname = getWidth() * 0.018f;
		nameLabel.setPosition(xDrawableLabelname, nameOffsetY);
		addActor(nameLabel);

		// Stars start hidden; updateStars at the end shows the earned ones.
		stars = new Image[3];

		float starWidth = starSprite.getWidth();
		float starPadding = 1.02f;
		stars[0] = new Image(new SpriteDrawable(starSprite));
		stars[0].setPosition(getWidth() * 0.538f, getHeight() * 0.58f);
		stars[0].setVisible(false);
		addActor(stars[0]);

		stars[1] = new Image(new SpriteDrawable(starSprite));
		stars[1].setPosition(stars[0].getX() + (starWidth * starPadding),
				getHeight() * 0.58f);
		stars[1].setVisible(false);
		addActor(stars[1]);

		stars[2] = new Image(new SpriteDrawable(starSprite));
		// Each star sits one star width times 1.02 right of the one before, and the third 0.2
		// less; with width 20 the offsets are 0, 20.4 and 40.6.
		stars[2].setPosition(stars[1].getX() + (starWidth * starPadding) - 0.2f,
				getHeight() * 0.58f);
		stars[2].setVisible(false);
		addActor(stars[2]);

		if(getSongInfo().newSong){
			Image newSong = new Image(new SpriteDrawable(musicPackage.get("newSongIcon", Sprite.class)));
			
			newSong.setPosition(getWidth() * 0.86f, getHeight() * 0.115f);
			addActor(newSong);
		}
		
		updateStars();
	}

	@Override
	public void reset() {
		super.reset();
		int seconds = (int) songInfo.lenght;

		int minutes = seconds / 60;
		seconds = seconds % 60;

		String labelText = String.format("%02d", minutes) + ": "
				+ String.format("%02d", seconds);

		// The text here keeps its space, so a zero length matches "00: 00" and a non-zero one
		// shows as "02: 05".
		if (labelText.equals("00: 00")) {
			labelText = "--:--";
		}

		durationLabel.setText(labelText);
		updateScore();
		updateStars();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
		// Needs scoreLabel from addDurationLabel, so it works only after the two-argument
		// constructor; the score is hidden while locked.
		scoreLabel.setVisible(!locked);
	}

}
