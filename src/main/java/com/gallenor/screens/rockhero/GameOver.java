/*
 * Shows the game-over screen. The constructor builds the scaled backdrop, a message box, the
 * popup, the title and the replay and menu buttons, then plays a one-shot sound. The container
 * bounces in from 10% scale, and only after that does it accept touches and show the buttons.
 * Either button records itself in `buttonPressed`, blocks further touches and calls `showAds`.
 * `showAds` acts once per screen: it either navigates right away or hands off to the activity
 * handler's `onGameOver`. `afterAdsShown` goes to the next screen for replay and back otherwise.
 * `onScreenExit` triggers `onGameOver` if no button did.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.AdShownListener;
import com.gallenor.game.windows.elements.RockHeroScreenHandler;
import com.selrotra.BaseAssets;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.lang.LanguageManager;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.GroupImage;
import com.selrotra.scene2d.ShadowLabel;

public class GameOver extends RockHeroScreenHandler implements AdShownListener {

    /**
     * Shared by `showAds` and `onScreenExit`, so the game-over ad request and the navigation it
     * leads to happen at most once.
     */
    private boolean adsShown;

    /**
     * Read by `afterAdsShown`. When it is null, that method goes back, the same as for menu.
     */
    Button buttonPressed;
    Group container;
    private ResourcePackage resources;
    final BaseGame game;
    private final GroupImage imgBack;
    private final GroupImage imgBackground;
    private final Image imgTitle;
    final ImageButton btnReplay;
    final ImageButton btnMenu;
    private final IMusic music;
    private Image bgText;
    private ShadowLabel lblMsg;


    public GameOver(boolean withTransitions) {
        super("GameOver",withTransitions);
        resources = Resources.getInstance().getPackage("GameOverPackage");
        container = new Group();
        game = BaseGame.instance;
        imgBack = new GroupImage();
        imgBack.addActor(
                BaseAssets.createScaledImage(RockHeroAssets.getInstance().getManager().get(RockHeroAssets.PathBgGameOver, Texture.class))
        );
        stage.addActor(imgBack);

        bgText = new Image(resources.get("bgMessage",Sprite.class));
        String message = LanguageManager.getInstance().getString("tooManyMisses");
        lblMsg = new ShadowLabel(message,new Label.LabelStyle(resources.get("font", BitmapFont.class), Color.WHITE),2,-4);
        lblMsg.setAlignment(Align.center);
        bgText.setOrigin(Align.center);
        lblMsg.setOrigin(Align.center);

        // shrink the message so it fits inside its background
        if(lblMsg.getWidth()>bgText.getWidth()*0.95f){
            // Example: a background 400 wide allows 380; a label 500 wide gets a scale of 380/500
            // = 0.76.
            lblMsg.setFontScale((bgText.getWidth()*0.95f)/lblMsg.getWidth());
        }

        Table messageBox = new Table();
        messageBox.setOrigin(Align.center);
        messageBox.setFillParent(false);
        messageBox.setBackground(bgText.getDrawable());
        messageBox.setSize(bgText.getWidth(),bgText.getHeight());
        messageBox.add(lblMsg).fill().expand().center().padBottom(20);
        // Starts hidden; after a 0.5 s delay it becomes visible at alpha 0.3 and fades up to 1
        // over 1 s.
        messageBox.setVisible(false);
        // The first position centres the box on the backdrop. It is replaced further down by one
        // centred on the popup, once the popup's position is known.
        messageBox.setPosition(imgBack.getWidth()*0.5f-bgText.getWidth()*0.5f,imgBack.getHeight()*0.5f-bgText.getHeight()*0.5f);
        messageBox.addAction(Actions.sequence(Actions.delay(0.5f),Actions.visible(true),Actions.alpha(0.3f),Actions.fadeIn(1f, Interpolation.linear)));

        imgBackground = new GroupImage();
        imgBackground.addActor(resources.get("gameover_popup",Sprite.class));
        // The popup is centred horizontally, with its middle at 55% of the screen height.
        imgBackground.setX(BaseConfig.screenWidth * 0.5f - imgBackground.getWidth() * 0.5f);
        imgBackground.setY(BaseConfig.screenHeight * 0.55f - imgBackground.getHeight() * 0.5f);
        container.addActor(imgBackground);

        messageBox.setPosition(imgBack.getWidth()*0.5f-bgText.getWidth()*0.5f,imgBackground.getY()+(imgBackground.getHeight()-bgText.getHeight())*0.5f);

        imgTitle = resources.get("gameover_title",Image.class);
        // Half of the title sits above the popup's top edge.
        imgTitle.setY(imgBackground.getY() +imgBackground.getHeight() - imgTitle.getHeight() * 0.5f);
        imgTitle.setX((BaseConfig.screenWidth - imgTitle.getWidth()) * 0.5f);
        container.addActor(imgTitle);

        btnReplay = new ImageButton(new SpriteDrawable(resources.get("btnReplay",Sprite.class)));
        // Replay starts at 27% of the screen width and menu at 51%. Both straddle the popup's
        // bottom edge.
        btnReplay.setX(BaseConfig.screenWidth * 0.27f);
        btnReplay.setY(imgBackground.getY() - btnReplay.getHeight() / 2f);

        btnReplay.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                buttonPressed = btnReplay;
                showAds();
                // Touches are blocked right after the choice, so no later tap reaches either
                // button.
                container.setTouchable(Touchable.disabled);

            }
        });

        container.addActor(btnReplay);
        btnMenu = new ImageButton(new SpriteDrawable(resources.get("btnMenu",Sprite.class)));
        btnMenu.setX(BaseConfig.screenWidth * 0.51f );
        btnMenu.setY(imgBackground.getY() - btnMenu.getHeight() / 2f);

        btnMenu.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                buttonPressed = btnMenu;
                showAds();
                container.setTouchable(Touchable.disabled);
            }
        });
        container.addActor(btnMenu);
        game.activityHandler.showBanner(false);

        btnReplay.setVisible(false);
        btnMenu.setVisible(false);
        // The buttons stay hidden and the container ignores touches until the bounce-in ends.
        container.setTouchable(Touchable.disabled);

        container.addActor(messageBox);
        // The container is sized to the title, so the bounce scales around the centre of a
        // title-sized box at the container's origin.
        container.setSize(imgTitle.getWidth(),imgTitle.getHeight());
        container.setOrigin(Align.center);
        music = resources.get("sfx",MusicWrapper.class);
        music.setLooping(false);
        music.setVolume(BaseConfig.soundsVolume);
        music.play();

        // Snaps to 10% scale, bounces to full size over 1 s, then unlocks the buttons.
        container.addAction(Actions.sequence(Actions.scaleTo(0.1f,0.1f),Actions.scaleTo(1f,1f,1f,Interpolation.bounceOut),Actions.run(new Runnable() {
            @Override
            public void run() {
                messageBox.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true), Actions.alpha(0.3f), Actions.fadeIn(1f, Interpolation.linear)));
                container.setTouchable(Touchable.enabled);
                showButtons();

            }
        })));

        stage.addActor(container);
    }

    @Override
    public void showButtons() {
        btnReplay.setVisible(true);
        btnMenu.setVisible(true);
    }

    @Override
         public void dispose() {
        super.dispose();

    }

    @Override
    protected void reinitTextures() {
    }

    public void showAds() {
        if(!adsShown){
            adsShown = true;
            // Without ads, navigation happens at once; otherwise the handler's `onGameOver` is
            // called and navigation is left to `afterAdsShown`.
            if(!game.canShowAds()){
                afterAdsShown();
            }else{
                game.activityHandler.onGameOver();
            }
        }
    }

    @Override
    public void afterAdsShown() {
        if(buttonPressed == btnMenu){
            game.BackScreen();
        }else if(buttonPressed == btnReplay){
            game.NextScreen();
        }else{
            game.BackScreen();
        }
    }

    @Override
    public void onScreenExit() {
        // Leaving without pressing a button still makes the `onGameOver` call once, and setting
        // the flag stops a later `showAds` from running.
        if(!adsShown){
            adsShown = true;
            game.activityHandler.onGameOver();
        }
    }
}
