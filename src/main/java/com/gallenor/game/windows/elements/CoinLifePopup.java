/*
 * A popup that counts down from 9 and offers to spend coins. It slides in from the right edge of
 * the screen, a Timer task ticks the countdown, and it slides back out and removes itself. The
 * popup, CountdownTask and CancelClickListener share the package-private fields secondsLeft,
 * countdownLabel, cancelAction and cancelButton. To start, call show() once the popup is on a
 * stage; hide() stops the countdown.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;
import com.selrotra.BaseConfig;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class CoinLifePopup extends Group {
    /**
     * A no-op shared by all popups, so the callbacks are never null before their setters are
     * called.
     */
    private static final Runnable emptyAction = new NoOpPopupRunnable();
    /**
     * CountdownTask lowers this by one each second, and show() sets it back to 9.
     */
    int secondsLeft = 9;
    Runnable cancelAction = emptyAction;
    Runnable acceptAction = emptyAction;
    /**
     * A single task instance that is reused for every show. hide() cancels it so a later show can
     * schedule it again.
     */
    private Timer.Task countdownTask = new CountdownTask(this);
    private Image background;
    TextButton cancelButton;

    Group coinGroup;

    TextButton acceptButton;

    private Image counterBackground;

    Label countdownLabel;

    public CoinLifePopup(int coins) {

        ResourcePackage rp = Resources.getInstance().getPackage("GamePackage");

        background = new Image(new SpriteDrawable(rp.get("bg-popup-coins", Sprite.class)));
        setSize(background.getWidth(), background.getHeight());
        setOrigin(Align.center);

        final LanguageManager lm = LanguageManager.getInstance();

        cancelButton
                = new TextButton(lm.getString("no"),
                new TextButton.TextButtonStyle(new SpriteDrawable(rp.get("btnCancel", Sprite.class)),
                        null, null,
                        RockHeroAssets.getInstance().getFontButtons()));

        cancelButton.setTransform(true);
        // The cancel button's lower-left corner is 17 units in and 11 percent of the popup's
        // height up.
        cancelButton.setPosition(17f, getHeight() * .11f);
        cancelButton.padBottom(15f);
        cancelButton.addListener(new CancelClickListener(this));

        coinGroup = new Group();
        Label.LabelStyle style = new Label.LabelStyle(RockHeroAssets.getInstance().getFontButtons(), Color.WHITE);

        Label coinLabel = new Label(String.valueOf(coins), style);
        Image coinIcon = new Image(new SpriteDrawable(rp.get("coin", Sprite.class)));
        coinGroup.addActor(coinLabel);
        coinGroup.addActor(coinIcon);

        // The trailing spaces widen the button's text so there is room for coinGroup, which is
        // laid over the right-hand part of the button.
        acceptButton
                = new TextButton(lm.getString("yes") + "         ",
                new TextButton.TextButtonStyle(new SpriteDrawable(rp.get("btnAccept", Sprite.class)),
                        null, null,
                        RockHeroAssets.getInstance().getFontButtons()));

        acceptButton.setTransform(true);
        acceptButton.setPosition(getWidth() * .5f, getHeight() * 0.11f);
        acceptButton.padBottom(15f);
        acceptButton.addListener(new CoinLifeAcceptListener(this));

        // The group is as wide as the label plus the icon plus 20 units of spare room, and as tall
        // as the icon.
        coinGroup.setWidth(coinLabel.getWidth() + coinIcon.getWidth() + 20);
        coinGroup.setHeight(coinIcon.getHeight());
        coinGroup.setTransform(true);
        coinIcon.setX(0);
        coinIcon.setY(5);
        coinLabel.setY(3);
        coinLabel.setX(coinIcon.getWidth() + 4);
        // The group's right edge lines up with the accept button's right edge. Vertically it sits
        // at 48 percent of the height the group leaves free on the button.
        coinGroup.setPosition(acceptButton.getX() + (acceptButton.getWidth()
                        - coinGroup.getWidth())
                , acceptButton.getY()
                        + (acceptButton.getHeight() -
                        coinGroup.getHeight()) * .48f
        );
        // coinGroup is drawn above the accept button. Turning off its touch handling lets taps on
        // the coin graphic reach the button underneath.
        coinGroup.setTouchable(Touchable.disabled);

        float yOffset = 0;
        if (RockHero2LabelSettings.getInstance().hasSetting("game_coinlifetitle"))
            yOffset = RockHero2LabelSettings.getInstance().getSetting("game_coinlifetitle").offsetY;

        // The title's bottom is at height - titleHeight * (0.98 + yOffset). With yOffset 0, the
        // title's top extends 2 percent of its own height above the popup's top edge.
        float offset = .98f + yOffset;
        Label titleLabel = new Label(LanguageManager.getInstance().getString("coinslife-popup"),
                rp.get("titleStyle", Label.LabelStyle.class));
        titleLabel.setPosition((getWidth() - titleLabel.getWidth()) * .5f,
                getHeight() - titleLabel.getHeight() * offset);

        counterBackground = new Image(rp.get("counterBackground", Sprite.class));
        // The x uses 48.5 percent of the free width, so it is slightly left of centre. The
        // counter's centre sits 55.8 percent of the way up the background.
        counterBackground.setPosition((this.background.getWidth() - counterBackground.getWidth()) * .485f, this.background.getHeight() * .558f - counterBackground.getHeight() * .5f);
        countdownLabel = new Label(String.valueOf(secondsLeft),
                rp.get("styleLifeCountdown", Label.LabelStyle.class));

        countdownLabel.setOrigin(Align.center);
        // The countdown digits start 52 percent across the counter's free width and 10 units above
        // its bottom.
        countdownLabel.setPosition(counterBackground.getX() + (counterBackground.getWidth() - countdownLabel.getWidth()) * .52f, counterBackground.getY() + 10);

        // The order in which actors are added sets the drawing order. The background is drawn
        // first, the coin group over the accept button, and the cancel button on top.
        addActor(background);
        addActor(titleLabel);
        addActor(counterBackground);
        addActor(countdownLabel);
        addActor(acceptButton);
        addActor(coinGroup);
        addActor(cancelButton);

        // The popup starts completely off-screen to the right and centred vertically. show() and
        // hide() only change x and keep this y.
        setPosition(BaseConfig.screenWidth + getWidth(), BaseConfig.screenHeight * .5f - getHeight() * .5f);
    }


    public void show() {
        // Becomes visible, then slides to the horizontal centre over 0.4 seconds.
        addAction(Actions.sequence(Actions.visible(true), Actions.moveTo(BaseConfig.screenWidth * .5f - getWidth() * .5f,
                getY(), .4f, Interpolation.fade)));
        secondsLeft = 9;
        countdownLabel.setText(String.valueOf(9));
        // The first tick comes after 1 second and then every second after that, so the label shows
        // 8 after the first tick.
        Timer.schedule(countdownTask, 1f, 1f);

    }

    public void hide() {
        // Slides back to the starting x off the right edge, hides, and then removes itself from
        // its parent. A later show therefore needs the popup added to a stage again.
        addAction(Actions.sequence(Actions.moveTo(BaseConfig.screenWidth + getWidth(),
                getY(), .4f, Interpolation.fade), Actions.visible(false), Actions.removeActor()));
        // The countdown stops right away, while the slide-out is still running.
        countdownTask.cancel();
    }

    public void setAcceptAction(Runnable acceptAction) {
        this.acceptAction = acceptAction;
    }

    public void setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }

    public Runnable getCancelAction() {
        return cancelAction;
    }
}
