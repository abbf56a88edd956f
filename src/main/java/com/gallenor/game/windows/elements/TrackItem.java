/*
 * Builds the base row of a track list: a frame inside coverGroup, a hidden selection highlight on
 * top, and locked-state images kept aside until needed. The group takes the highlight's size,
 * which subclass layout later reads through getWidth and getHeight. setLocked swaps frames and
 * adds or removes the lock overlay, setSelected shows the highlight, and reset trims the name
 * label. As an Observer of PreviewMusic it unchecks the play button when a preview stops.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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

public class TrackItem extends Group implements Disposable, SongScreenController, Observer {

    protected boolean selected;
    protected ImageButton playButton;
    protected Label nameLabel;
    /**
     * Starts as an empty SongInfo so the no-argument constructor leaves it non-null.
     */
    protected SongInfo songInfo = new SongInfo();
    /**
     * Set back to false by DeleteSongRunnable just before the handler removes the track.
     */
    protected boolean pendingDelete = false;
    protected Group coverGroup = new Group();
    protected BitmapFont font;
    protected TrackListScreen handler;
    protected Color accentColor;
    protected Image selectedBg;
    protected Image tracklistFrame;
    protected Image lockedFrame;
    protected Image lockedBg;
    protected Image lockIcon;
    protected CoinCounter coinCounter;

    protected boolean locked;


    public TrackItem() {
        super();
    }

    public TrackItem(SongInfo songInfo, TrackListScreen handler, BitmapFont font) {
        super();
        ResourcePackage musicSelectionPackage = Resources.getInstance().getPackage("MusicSelectionPackage");
        this.font = font;
        this.handler = handler;
        setTouchable(Touchable.enabled);
        // Channel values 0-255 are divided by 255 into the 0-1 range Color uses; 234 becomes about
        // 0.918.
        accentColor = new Color(234f / 255f, 58f / 255f, 137f / 255f, 1f);

        this.songInfo = songInfo;

        //SET BACKGROUND OF THIS ELEMENT
        selectedBg = new Image(new SpriteDrawable(musicSelectionPackage.get("selected-track-bg", Sprite.class)));
        selectedBg.setTouchable(Touchable.enabled);
        // Lifted 3 units; lockedBg below gets the same shift so the two line up.
        selectedBg.setY(selectedBg.getY() + 3);

        tracklistFrame = BaseAssets.createScaledImage(musicSelectionPackage.get("fg-item-tracklist", Sprite.class), 768, 1280);

        lockedFrame = new Image(new SpriteDrawable(musicSelectionPackage.get("fg-item-tracklist-locked", Sprite.class)));
        lockedBg = new Image(new SpriteDrawable(musicSelectionPackage.get("locked-track-bg", Sprite.class)));
        lockedBg.setY(lockedBg.getY() + 3);

        Label.LabelStyle style = new Label.LabelStyle(musicSelectionPackage.get("trackScoreFont", BitmapFont.class), Color.WHITE);

        lockIcon = new Image(new SpriteDrawable(musicSelectionPackage.get("locked-track-lock", Sprite.class)));
        // Near the right side of lockedBg, vertically centered; with a 600x100 background and a
        // 40x40 icon it sits at (540, 30).
        lockIcon.setPosition(lockedBg.getWidth() - (lockIcon.getWidth() * 1.5f), lockedBg.getHeight() / 2 - lockIcon.getHeight() / 2);

        coinCounter = new CoinCounter(musicSelectionPackage.get("coinCounterBg", Sprite.class),
                new Label(String.valueOf(100), style));
        // Top-aligned against lockedBg, with its right edge 0.6 of its own width in from the right
        // side.
        coinCounter.setPosition(lockedBg.getWidth() - coinCounter.getWidth() * 1.6f, lockedBg.getHeight() - coinCounter.getHeight());

        // Stays hidden until setSelected(true).
        selectedBg.setVisible(false);

        // The frame lives in coverGroup so setLocked can swap it for lockedFrame in the same slot,
        // below selectedBg.
        coverGroup.addActor(tracklistFrame);
        addActor(coverGroup);
        addActor(selectedBg);
        // Set after the images exist; subclasses position their parts as fractions of this size.
        setWidth(selectedBg.getWidth());
        setHeight(selectedBg.getHeight());

        // The locked parts exist but are not added until setLocked(true).
        locked = false;
    }

    /**
     * Drives the locked look. true swaps in the locked frame and adds lockedBg,
     * lockIcon and coinCounter on top. false undoes each step.
     */
    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) {
            coverGroup.removeActor(tracklistFrame);
            coverGroup.addActor(lockedFrame);
            addActor(lockedBg);
            addActor(lockIcon);
            addActor(coinCounter);
        } else {
            coverGroup.removeActor(lockedFrame);
            coverGroup.addActor(tracklistFrame);
            removeActor(lockedBg);
            removeActor(lockIcon);
            removeActor(coinCounter);
        }
    }

    /**
     * Stored as the selection state; it toggles the highlight.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        selectedBg.setVisible(selected);
    }

    @Override
    public SongInfo getSongInfo() {
        return songInfo;
    }

    @Override
    public void dispose() {
    }

    /**
     * Needs playButton set beforehand, since it reads its position and adds it after the label.
     * The space stays, so 65 seconds gives "01: 05" and only "00: 00" becomes "--:--".
     */
    public void buildDurationLabel() {
        int minutes = (int) songInfo.lenght / 60;
        int seconds = (int) songInfo.lenght % 60;
        String minutesString = String.format("%02d", minutes);
        String secondsString = String.format("%02d", seconds);
        String timeLabel = minutesString + ": " + secondsString;

        if (timeLabel.equals("00: 00")) timeLabel = "--:--";

        Label.LabelStyle style = new Label.LabelStyle(font, RockHeroAssets.getInstance().getFontGreyColor());
        Label durationLabel = new Label(timeLabel, style);
        durationLabel.setPosition(getWidth() * .25f, playButton.getY() + playButton.getHeight() * 0.45f);
        addActor(durationLabel);
        addActor(playButton);
    }

    @Override
    public void start() {
        // Restyles the name in the grey font colour when a name label exists.
        if (nameLabel != null) {
            Label.LabelStyle style = new Label.LabelStyle(font, RockHeroAssets.getInstance().getFontGreyColor());
            nameLabel.setStyle(style);
        }
    }

    /**
     * OBSERVER ELEMENTS UPDATE
     */
    @Override
    public void update(Observable o, Object obj) {
        // Expects a PreviewMusic source and a Boolean argument; other types throw
        // ClassCastException.
        PreviewMusic previewMusic = (PreviewMusic) o;
        Boolean status = (Boolean) obj;
        // The play button is unchecked only when the preview has stopped and the status is true;
        // false or null leaves it alone.
        if (!previewMusic.isPlaying() && status != null) {
            if (status) playButton.setChecked(false);
        }
    }

    @Override
    public void reset() {
        //Setting appropiate length of song name
        final int NORMAL_LENGHT = BaseConfig.MAX_LENGHT_NAME_DISPLAY;
        if (nameLabel != null) {
            int lenght = songInfo.name.length();
            // With a limit of 20, for example, a 25-character name keeps its first 20 characters;
            // names at or under the limit show whole.
            int shownLength = lenght <= NORMAL_LENGHT ? songInfo.name.length() : NORMAL_LENGHT;
            String splitName = songInfo.name.substring(0, shownLength);
            nameLabel.setText(splitName);
        }
    }


    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setDifficulty(enumDifficultySettings difficulty) {
    }
}
