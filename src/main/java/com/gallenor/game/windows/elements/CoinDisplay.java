/*
 * A coin icon followed by a label, with the label formatted like CoinCounter's. The icon and label
 * are placed again whenever bounds change, and the label's x position also shifts with the
 * number's length. An optional leading image can be placed behind the icon.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.gallenor.Config;

public class CoinDisplay extends Group {

    private Image leadingImage;
    private int coins;
    private Image coinIcon;
    private Label coinLabel;

    /**
     * The group's width is the icon's width plus the label's width, and its height is the taller
     * of the two. Layout runs once this size is known, and setCoins then applies the number-length
     * formatting and shift.
     */
    public CoinDisplay(Sprite icon, int coins, Label.LabelStyle labelStyle) {
        coinIcon = new Image(new SpriteDrawable(icon));
        coinLabel = new Label(String.valueOf(coins), labelStyle);
        coinLabel.setOrigin(Align.left);
        setWidth(coinIcon.getWidth() + coinLabel.getWidth());
        setHeight(Math.max(coinIcon.getHeight(), coinLabel.getHeight()));
        layoutContents();
        addActor(coinIcon);
        addActor(coinLabel);
        setCoins(coins);
    }

    /**
     * Only this bounds path lays the children out again. Calling setCoins afterwards puts back the
     * length-based label x that layoutContents would otherwise overwrite.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        layoutContents();
        setCoins(coins);
    }

    @Override
    public float getHeight() {
        return super.getHeight();
    }

    @Override
    public float getWidth() {
        return super.getWidth();
    }

    /**
     * The icon sits 15 units from the left and is centred vertically. The label starts 10 units
     * past the icon's right edge, at 65 percent of the vertical space left over, so it sits above
     * centre.
     */
    private void layoutContents() {
        coinIcon.setPosition(15f, (getHeight() - coinIcon.getHeight()) * 0.5f);
        coinLabel.setPosition(coinIcon.getX() + coinIcon.getWidth() + 10,
                (getHeight()
                        - coinLabel.getHeight()) * 0.65f);
    }

    public Label getCoinLabel() {
        return coinLabel;
    }


    /**
     * Added before coinIcon in the child order, so the leading image is drawn beneath the icon.
     */
    public void setLeadingImage(Image lead, float x, float y) {
        this.leadingImage = lead;
        this.leadingImage.setX(x);
        this.leadingImage.setY(y);
        addActorBefore(coinIcon, lead);
    }

    public void setCoins(int coins) {
        this.coins = coins;
        String lbl;
        final int lengthOfNumber = Config.getLenghtOfNumber(coins);
        // For 5 or more digits the label goes back to 10 units past the icon. For example, with
        // the icon at x 15 and width 40, the label is at 65; a length of 4 puts it at 57.3
        // instead.
        if (lengthOfNumber >= 5) {
            lbl = String.format("%1.1fK", coins / 1000f);
            coinLabel.setX(coinIcon.getX() + coinIcon.getWidth() + 10f);
        } else
            lbl = String.valueOf(coins);
        // Any length other than 4 or 5+ keeps whatever x the label already has.
        if (lengthOfNumber == 4) {
            coinLabel.setX(coinIcon.getX() + coinIcon.getWidth() + 2.3f);
        }
        coinLabel.setText(lbl);
    }

    public int getCoins() {
        return coins;
    }
}
