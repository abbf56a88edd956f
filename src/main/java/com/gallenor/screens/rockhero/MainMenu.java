/*
 * Builds the title screen: background, pulsing flames, a fire particle effect, logo, menu buttons
 * with their click listeners, an exit confirmation dialog and a score overlay, and starts looping
 * the menu music. Back or Escape first closes the score overlay, then toggles the exit dialog.
 * That dialog counts as open at a scale of 0.8 or more and rests hidden at scale 0.1. Touch input
 * goes straight to the stage, and dispose returns the fire effect to ParticleFactory's pool.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.elements.PopupDialog;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.gallenor.game.windows.elements.ScoreSubmitOverlay;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.ImageButtonAction;
import com.selrotra.ParticleFactory;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.ActorEffect;
import com.selrotra.scene2d.GroupImage;

public class MainMenu extends RockHeroScreenHandler
{
	
	/**
	 * Field initializers (game, resources, popupConfirmExitCancel) run right after the super call
	 * and before this body, so they are ready here even though they are declared below.
	 */
	public MainMenu(boolean withTransitions) {
		super("MainMenu", withTransitions);
		game.getActivityHandler().showBanner(false);		
		game.getActivityHandler().showPlusOne();
		music = new MusicWrapper(resources.get("music", Music.class));
		game.getAssets().playMusic(music, 0.5f, true);
		
		BitmapFont buttonFont = Resources.getInstance().getPackage("SharedPackage").get("titleFont", BitmapFont.class);
		BitmapFont btnFont = resources.get("buttonPlayFont", BitmapFont.class);
		LanguageManager language = LanguageManager.getInstance();
		
		imgBack = new GroupImage();
		Texture background = RockHeroAssets.getInstance().getManager().get(RockHeroAssets.PathBgMenues, Texture.class);
		imgBack.addActor(BaseAssets.createScaledImage(background));
		
		transparency = new Image(resources.get("bg-transparency", Sprite.class));
		transparency.setVisible(false);
		transparency.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
		
		stage.addActor(imgBack);
		imgBackFire = new Image(resources.get("fretboardFlames", Sprite.class));
		// Alpha is set to 0 after the loop is attached, so the first fadeOut holds it at 0 for 1.5
		// s; after that the flames fade in and out on a 3 s cycle.
		imgBackFire.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(1.5f),Actions.fadeIn(1.5f))));
		imgBackFire.getColor().a = 0f;
		imgBackFire.setY(100);
		imgBackFire.setX(-50);
		stage.addActor(imgBackFire);

		fire = new ActorEffect(resources.get("fireParticle", ParticleEffect.class));
		// The emitter sits left of centre by 0.6 of the effect width, at 80% of the screen height.
		fire.setPosition(BaseConfig.screenWidth * 0.5f - fire.getWidth()*0.6f, BaseConfig.screenHeight * 0.8f);
		fire.getEffect().reset();
		fire.getEffect().start();
				
		gameLogo = new Image(resources.get("gameLogo", Sprite.class));
		gameLogo.setPosition((BaseConfig.screenWidth -gameLogo.getWidth())*0.48f , BaseConfig.screenHeight * 	0.56f);
		
		btnPlay = new ImageButton(new SpriteDrawable(resources.get("btnPlay", Sprite.class)));
		btnPlay.setPosition(BaseConfig.screenWidth / 2 -btnPlay.getWidth()/2, BaseConfig.screenHeight*0.185f);

		btnPlay.addListener(new PlayClickListener(this));
		
		btnMoreGames = new ImageButton(new SpriteDrawable(resources.get("btnMoreGames", Sprite.class)));
		btnMoreGames.setPosition(BaseConfig.screenWidth*0.41708333333333333333333333333333f, BaseConfig.screenHeight*0.042f);
		btnMoreGames.addListener(new MoreGamesClickListener(this));

		// Rate and Score line up to the right of More Games with a gap of 12% of its width; e.g. a
		// 100 px wide More Games button at x 200 puts Rate at 312.
		float space = btnMoreGames.getWidth()*0.12f;
		
		btnRate = new ImageButton(new SpriteDrawable(resources.get("btnRate", Sprite.class)));
		btnRate.setPosition(btnMoreGames.getX()+btnMoreGames.getWidth()+space, btnMoreGames.getY());
		btnRate.addListener(new RateClickListener(this));
		
		btnScore = new ImageButton(new SpriteDrawable(resources.get("btnScore", Sprite.class)));
		btnScore.setPosition(btnRate.getX()+btnRate.getWidth()+space, btnMoreGames.getY());
		btnScore.addListener(new ScoreClickListener(this));
		
		btnSettings = new ImageButton(new SpriteDrawable(resources.get("btnConfig", Sprite.class)));
		btnSettings.setPosition(BaseConfig.screenWidth - btnSettings.getWidth() , BaseConfig.screenHeight-btnSettings.getHeight()*1.1f);
		btnSettings.addListener(new SettingsClickListener(this));
		
		btnHelp = new ImageButton(new SpriteDrawable(resources.get("btnHelp", Sprite.class)));
		btnHelp.setPosition((BaseConfig.screenWidth*0.68f) , BaseConfig.screenHeight-btnHelp.getHeight()*1.1f);
		btnHelp.addListener(new HelpClickListener(this));
		
		popupConfirmExit =  new PopupDialog(language.getString("exitpopup"),language.getString("yes"),language.getString("no"));
		popupConfirmExit.setCancelCallback(new ExitConfirmListener(this));
		// The accept button is wired to the same runnable that a second back press uses to dismiss
		// the dialog.
		popupConfirmExit.setAcceptCallback(popupConfirmExitCancel);
		popupConfirmExit.setPosition((BaseConfig.screenWidth -popupConfirmExit.getWidth())*0.5f, (BaseConfig.screenHeight -popupConfirmExit.getHeight())*0.5f);
		// The dialog starts at scale 0.1 around its centre; keyUp and onScreenExit grow it to 1 to
		// show it.
		popupConfirmExit.setOrigin(popupConfirmExit.getWidth()*0.5f, popupConfirmExit.getHeight()*0.5f);
		popupConfirmExit.setScale(0.1f,0.1f);

		btnLike = new ImageButtonAction(new SpriteDrawable(resources.get("fbBtnLike", Sprite.class)), new SpriteDrawable(
				resources.get("fbBtnLike", Sprite.class)));
		btnLike.addListener(new LikeClickListener(this));
		btnLike.setX(BaseConfig.screenWidth * 0.221f);
		btnLike.setY(BaseConfig.screenHeight * 0.04375f);

		btnShare = new ImageButtonAction(new SpriteDrawable(resources.get("fbBtnShare", Sprite.class)),new SpriteDrawable(
				resources.get("fbBtnShare", Sprite.class)));
		btnShare.addListener(new ShareClickListener(this));
		btnShare.setX(BaseConfig.screenWidth * 0.035416f);
		btnShare.setY(BaseConfig.screenHeight * 0.04625f);

		scoreBox =new ScoreSubmitOverlay(this,new Image(resources.get("bg-transparency",Sprite.class)));
		scoreBox.setVisible(false);
		scoreBox.setTouchable(null);

		stage.addActor(fire);
		stage.addActor(gameLogo);
		// Buttons in this group are placed relative to it, so the setY below lifts all six by 6%
		// of the screen height; Settings and Help sit outside the group and keep their absolute
		// spots.
		buttonGroup = new Group();

		buttonGroup.addActor(btnPlay);
		buttonGroup.addActor(btnRate);
		buttonGroup.addActor(btnScore);
		buttonGroup.addActor(btnMoreGames);
		
		buttonGroup.addActor(btnLike);
		buttonGroup.addActor(btnShare);

		stage.addActor(buttonGroup);

		buttonGroup.setY(BaseConfig.screenHeight * 0.06f);
		stage.addActor(scoreBox);
		stage.addActor(btnSettings);
		
		stage.addActor(btnHelp);
		// Added last so the dimming layer draws over every other actor; the exit dialog is added
		// afterwards when shown, which places it above the layer.
		stage.addActor(transparency);

	}
	final private Runnable popupConfirmExitCancel = new ExitPopupCancelRunnable(this);
	private float testValue = 0;	
	BaseGame game=BaseGame.instance;
	private ResourcePackage resources = Resources.getInstance().getPackage("MenuPackage");
	private final GroupImage imgBack;
	private Image imgBackFire;
	private ActorEffect fire;
	private Image gameLogo;
	final ImageButton btnPlay, btnMoreGames, btnRate, btnScore, btnSettings, btnHelp;


	PopupDialog popupConfirmExit;
	Image transparency;
	IMusic music;
	ImageButtonAction btnLike, btnShare;
	ScoreSubmitOverlay scoreBox;
	private Group buttonGroup;


	@Override
	public void onScreenExit() {
		// Same order as the back key: an open score overlay is closed first, otherwise the exit
		// dialog is dismissed if open or grown in with a bounce.
		if (scoreBox.isShown()) {
			scoreBox.hide();
		} else {
			if (popupConfirmExit.getScaleX() >= 0.8f)
				popupConfirmExitCancel.run();
			else {
				transparency.setVisible(true);
				popupConfirmExit.addAction(Actions.scaleTo(1, 1,0.8f, Interpolation.bounceOut));
				stage.addActor(popupConfirmExit);

			}
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		// With the old back-key mode on, or for keys other than Back and Escape, handling falls to
		// the base class; otherwise the event is consumed.
		if(!BaseConfig.USE_OLD_BACK_KEY) {
			if (Input.Keys.BACK == keycode || Input.Keys.ESCAPE == keycode) {
				if (scoreBox.isShown()) {
					scoreBox.hide();
				} else {
					if (popupConfirmExit.getScaleX() >= 0.8f)
						popupConfirmExitCancel.run();
					else {
						transparency.setVisible(true);
						// No second scale action is added while one is still running, so repeated
						// presses do not stack animations.
						if (!popupConfirmExit.hasActions()) {
							popupConfirmExit.addAction(Actions.scaleTo(1, 1, 0.7f, Interpolation.bounceOut));
						}
						stage.addActor(popupConfirmExit);

					}
				}
			} else
				return super.keyUp(keycode);
		}else
			return super.keyUp(keycode);
		return true;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// Touch events are passed to the stage and its result returned, so its actors decide
		// whether the event is handled.
		return stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return stage.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		return stage.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void dispose()
	{
		super.dispose();
		resources=null;
		music=null;
		// The effect is detached from the stage and its ParticleEffect handed back to
		// ParticleFactory's fire pool before the reference is cleared.
		if(fire!=null) {
			fire.remove();
			ParticleFactory.getInstance().freeParticle(fire.getEffect(),ParticleFactory.getInstance().particleFire);
		}
		fire=null;

	}
	

	
	
}
