/*
 * Shows the mode selection screen: background, a notes particle effect, the mode buttons and a top
 * bar with the screen title, over looping music. render adds up the time shown and, once 0.6 s
 * have passed, makes one permission check per screen; the request itself is only made if a
 * BaseConfig flag was never set and write permission is missing. Back presses go to the top bar
 * first, and only when it does not handle them does the screen tear down its effect and exit.
 */
package com.gallenor.screens.rockhero;

import com.gallenor.game.windows.NoOpRunnable;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.windows.elements.CoinOfferWindow;
import com.gallenor.game.windows.elements.ModeSelectionMenu;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.enums.enumBooleanSettings;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.ActorEffect;

public class ModeSelection extends RockHeroScreenHandler
{
	private float timeShown = 0;
	/**
	 * Seconds the screen must be shown before the permission check; render compares timeShown
	 * against it.
	 */
	private float askForPermissionDelay=0.6f;
	private boolean alreadyAskedForPermissions;

    private final BaseGame game = BaseGame.instance;
	private ResourcePackage resources;
	private IMusic music;
	private Image background;
    private CoinOfferWindow topBar;
	private ModeSelectionMenu buttonGroup;
    private ActorEffect noteEffect;

	private Runnable voidAction=new NoOpRunnable();

	public ModeSelection() {
		super("Mode Selection", true);
		
		game.activityHandler.showBanner(false);
		resources = Resources.getInstance().getPackage("ModeSelectionPackage");
		music = new MusicWrapper(resources.get("music", Music.class));
		if (music != null)
			game.getAssets().playMusic(music, 0.5f, true);

        Texture background= RockHeroAssets.getInstance().getManager().get(RockHeroAssets.PathBgMenues, Texture.class);
		this.background = BaseAssets.createScaledImage(background);
		this.background.setPosition(0, 0);
		
		ResourcePackage shared = Resources.getInstance().getPackage("SharedPackage");
		this.topBar = new CoinOfferWindow(this, shared.get("topHud", Image.class), shared.get("scorebox", Sprite.class));
		this.topBar.setWidth(BaseConfig.screenWidth);
		// The top bar spans the full width and is pinned to the top edge, its y being the screen
		// height minus its own height.
		this.topBar.setPosition(0, BaseConfig.screenHeight - this.topBar.getHeight());
		this.topBar.setScreenName(LanguageManager.getInstance().getString("modeselection-title"));


		RockHeroUI.setTopBar(this.topBar,this.resources);
		this.buttonGroup = new ModeSelectionMenu();
		this.buttonGroup.setY(BaseConfig.screenHeight*0.55f);
        BaseGame.instance.getScreenBag(BaseGame.instance.actualScreen);

        this.noteEffect = new ActorEffect(resources.get("particleNotes",ParticleEffect.class));
		this.noteEffect.getEffect().setPosition(BaseConfig.screenWidth/2, BaseConfig.screenHeight*0.8f);
		this.noteEffect.getEffect().reset();
		this.noteEffect.getEffect().start();
		
		stage.addActor(this.background);
		// Actors are added back to front: background first, top bar last so it draws above the
		// menu.
		stage.addActor(this.noteEffect);
		stage.addActor(this.buttonGroup);
		stage.addActor(this.topBar);
	}

	@Override
	public void render ()
	{
		super.render();
		this.timeShown += delta;
		// timeShown adds each frame's delta, so at a steady 60 fps it passes 0.6 after about 36
		// frames; the flag then stops later frames from checking again.
		if(!this.alreadyAskedForPermissions && this.timeShown > askForPermissionDelay) {
			askForPermissions();
		}
	}

	@Override
	public boolean keyUp (int keycode) {
		if (this.topBar.onBackPressed())
			return true;
		else
			return super.keyUp(keycode);
	}

	private void askForPermissions(){
		// ask only once, and only while write permission is missing
		if(!BaseConfig.getBooleanSetting(enumBooleanSettings.ASKED_FOR_PERMISSION_MODESELECTION)&&!game.activityHandler.hasWritePermission()) {
			BaseConfig.setBooleanSetting(enumBooleanSettings.ASKED_FOR_PERMISSION_MODESELECTION,true);
			((MyGame)this.game).showRequiresPermissionsForInternetSongs(voidAction,voidAction);
		}

		// Set even when nothing was asked, so render stops calling this after the first time.
		this.alreadyAskedForPermissions=true;
	}

	@Override
	public void onScreenExit() {
		// When the top bar consumes the back press, the screen stays and the effect is kept.
		if (!this.topBar.onBackPressed()){
			this.noteEffect.remove();
			this.noteEffect.dispose();
			super.onScreenExit();
		}
	}

	@Override
	public void dispose()
	{
		super.dispose();
		this.noteEffect.dispose();
	}

}
