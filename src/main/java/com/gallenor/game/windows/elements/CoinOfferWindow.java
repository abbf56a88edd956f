/*
 * A top bar with a coin counter, a star counter, the screen name, an offer dialog that slides down
 * from behind the top bar, and a score overlay. Each counter's click listener runs a replaceable
 * Runnable. The coin tap pulses the dialog or, after the press animation, asks
 * AdUnavailableRunnable to bring it down. The dialog counts as shown when its y is below the
 * window's height and as hidden when it equals the height. act() keeps the coin display in step
 * with Config every frame.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.gallenor.Config;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.selrotra.BaseConfig;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.screens.ScreenHandler;

public class CoinOfferWindow extends Group {

    private Image background;

    private Image topHud;
    /**
     * Looked up as the field is initialised, which happens before the constructor body that reads
     * it.
     */
    ResourcePackage sharedPackage = Resources.getInstance().getPackage("SharedPackage");

    ScoreSubmitOverlay overlay;
    /**
     * The package's runnables move this dialog and read its y position to tell whether it is
     * shown.
     */
    PopupDialog dialog;

    private Label screenNameLabel;

    IconCounter starCounter;

    CoinDisplay coinCounter;

    private static final Runnable emptyAction = new NoOpRunnable();
    Runnable starClickAction = emptyAction;
    Runnable coinClickAction = emptyAction;

    /**
     * Slides the dialog back to y = window height. The accept callback, onBackPressed and
     * PopupDialog's accept all use it.
     */
    private Runnable hideAction = new SlideDialogRunnable(this);

    public CoinOfferWindow(ScreenHandler owner, Image topHud, Sprite background) {
        this.background = new Image(background);
        // The background is stretched to the full screen and handed to the overlay. The window
        // itself is only as big as the top bar.
        this.background.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
        setTransform(true);

        this.topHud = topHud;
        setSize(this.topHud.getWidth(), this.topHud.getHeight());

        this.topHud.setPosition(0, 0);

        overlay = new ScoreSubmitOverlay(owner, this.background);
        overlay.setVisible(false);
        overlay.setTouchable(Touchable.disabled);

        String okButtonText = LanguageManager.getInstance().getString("btnAccept");

        // The message is a format string that gets filled with the coin offer value.
        dialog = new PopupDialog(String.format(LanguageManager.getInstance().getString("needMoreCoins"), Config.COIN_OFFER_VALUE),
                okButtonText, LanguageManager.getInstance().getString("cancel"));

        // Starts at the hidden position, at y equal to the window's height, centred horizontally
        // on the screen.
        dialog.setPosition((BaseConfig.screenWidth - dialog.getWidth()) * .5f, getHeight());
        dialog.setOrigin(Align.center);
        dialog.setAcceptCallback(hideAction);
        // The cancel callback is the one that plays the coin ad (AcceptOfferRunnable); accept only
        // slides the dialog away.
        dialog.setCancelCallback(new AcceptOfferRunnable(this));
        screenNameLabel = new Label(owner.getScreenName(), RockHeroAssets.getInstance().getStyleButtons());
        // The label's centre sits at 48.5 percent of the window's width. setScreenName repeats
        // this placement because the width changes with the text.
        screenNameLabel.setPosition(getWidth() * .485f - (screenNameLabel.getWidth() * .5f), getHeight() * .41f);
        screenNameLabel.setOrigin(Align.center);
        screenNameLabel.setAlignment(Align.center);

        Label.LabelStyle counterStyle = new Label.LabelStyle(sharedPackage.get("counterFont", BitmapFont.class), Color.WHITE);
        starCounter = new IconCounter(sharedPackage.get("star", Sprite.class), 0,
                counterStyle);
        setStarCount(MyGame.instance.config.getTotalScore());
        starCounter.setPosition(BaseConfig.screenWidth * 0.705f, (getHeight() - starCounter.getHeight()) * 0.75f);
        starCounter.setWidth(getWidth() * 0.30f);
        starCounter.setHeight(getHeight() * 1.1f);
        coinCounter = new CoinDisplay(sharedPackage.get("coin", Sprite.class),
               Config.getCoins(), counterStyle);
        coinCounter.setPosition(BaseConfig.screenWidth * 0.02f, (getHeight() - coinCounter.getHeight()) * 0.85f);
        coinCounter.setWidth(getWidth() * 0.25f);
        // setBounds replaces the position and width set just above, and it also reruns
        // CoinDisplay's layout and label formatting.
        coinCounter.setBounds(0, getHeight() * 0.30f, getWidth() * 0.27f, getHeight() * 0.7f);
        coinCounter.setOrigin(Align.center);
        coinClickAction = new OfferButtonRunnable(this);
        starClickAction = new StarClickRunnable(this);
        // Each listener reads its click action when the click happens, so reassigning
        // coinClickAction or starClickAction after construction still works.
        coinCounter.addListener(new PrimaryClickListener(this));
        starCounter.addListener(new SecondaryClickListener(this));
        // The dialog is added first, so it is drawn beneath the top bar and seems to come out from
        // behind it. The overlay is added last, so it covers everything.
        addActor(dialog);
        addActor(this.topHud);
        addActor(screenNameLabel);
        addActor(starCounter);
        addActor(coinCounter);
        addActor(overlay);
    }

    public CoinOfferWindow(ScreenHandler owner, Sprite background){
        this(owner, Resources.getInstance().getPackage("SharedPackage").get("topHud", Image.class), background);
    }

    public Label getScreenNameLabel() {
        return screenNameLabel;
    }

    public void setStarCount(int starCount){
        starCounter.setCount(starCount);
    }

    public void setCoinCount(int coins){
        coinCounter.setCoins(coins);
    }

    /**
     * Back is handled by closing the overlay first, then the dialog. It returns false only when
     * neither is shown, so the caller can treat the press as its own.
     */
    public boolean onBackPressed() {
        boolean handled = true;
        if (overlay.isShown()) {
            overlay.hide();
        } else {
            if (dialog.getY() < getHeight()) {
                hideAction.run();
            } else
                handled = false;
        }
        return handled;
    }

    public void setScreenName(String screenName) {
        screenNameLabel.setText(screenName);
        screenNameLabel.setPosition(getWidth() * .485f - (screenNameLabel.getWidth() * .5f), getHeight() * .41f);
    }

    public void setCoinPosition(float x, float y){
        coinCounter.setPosition(x,y);
    }

    public void setStarPosition(float x, float y){
        starCounter.setPosition(x, y);
    }

    public Image getTopHud() {
        return topHud;
    }

    public IconCounter getStarCounter() {
        return starCounter;
    }

    public CoinDisplay getCoinCounter() {
        return coinCounter;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // keep the coin counter in sync with the stored coins
        if (Config.getCoins() != coinCounter.getCoins()) {
            coinCounter.setCoins(Config.getCoins());
        }
    }
}
