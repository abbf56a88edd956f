/*
 * Builds and runs the main menu screen. The constructor loads assets from the "MenuPackage"
 * resource package, starts the menu music, and places the background, animated flames, fire
 * particles, logo, navigation buttons, social buttons, total-score badge, score overlay and dim
 * overlay on the stage. Each button click first plays a scale-and-sound animation, and only its
 * completion callback does the navigation or platform action. Back, escape and onScreenExit step
 * through three states: hide the score overlay, else close an open exit popup, else open the
 * popup. The popup's scale doubles as its open or closed flag.
 */
package com.gallenor.screens.rockhero2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.selrotra.audio.SilentMusic;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.gallenor.Config;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;
import com.gallenor.game.windows.elements.PopupDialog;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.gallenor.game.windows.elements.ScoreSubmitOverlay;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.ImageButtonAction;
import com.selrotra.ParticleFactory;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumIntegerSettings;
import com.selrotra.game.windows.elements.ScaleButtonAction;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.ActorEffect;
import com.selrotra.scene2d.GroupImage;

public class MainMenu extends RockHeroScreenHandler {

	/**
	 * Closes the exit popup. The hasActions guard makes repeated presses during a running fade do
	 * nothing. After a 0.15 s fade it hides the dim overlay, detaches the popup and puts it back
	 * into the closed state, so the next open starts from scratch.
	 */
	private final Runnable	exitAction	= new Runnable() {

											@Override
											public void run() {
												if (!exitPopup.hasActions()) {
													exitPopup.addAction(sequence(fadeOut(0.15f),
															Actions.run(new Runnable() {

																@Override
																public void run() {
																	dimOverlay.setVisible(false);
																	exitPopup.remove();
																	// fadeOut left alpha at 0, so without this reset the
																	// next bounce-open would scale up an invisible
																	// popup.
																	exitPopup.getColor().a = 1.0f;
																	// Scale 0.1 is the closed marker that keyUp and
																	// onScreenExit compare against 0.8.
																	exitPopup.setScale(0.1f, 0.1f);

																}
															})));
												}

											}
										};

	BaseGame												game					= BaseGame.instance;
	private final GroupImage								background;
	/**
	 * Nulled in dispose, so it must not be read after the screen is disposed.
	 */
	private ResourcePackage									menuPackage				= Resources.getInstance().getPackage("MenuPackage");
	private Image											logo;
	private Image											flames;
	private ActorEffect										fireEffect;

	/**
	 * Never null after construction, because a missing music asset is replaced by SilentMusic.
	 */
	IMusic													music;
	final TextButton										playButton;
	final ImageButton										rateButton;
	final ImageButton										scoreButton;
	final ImageButton										configButton;
	final ImageButton										helpButton;
	final TextButton										moreGamesButton;
	/**
	 * Not on the stage until opened. While its scale is below 0.8 it counts as closed.
	 */
	PopupDialog												exitPopup;
	ImageButtonAction										likeButton;
	ImageButtonAction										shareButton;
	ScoreSubmitOverlay										statsPanel;
	/**
	 * Full-screen dimming image, shown only while the exit popup is open.
	 */
	Image													dimOverlay;

	Group													scoreGroup;

