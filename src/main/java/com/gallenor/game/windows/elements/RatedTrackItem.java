/*
 * Builds a scored track row on top of TrackItem: besides the frame it shows duration, genre, the
 * score for the chosen difficulty, up to three stars and a scrolling title, plus a delete button
 * for local songs. The constructor loads resources, then buildDurationLabel creates every label
 * and the star images, so setDifficulty, setLocked and reset depend on it having run.
 * setDifficulty drives updateScoreLabel and updateStars, which read the matching fields of
 * songInfo. Selection starts or stops the title and genre scrolling and leaves the highlight to
 * TrackItem.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.BaseConfig;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.AnimatedLabel;

public class RatedTrackItem extends TrackItem implements Disposable {

    ImageButton deleteButton;
    private Label durationLabel;
    private Label scoreLabel;

    /**
     * Both animated labels are replaced in buildDurationLabel; these first instances are never
     * added to the group.
     */
    private AnimatedLabel scrollingNameLabel = new AnimatedLabel();
    private AnimatedLabel genreLabel = new AnimatedLabel();
    private enumDifficultySettings difficulty = enumDifficultySettings.EASY;
    private int score;
    private Image[] stars;
    private ResourcePackage resourcePackage;
    private Sprite starSprite;
    private float genreWidth;


    /**
     * The labels and stars stay null, so setDifficulty, setLocked and reset would throw.
     */
    public RatedTrackItem() {
        super();
    }

    public RatedTrackItem(SongInfo songInfo, TrackListScreen handler, BitmapFont font) {
        super(songInfo, handler, font);
        // Starts at the EASY score to match the default difficulty field.
        score = this.songInfo.scoreModeEasy;

        resourcePackage = Resources.getInstance().getPackage("MusicSelectionPackage");
        starSprite = resourcePackage.get("smallStar", Sprite.class);

        // Only local songs get a delete button and the position-aware TrackSelectListener; other
        // songs toggle selection on any click.
        if (songInfo.id == SONGS.LOCALSONG) {
            deleteButton = new ImageButton(new SpriteDrawable(resourcePackage.get("btn-track-delete", Sprite.class)));
            deleteButton.setTransform(true);
            deleteButton.setOrigin(Align.center);

            // Grows the button by 10% in each dimension, so a 40x40 sprite becomes 44x44; the x/y
            // shift given here is replaced by the setPosition below, so only the new size remains.
            deleteButton.setBounds(deleteButton.getX() - (deleteButton.getWidth() * 0.1f), deleteButton.getY() - (deleteButton.getHeight() * 0.1f),
                    deleteButton.getWidth() * 1.1f, deleteButton.getHeight() * 1.1f);


            // Places the button near the right edge, flush with the top; with a 600-wide row and a
            // 44-wide button, x = (600 - 44) * 0.98 = 544.88.
            deleteButton.setPosition((getWidth() - deleteButton.getWidth()) * 0.98f, getHeight() - deleteButton.getHeight());
            deleteButton.addListener(new RatedTrackDeleteListener(this));


            // Inserted right after selectedBg so it is drawn above the highlight.
            addActorAfter(selectedBg, deleteButton);
            addListener(new TrackSelectListener(this));
        } else
            addListener(new TrackClickListener(this));
        buildDurationLabel();
        updateScoreLabel();
        updateStars();
    }

    @Override
    public void setDifficulty(enumDifficultySettings difficulty) {
        this.difficulty = difficulty;
        updateScoreLabel();
        updateStars();
    }

    /**
     * A difficulty outside these three cases leaves score as it was. The null check lets
     * buildDurationLabel call this before scoreLabel exists.
     */
    private void updateScoreLabel() {
        switch (difficulty) {
            case EASY:
                score = songInfo.scoreModeEasy;
                break;
            case MEDIUM:
                score = songInfo.scoreModeMedium;
                break;
            case HARD:
                score = songInfo.scoreModeHard;
                break;
        }
        if (scoreLabel != null) {
            scoreLabel.setText("+" + String.valueOf(score));
        }
    }

    /**
     * Stars fill left to right, stars[0] being leftmost: a count of 2 shows stars[0] and stars[1],
     * 0 hides all, and anything above 3 shows all three.
     */
    private void updateStars() {
        int starNumber = songInfo.getStarForDifficulty(difficulty);
        stars[2].setVisible(starNumber > 2);
        stars[1].setVisible(starNumber > 1);
        stars[0].setVisible(starNumber > 0);
    }

    @Override
    public void setSelected(boolean selected) {
        // LOCKEDSONG rows ignore selection entirely. For a locked row the animations still start
        // or stop, but TrackItem is passed false, so the highlight stays off.
        if (songInfo.id != SONGS.LOCKEDSONG) {
            if (selected) startAnimations();
            else {
                stopAnimations();
            }
            super.setSelected(locked ? false : selected);
        }
    }

    private void stopAnimations() {
        scrollingNameLabel.stop();
        // A genre that fits had its movement disabled in buildDurationLabel, so it is only stopped
        // when scrolling is allowed.
        if (!genreLabel.isDisabled()) genreLabel.stop();
    }

    private void startAnimations() {
        scrollingNameLabel.start();
        genreLabel.start();
    }

    @Override
    public void buildDurationLabel() {

        // Splits the length in seconds into two-digit minutes and seconds; 125 gives "02: 05",
        // which the space removal turns into "02:05", so a zero length is caught as "00:00".
        int minutes = (int) this.songInfo.lenght / 60;
        int seconds = (int) this.songInfo.lenght % 60;
        String minutesString = String.format("%02d", minutes);
        String secondsString = String.format("%02d", seconds);
        String timeLabel = minutesString + ": " + secondsString;
        timeLabel = timeLabel.replace(" ", "");

        if (timeLabel.equals("00:00")) timeLabel = "--:--";

        durationLabel = new Label(timeLabel, handler.blackStyle);
        durationLabel.setColor(Color.BLACK);
        durationLabel.setPosition(getWidth() * .32f, getHeight() * .145f);
        durationLabel.setText(timeLabel);
        addActor(durationLabel);

        String genre = this.songInfo.genre;
        // An empty genre shows dashes instead.
        if (genre.length() < 1) genre = "-----";

        genreWidth = getWidth() * .24f;
        genreLabel = new AnimatedLabel(genre, handler.blackStyle, genreWidth, AnimatedLabel.AnimatedLabelMode.Scrolleable);
        genreLabel.getLabel().setColor(Color.BLACK);
        // The genre scrolls only if its text is wider than 24% of the row; otherwise it stays
        // still and is shifted toward the middle. With genreWidth 100, text width 60 and the row
        // at x 0, x = 50 - 36 = 14.
        if (genreLabel.getLabel().getWidth() < genreWidth) {
            genreLabel.disableMovement();
            Label label = genreLabel.getLabel();
            label.setX(getX() + ((genreWidth * 0.5f) - (label.getWidth() * 0.6f)));
        }
        genreLabel.stop();
        genreLabel.setPosition(getWidth() * 0.017f, getHeight() * .14f);
        addActor(genreLabel);


        // Refreshes score for the current difficulty before scoreLabel is created with it.
        updateScoreLabel();
        Label.LabelStyle style = resourcePackage.get("trackScoreStyle", Label.LabelStyle.class);
        scoreLabel = new Label("+" + String.valueOf(score), style);
        scoreLabel.setAlignment(Align.center);
        // The setPosition below overrides the position given here, so only the 30x30 size is kept.
        scoreLabel.setBounds(getWidth() * .42f, getHeight() * .68f, 30, 30);
        scoreLabel.setPosition(getWidth() * .68f, getHeight() * .6f);
        addActor(scoreLabel);

        int length = songInfo.name.length();

        Label.LabelStyle titleStyle = new Label.LabelStyle(resourcePackage.get("trackNameFont", BitmapFont.class), Color.WHITE);
        scrollingNameLabel = new AnimatedLabel(songInfo.name, titleStyle, getWidth() * .5655f, AnimatedLabel.AnimatedLabelMode.Scrolleable);

        scrollingNameLabel.setTouchable(Touchable.disabled);
        // Unlike the genre, the title decides scrolling by character count, not pixel width.
        if (length < BaseConfig.MAX_LENGHT_NAME_DISPLAY) scrollingNameLabel.disableMovement();
        scrollingNameLabel.stop();
        boolean russian = LanguageManager.getInstance().getUsedLanguage().equals("ru");
        // Aligns the title near the top of selectedBg, lower by 0.15 of its height for Russian;
        // with bg y 3, height 100 and label height 20, y is 85.2, or 82.2 for "ru".
        scrollingNameLabel.setPosition(getWidth() * .012f, selectedBg.getY() + (
                selectedBg.getHeight() - (scrollingNameLabel.getHeight() * (0.89f + (russian ? 0.15f : 0))))
        );
        addActor(scrollingNameLabel);

        // Indexed left to right by x: stars[0] sits at 56.5% of the width, stars[1] at 66.1%,
        // stars[2] at 75.8%, each hidden until updateStars.
        stars = new Image[3];
        stars[2] = new Image(new SpriteDrawable(starSprite));
        stars[2].setPosition(getWidth() * .758f, getHeight() * .12f);
        stars[2].setVisible(false);
        addActor(stars[2]);
        stars[1] = new Image(new SpriteDrawable(starSprite));
        stars[1].setPosition(getWidth() * .661f, getHeight() * .12f);
        stars[1].setVisible(false);
        addActor(stars[1]);
        stars[0] = new Image(new SpriteDrawable(starSprite));
        stars[0].setPosition(getWidth() * .565f, getHeight() * .12f);
        stars[0].setVisible(false);
        addActor(stars[0]);

        updateStars();

    }

    @Override
    public void reset() {
        super.reset();
        //duration reset
        int minutes = (int) songInfo.lenght / 60;
        int seconds = (int) songInfo.lenght % 60;
        String minutesString = String.format("%02d", minutes);
        String secondsString = String.format("%02d", seconds);
        String timeLabel = minutesString + ": " + secondsString;

        if (timeLabel.equals("00: 00")) timeLabel = "--:--";
        durationLabel.setText(timeLabel);
        updateScoreLabel();
        updateStars();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void setLocked(boolean locked) {
        super.setLocked(locked);
        // The score is hidden while locked, on top of the locked parts TrackItem adds.
        scoreLabel.setVisible(!locked);
    }

}
