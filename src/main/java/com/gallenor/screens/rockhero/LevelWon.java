/*
 * Lays out the win result once, in the constructor, from the LevelwonPackage resources, then
 * drives it frame by frame. The labels are stacked downward through the shared rowY cursor, the
 * window is sized to fit them, and the coins are credited straight away. The animations sit in a
 * queue that act() runs from its head; each gets this screen as its WindowHost and writes back
 * through setScore and the extra-score accessors. The jingle is stopped on every way out: both
 * buttons and onScreenExit.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.gallenor.Config;
import com.gallenor.game.windows.animations.AnimationBase;
import com.gallenor.game.windows.animations.ButtonPopAnimation;
import com.gallenor.game.windows.animations.ExtraScoreCounter;
import com.gallenor.game.windows.animations.IdleAnimation;
import com.gallenor.game.windows.animations.StarsAnimation;
import com.gallenor.game.windows.animations.ThreeLabelsFadeAnimation;
import com.gallenor.game.windows.animations.TotalScoreCounter;
import com.gallenor.game.windows.animations.WindowHost;
import com.gallenor.game.windows.elements.RatePopup;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.GroupImage;

/**
 * Result screen after a won song (both sets): the stars pop, the score and the coins earned count
 * up, the hit rate, max combo and notes hit fade in, then replay and menu pop in and the rate popup
 * may follow. Each earned star gives COINS_PER_STAR coins.
 */
public class LevelWon extends RockHeroScreenHandler implements WindowHost {

	static final int COINS_PER_STAR = 10;

	private final ResourcePackage resources = Resources.getInstance().getPackage("LevelwonPackage");
	private final BaseGame game = BaseGame.instance;
	/**
	 * Only the head of this queue is running; the entries behind it wait until act() removes the
	 * head.
	 */
	private final Array<AnimationBase> animations = new Array<AnimationBase>();
	private final Label scoreLabel;
	private final ImageButton btnReplay, btnMenu;
	/**
	 * Shared with the button listeners and onScreenExit, which all stop it before leaving.
	 */
	private final MusicWrapper jingle;
	/**
	 * Starts at 0 and is only read or changed through the three WindowHost accessors below.
	 */
	private float extraScore;
	/** The bottom of the last row laid out. */
	private float rowY;
	/**
	 * Guards showRatePopup so the popup is built at most once per screen instance.
	 */
	private boolean ratePopupShown;

	public LevelWon(boolean withTransitions) {
		super("LevelWon", withTransitions);
		LanguageManager lang = LanguageManager.getInstance();
		GroupImage back = new GroupImage();
		back.addActor(BaseAssets.createScaledImage(resources.get("bg", Texture.class)));
		stage.addActor(back);

		// The window is a Sprite in the rockhero package and an Image in the rockhero2 one.
		Object window = resources.get("gameCompletedWindow", Object.class);
		// Any type other than Image or Sprite fails at the cast.
		Image windowImage = window instanceof Image ? (Image) window : new Image((Sprite) window);
		Group popup = new Group();
		// A full-screen group, so its children are placed in screen coordinates.
		popup.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
		popup.addActor(windowImage);
		// The window's top sits below the stars; the rows stack down from it by their own heights.
		float x = BaseConfig.screenWidth / 2f, top = BaseConfig.screenHeight * 0.7f;
		Image title = resources.get("gamecompleted_title", Image.class);
		if (title != null) {
			title.setPosition((BaseConfig.screenWidth - title.getWidth()) / 2, top - title.getHeight() / 2);
			popup.addActor(title);
			// The first label row is measured down from the title's bottom; without a title it
			// starts from top.
			rowY = title.getY();
		} else
			rowY = top;
		// With no current song the row is still laid out, with empty text.
		addLabel(popup, BaseConfig.actualSong != null ? BaseConfig.actualSong.name : "", "styleSongTitle", x);
		addLabel(popup, lang.getString("Score"), "styleScoreTitle", x);
		scoreLabel = addLabel(popup, "0", "styleScore", x);
		// Decides both the coins credited and whether StarsAnimation is queued.
		int stars = BaseConfig.getStarsCant(BaseConfig.hitRate);
		Label coinsLabel = addLabel(popup, "0", "styleCoins", x);
		Label hitRateLabel = addLabel(popup, lang.getString("levelwon-hitrate", BaseConfig.hitRate), "styleMaxComboHitRate", x);
		Label comboLabel = addLabel(popup, lang.getString("levelwon-maxcombo", BaseConfig.maxCombo), "styleMaxComboHitRate", x);
		// Notes hit are totalNotes minus missHits; 200 notes with 12 misses shows 188 of 200.
		Label hitsLabel = addLabel(popup, lang.getString("levelwon-notes", BaseConfig.totalNotes - BaseConfig.missHits, BaseConfig.totalNotes), "styleNoteHits", x);

		// Replay and menu sit side by side across the window's bottom edge, below the last row.
		btnReplay = addButton(popup, "btnReplay", BaseConfig.screenWidth * 0.3f, rowY);
		btnMenu = addButton(popup, "btnMenu", BaseConfig.screenWidth * 0.7f, rowY);
		// Both buttons share the same rowY, so this is their common vertical centre, and the
		// window's bottom edge passes through it. With rowY 200 and buttons 80 high, y is 80 and
		// bottom is 120.
		float bottom = btnReplay.getY() + btnReplay.getHeight() / 2;
		// Sized only after the rows, since its height depends on how far rowY has fallen: from 5%
		// to 95% of the width, between bottom and top.
		windowImage.setBounds(BaseConfig.screenWidth * 0.05f, bottom, BaseConfig.screenWidth * 0.9f, top - bottom);
		// Invisible actors receive no hits in scene2d, so neither button can be clicked while
		// hidden.
		btnReplay.setVisible(false);
		btnMenu.setVisible(false);
		stage.addActor(popup);

		// Credited at construction, before any counter runs; three stars add 30 coins.
		Config.setCurrentCoins(Config.getCoins() + stars * COINS_PER_STAR);
		// The stars' timeline runs on the first star, which is only staged when earned.
		if (stars > 0)
			animations.add(new StarsAnimation(this, popup, back));
		animations.add(new TotalScoreCounter(this, BaseConfig.getCurrentScore()));
		animations.add(new ExtraScoreCounter(this, stars * COINS_PER_STAR, coinsLabel));
		animations.add(new ThreeLabelsFadeAnimation(this, hitRateLabel, comboLabel, hitsLabel));
		animations.add(new ButtonPopAnimation(this, btnReplay));
		animations.add(new ButtonPopAnimation(this, btnMenu));
		animations.add(new IdleAnimation(this));
		// Only the head is started here; act() starts each later one.
		animations.first().start();

		jingle = new MusicWrapper(resources.get("songCompleted", Music.class));
		jingle.setLooping(false);
		jingle.setVolume(BaseConfig.soundsVolume);
		jingle.play();
	}