	public MainMenu(boolean withTransitions) {
		super("MainMenu", withTransitions);
		game.getActivityHandler().showBanner(false);

		game.getActivityHandler().showPlusOne();
		// create and start the music
		Music menuMusic = menuPackage.get("music", Music.class);
		// With no "music" entry in the package, a SilentMusic stands in, so playMusic here and the
		// stopMusic calls in the tutorial paths never receive null.
		if (menuMusic == null) {
			music = new SilentMusic();
		}else {
			music = new MusicWrapper(menuMusic);
		}
		game.getAssets().playMusic(music, 0.5f, true);
		// get the title font from the shared package

		BitmapFont titleFont = Resources.getInstance().getPackage("SharedPackage").get("titleFont", BitmapFont.class);

		BitmapFont buttonFont = menuPackage.get("buttonPlayFont", BitmapFont.class);

		// get the dictionary
		LanguageManager lang = LanguageManager.getInstance();

		// create the background
		background = new GroupImage();
		background.addActor(BaseAssets.createScaledImage(RockHeroAssets.getInstance().getManager().get(RockHeroAssets.PathBgMenues, Texture.class)));
		dimOverlay = new Image(menuPackage.get("bg-transparency", Sprite.class));
		dimOverlay.setVisible(false);
		// Sized to the whole screen so it dims everything drawn beneath it.
		dimOverlay.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
		// add it to the stage
		stage.addActor(background);
		// create the fret board flames
		flames = new Image(menuPackage.get("fretboardFlames", Sprite.class));
		// The loop runs fadeOut then fadeIn, 1.5 s each, for a 3 s cycle. Alpha starts at 0, so
		// the first fadeOut keeps the flames hidden for 1.5 s before they first fade in.
		flames.addAction(forever(sequence(fadeOut(1.5f), fadeIn(1.5f))));
		flames.getColor().a = 0.0f;
		flames.setY(100);
		flames.setX(-50);
		stage.addActor(flames);

		fireEffect = new ActorEffect(menuPackage.get("fireParticle", ParticleEffect.class));
		// Horizontally this is the screen centre minus 0.6 of the effect width, for example 240 -
		// 60 = 180 on a 480-wide screen with a 100-wide effect. Vertically it sits at 80% of
		// screen height.
		fireEffect.setPosition(BaseConfig.screenWidth * .5f - fireEffect.getWidth() * .6f, BaseConfig.screenHeight * 0.8f);
		// Resetting before start makes the particle effect restart from its beginning.
		fireEffect.getEffect().reset();
		fireEffect.getEffect().start();

		// create the game logo
		logo = new Image(new SpriteDrawable(menuPackage.get("gameLogo", Sprite.class)));
		// A factor of 0.48 instead of 0.5 puts the logo slightly left of centre. With a 480-wide
		// screen and a 300-wide logo, x is 86.4 instead of 90.
		logo.setPosition((BaseConfig.screenWidth - logo.getWidth()) * 0.48f, BaseConfig.screenHeight * .56f);
		// create the play button

		playButton = new TextButton(lang.getString("btnPlay"), new TextButtonStyle(new SpriteDrawable(menuPackage.get("btnPlay", Sprite.class)), null, null, buttonFont));
		// Only for Russian, the button gets 10 extra units of top padding.
		if (LanguageManager.getInstance().getUsedLanguage().equals("ru")) {
			playButton.padTop(10);
		}
		// Centred horizontally using the scaled width. Vertically its bottom sits 0.9 scaled
		// heights below mid-screen, so its top ends 0.1 heights above the centre line. With height
		// 800, a button 200 high and scale 1, y = 400 - 180 = 220 and the top is at 420.
		playButton.setPosition(BaseConfig.screenWidth / 2 - (playButton.getWidth() * playButton.getScaleX()) / 2.0f, BaseConfig.screenHeight / 2 - (playButton.getHeight() * 0.9f * playButton.getScaleY()));
		playButton.padBottom(52);
		playButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The screen only changes once the scale animation finishes, inside this callback.
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), playButton, new Runnable() {
					@Override
					public void run() {
						// While PLAYEDTIMES is 0, Play goes to the tutorial, with the music
						// stopped first, instead of NextScreen.
						if (Config.getIntegerSetting(enumIntegerSettings.PLAYEDTIMES) == 0) {
							game.getAssets().stopMusic(music);
							game.setActualMode(GameModes.TUTORIAL);
							game.setActualScreen(Screens.TUTORIAL);
						}else {
							game.NextScreen();
						}
					}
				});

				super.clicked(event, x, y);
			}
		});
		// per-language adjustment of the play label
		Cell<Label> labelCell = playButton.getLabelCell();
		// The label always gets 8 units of top padding. Its bottom padding comes from the label
		// settings only when a "mainmenu_btnplay" entry exists.
		labelCell.padTop(8);
		if (RockHero2LabelSettings.getInstance().hasSetting("mainmenu_btnplay")) {
			labelCell.padBottom(RockHero2LabelSettings.getInstance().getSetting("mainmenu_btnplay").bottomPadding);
		}
		stage.addActor(playButton);
		// create the rate button
		rateButton = new ImageButton(new SpriteDrawable(menuPackage.get("btnRate", Sprite.class)));
		// The right edge sits 0.05 button widths left of centre. The score button starts 0.05 of
		// its width right of centre, so with equal widths the pair is centred with a 0.1-width
		// gap. The bottom row is placed at 9.6% of screen height minus 1.4.
		rateButton.setPosition(BaseConfig.screenWidth / 2 - rateButton.getWidth() * 1.05f, BaseConfig.screenHeight * 0.096f - 1.4f);
		rateButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), rateButton, new Runnable() {

					@Override
					public void run() {
						game.getActivityHandler().onRateClick();
					}
				});
				super.clicked(event, x, y);
			}

		});
		stage.addActor(rateButton);
		// create the scores button
		scoreButton = new ImageButton(new SpriteDrawable(menuPackage.get("btnScore", Sprite.class)));
		scoreButton.setPosition(BaseConfig.screenWidth / 2 + scoreButton.getWidth() * 0.05f, BaseConfig.screenHeight * 0.096f - 1.4f);
		scoreButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), scoreButton, new Runnable() {
					@Override
					public void run() {
						statsPanel.show();
					}

				});
				super.clicked(event, x, y);
			}

		});
		stage.addActor(scoreButton);
		// create the config button
		configButton = new ImageButton(new SpriteDrawable(menuPackage.get("btnConfig", Sprite.class)));
		// Placed to the left of the rate button, leaving 0.1 of its own width as a gap.
		configButton.setPosition(rateButton.getX() - configButton.getWidth() * 1.1f, BaseConfig.screenHeight * 0.096f - 1.4f);
		configButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), configButton, new Runnable() {

					@Override
					public void run() {
						game.setActualScreen(Screens.SETTINGS);
					}
				});
				super.clicked(event, x, y);
			}

		});
		stage.addActor(configButton);
		// create the help button
		helpButton = new ImageButton(new SpriteDrawable(menuPackage.get("btnHelp", Sprite.class)));
		// Mirrors the config button on the right side of the score button.
		helpButton.setPosition(scoreButton.getX() + scoreButton.getWidth() * 1.1f, BaseConfig.screenHeight * 0.096f - 1.4f);
		helpButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), helpButton, new Runnable() {

					@Override
					public void run() {
						// Uses the same music-stop and mode-then-screen order as the first-play
						// branch of the Play button.
						game.getAssets().stopMusic(music);
						game.setActualMode(GameModes.TUTORIAL);
						game.setActualScreen(Screens.TUTORIAL);
					}
				});
				super.clicked(event, x, y);
			}

		});
		stage.addActor(helpButton);
		// create the more games button

		moreGamesButton = new TextButton(lang.getString("btnMoregames"), new TextButtonStyle(new SpriteDrawable(menuPackage.get("btnMoreGames", Sprite.class)), null, null, titleFont));
		// Centred, directly below Play, with a gap of 0.11 of its own height.
		moreGamesButton.setPosition(BaseConfig.screenWidth / 2 - moreGamesButton.getWidth() / 2, playButton.getY() - (moreGamesButton.getHeight() * 1.11f));
		moreGamesButton.padBottom(35);
		moreGamesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), moreGamesButton, new Runnable() {

					@Override
					public void run() {
						game.getActivityHandler().onMoreGamesClick();
					}
				});
				super.clicked(event, x, y);
			}

		});
		stage.addActor(moreGamesButton);
		// create the exit popup

		exitPopup = new PopupDialog(lang.getString("exitpopup"), lang.getString("yes"), lang.getString("no"));
		// When no action is running, it queues a fade and shrink, calls BackScreen, and detaches
		// the popup in the same call.
		exitPopup.setCancelCallback(new Runnable() {

			@Override
			public void run() {
				if (!exitPopup.hasActions()) {
					exitPopup.addAction(sequence(fadeOut(0.4f), scaleTo(0.1f, 0.1f)));
					BaseGame.instance.BackScreen();
					exitPopup.remove();
				}

			}
		});
		// Accepting runs exitAction, which closes the popup and leaves the screen where it is.
		exitPopup.setAcceptCallback(exitAction);
		// The popup is centred on screen. A centred origin makes scaling grow and shrink around
		// its middle.
		exitPopup.setPosition((BaseConfig.screenWidth - exitPopup.getWidth()) * 0.5f, (BaseConfig.screenHeight - exitPopup.getHeight()) * 0.5f);
		exitPopup.setOrigin(exitPopup.getWidth() * 0.5f, exitPopup.getHeight() * 0.5f);
		// Starts in the closed state.
		exitPopup.setScale(0.1f);

		// The same sprite is used for both drawables, so the button looks the same in both states.
		likeButton = new ImageButtonAction(new SpriteDrawable(menuPackage.get("fbBtnLike", Sprite.class)),new SpriteDrawable(menuPackage.get("fbBtnLike", Sprite.class)));
		likeButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), likeButton, new Runnable() {

					@Override
					public void run() {
						// Without a connection, no link is fetched. A localized "connectionError"
						// toast is shown instead.
						if (game.getActivityHandler().isConnectedToInternet()) {
							String url = game.getActivityHandler().getLikeLink();
							game.getFacebookAdapter().likePressed(url);
						}else {
							game.getActivityHandler().showToast(LanguageManager.getInstance().getString("connectionError"));
						}

					}
				});
			}
		});
		// Inset 1/30 of screen width from the left edge at 86% height. The share button mirrors
		// this inset from the right edge.
		likeButton.setX(BaseConfig.screenWidth/30);
		likeButton.setY(BaseConfig.screenHeight*0.86f);

		shareButton = new ImageButtonAction(new SpriteDrawable(menuPackage.get("fbBtnShare", Sprite.class)),new SpriteDrawable(menuPackage.get("fbBtnShare", Sprite.class)));
		shareButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), shareButton, new Runnable() {

					@Override
					public void run() {
						if (game.getActivityHandler().isConnectedToInternet()) {
							String url = game.getActivityHandler().getShareGameLink();
							// Passes an empty first argument and the share link for both the
							// second and third.
							game.getFacebookAdapter().publishFeed("", url, url);
						}else {
							game.getActivityHandler().showToast(LanguageManager.getInstance().getString("connectionError"));
						}

					}
				});

			}
		});
		shareButton.setX(BaseConfig.screenWidth - (BaseConfig.screenWidth / 30)-shareButton.getWidth());
		shareButton.setY(BaseConfig.screenHeight*0.86f);
		
		// score panel
		statsPanel = new ScoreSubmitOverlay(this, new Image(menuPackage.get("bg-transparency", Sprite.class)));

		statsPanel.setVisible(false);
		statsPanel.setTouchable(null);
		Image star = new Image(new SpriteDrawable(menuPackage.get("star", Sprite.class)));

		Label.LabelStyle counterLabelStyle = new Label.LabelStyle(menuPackage.get("counterFont", BitmapFont.class), Color.WHITE);
		// Formatted once here, so the badge does not change while the menu stays open.
		final String totalScore = Config.formatNumber(BaseGame.instance.config.getTotalScore());
		star.setX(5);
		Label lblTotalScore = new Label(totalScore, counterLabelStyle);
		lblTotalScore.setAlignment(Align.left);
		lblTotalScore.setOriginX(0);
		// With the star at x = 5, the label starts 6 units after the star's right edge and is
		// vertically centred on the star.
		lblTotalScore.setPosition(star.getWidth() + 11, star.getY() + (star.getHeight() - lblTotalScore.getHeight()) * 0.5f);
		scoreGroup = new Group();
		// The width is label plus star plus 5, which matches the star's offset.
		scoreGroup.setSize(lblTotalScore.getWidth() + star.getWidth() + 5, star.getHeight());
		scoreGroup.addActor(lblTotalScore);
		scoreGroup.addActor(star);
		scoreGroup.setPosition(BaseConfig.screenWidth * 0.694f, BaseConfig.screenHeight * 0.94f);
		scoreGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clicks are ignored while the badge is still animating, so repeated taps do not
				// stack scale actions or extra show calls.
				if (scoreGroup.getActions().size > 0) {
					return;
				}
				ScaleButtonAction.scaleAndPlaySound(RockHeroAssets.getInstance().getSndButton(), scoreGroup, new Runnable() {
					@Override
					public void run() {
						statsPanel.show();
					}
				});
				super.clicked(event, x, y);
			}
		});
		// Later actors draw on top. dimOverlay goes last so it covers everything here, and the
		// popup is added after it when opened.
		stage.addActor(fireEffect);
		stage.addActor(scoreGroup);
		stage.addActor(statsPanel);
		stage.addActor(logo);
		stage.addActor(likeButton);
		stage.addActor(shareButton);
		stage.addActor(dimOverlay);
	}

	@Override
	public void onScreenExit() {
		
		// Same three-state sequence as the back key, except that the open branch queues the scale
		// action without checking for running actions.
		if( statsPanel.isShown()){
			statsPanel.hide();
		}else if (exitPopup.getScaleX() >= 0.8f) {
			exitAction.run();
		}else {
			dimOverlay.setVisible(true);
			exitPopup.addAction(Actions.scaleTo(1.0f, 1.0f, 0.80f, Interpolation.bounceOut));
			// Adding an actor that is already on the stage moves it to the end of the child list,
			// so the popup always draws above dimOverlay.
			stage.addActor(exitPopup);
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		// Back and escape are handled here only when USE_OLD_BACK_KEY is false, and the key is
		// consumed by returning true.
		if (!BaseConfig.USE_OLD_BACK_KEY && (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)) {
			if( statsPanel.isShown()){
				statsPanel.hide();
			}else if (exitPopup.getScaleX() >= 0.8f) {
				exitAction.run();
			}else {
				dimOverlay.setVisible(true);
				// The guard keeps a second press during the 0.7 s bounce from queuing another
				// scale action.
				if (!exitPopup.hasActions()) {
					exitPopup.addAction(Actions.scaleTo(1.0f, 1.0f, 0.7f, Interpolation.bounceOut));
				}
				stage.addActor(exitPopup);
			}
			return true;
		}
		// All other keys, and both back keys under the old setting, go to the parent handler.
		return super.keyUp(keycode);
	}


	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Touch events go straight to the stage, which routes them to the button listeners.
		return stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return stage.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return stage.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void dispose() {
		// After the parent's cleanup, local references are dropped and the fire effect is handed
		// back.
		super.dispose();
		menuPackage = null;
		music = null;
		// Detaches the actor from the stage, then returns its effect to the factory's particleFire
		// pool.
		if (fireEffect != null) {
			fireEffect.remove();
			ParticleFactory.getInstance().freeParticle(fireEffect.getEffect(), ParticleFactory.getInstance().particleFire);
		}
		fireEffect = null;
	}

}
