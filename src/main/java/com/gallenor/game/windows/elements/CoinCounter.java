/*
 * A background image with a left-aligned coin label laid over it, sized to the background. The
 * label shows the full coin count for short numbers and a one-decimal thousands form for long
 * ones. One constructor takes its sprite and label from the caller; the other loads them from the
 * GamePackage resources and reads the starting label text from Config.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.gallenor.Config;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class CoinCounter extends Group {

    private int coins = 0;
    private Image background;
    private Label coinLabel;

    public CoinCounter(Sprite counterBackground, Label coinLabel) {
        background = new Image(new SpriteDrawable(counterBackground));
        setSize(counterBackground.getWidth(), counterBackground.getHeight());
        this.coinLabel = coinLabel;
        this.coinLabel.setOrigin(Align.left);
        this.coinLabel.setAlignment(Align.left);
        // The label starts 43 percent of the way across the background (1 - 0.57 = 0.43). It is
        // centred vertically in the space the label leaves free.
        final float margin = 1 - 0.57f;
        this.coinLabel.setPosition(counterBackground.getWidth() * margin, (counterBackground.getHeight() - this.coinLabel.getHeight()) * .5f);
        addActor(background);
        addActor(this.coinLabel);
    }

    /**
     * The label text starts from Config.getCoins(), but the coins field stays 0 until setCoins is
     * called, so getCoins() returns 0 before that.
     */
    public CoinCounter() {

        ResourcePackage rp = Resources.getInstance().getPackage("GamePackage");


        background = new Image(new SpriteDrawable(rp.get("coinCounterBg", Sprite.class)));
        setSize(background.getWidth(), background.getHeight());


        coinLabel = new Label(String.valueOf(Config.getCoins()), rp.get("styleCoinCounter", Label.LabelStyle.class));
        coinLabel.setOrigin(Align.left);
        coinLabel.setAlignment(Align.left);
        // The label sits at 43 percent of the background's width and 10 percent of its height,
        // measured from the bottom.
        coinLabel.setPosition(background.getWidth() * 0.43f, background.getHeight() * 0.1f);

        addActor(background);
        addActor(coinLabel);
    }

    public void setCoins(int coins) {
        this.coins = coins;
        String lbl;
        // When Config.getLenghtOfNumber gives 5 or more, the count is shown in thousands. For
        // example, 12345 / 1000f = 12.345, which formats as "12.3K" in the default locale.
        if (Config.getLenghtOfNumber(coins) >= 5) {
            lbl = String.format("%1.1fK", coins / 1000f);
        } else
            lbl = String.valueOf(coins);
        coinLabel.setText(lbl);
    }

    public int getCoins() {
        return coins;
    }
}