	/** Puts the label centred below the previous row, half a line apart. */
	private Label addLabel(Group parent, String text, String style, float centerX) {
		Label label = new Label(text, resources.get(style, Label.LabelStyle.class));
		label.setAlignment(Align.center);
		// A label 40 high moves the cursor down by 60, its own height plus the half-line gap.
		rowY -= label.getHeight() * 1.5f;
		label.setPosition(centerX - label.getWidth() / 2, rowY);
		parent.addActor(label);
		return label;
	}

	/** The button's top is half a height below y, centred on centerX. */
	private ImageButton addButton(Group parent, String sprite, float centerX, float y) {
		final ImageButton button = new ImageButton(new SpriteDrawable(resources.get(sprite, Sprite.class)));
		button.setPosition(centerX - button.getWidth() / 2, y - button.getHeight() * 1.5f);
		// The listener compares against the btnReplay field, which is assigned by the end of the
		// constructor and so before any click can arrive.
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				jingle.stop();
				if (button == btnReplay)
					game.NextScreen();
				else
					game.BackScreen();
			}
		});
		parent.addActor(button);
		return button;
	}

	/** Runs the animations one after the other; a finished one starts the next. */
	@Override
	public void act(float delta) {
		// A false return from update ends the head: it is stopped, removed, and the next one
		// starts in the same frame. An empty queue does nothing.
		if (animations.size > 0 && !animations.first().update(delta)) {
			animations.removeIndex(0).stop();
			if (animations.size > 0)
				animations.first().start();
		}
		// The stage's own actions still run every frame, whatever the queue holds.
		super.act(delta);
	}

	/** The win is reported once the screen is up: the ads' answer then finds no screen waiting for it. */
	@Override
	public void onScreenEnter() {
		super.onScreenEnter();
		// Reported after super.onScreenEnter, so only once the screen is up.
		game.activityHandler.onLevelWin();
	}

	@Override
	public void onScreenExit() {
		// Same exit as the menu button: the jingle is stopped, then the previous screen is shown.
		jingle.stop();
		game.BackScreen();
	}

	@Override
	public void setScore(float score) {
		// The float is truncated, not rounded: 1234.7 shows as 1234.
		scoreLabel.setText(Integer.toString((int) score));
	}

	@Override
	public void setExtraScore(float score) {
		extraScore = score;
	}

	@Override
	public float getExtraScore() {
		return extraScore;
	}

	@Override
	public void increaseExtraScore(float score) {
		// Adds to the value instead of replacing it, so repeated calls accumulate.
		extraScore += score;
	}

	/**
	 * Both buttons' pop animations ask for it; it opens once per result. After a rating of the
	 * store or a feedback the popup is not asked again.
	 */
	@Override
	public void showRatePopup() {
		if (ratePopupShown)
			return;
		ratePopupShown = true;
		// The popup is built over a transparent background image on this screen's stage.
		final RatePopup popup = new RatePopup(new Image(new TextureRegion(BaseAssets.createTransparentBackground())), resources, stage);
		popup.setAppName(LanguageManager.getInstance().getString("appName"));
		popup.setOnPositive(new Runnable() {
			@Override
			public void run() {
				BaseConfig.setBooleanSetting(enumBooleanSettings.ALWAYS_SKIP_RATE_POPUP, true);
				game.getActivityHandler().onRateClick();
			}
		});
		popup.setOnFeedback(new Runnable() {
			@Override
			public void run() {
				BaseConfig.setBooleanSetting(enumBooleanSettings.ALWAYS_SKIP_RATE_POPUP, true);
				// The first argument is an empty string; the second is the text typed into the
				// popup.
				game.getActivityHandler().sendComment("", popup.getFeedbackText());
			}
		});
		popup.showCurrentPage();
	}

	@Override
	public ResourcePackage getResources() {
		return resources;
	}
}
