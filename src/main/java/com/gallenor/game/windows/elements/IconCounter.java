/*
 * Lays out an icon with a count label to its right, both centered vertically in a group sized to
 * fit them. setCount reformats the number and moves the label sideways, and attachIcon adds an
 * extra image positioned inside the group and drawn beneath the main icon.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.gallenor.Config;

public class IconCounter extends Group {

    private Image iconImage;
    private Image attachedIcon;

    private Label countLabel;

    public IconCounter(Sprite icon, int count, Label.LabelStyle labelStyle) {
        iconImage = new Image(new SpriteDrawable(icon));
        countLabel = new Label(String.valueOf(count), labelStyle);
        countLabel.setAlignment(Align.left);
        countLabel.setOriginX(0);
        // The width covers the icon and the label but not the 10-unit gap the label is placed
        // after below.
        setWidth(iconImage.getWidth() + countLabel.getWidth());
        setHeight(Math.max(iconImage.getHeight(), countLabel.getHeight()));

        iconImage.setPosition(0, (getHeight() - iconImage.getHeight()) * 0.5f);
        // Centers the label vertically with a 2-unit lift; with a 32-high group and a 20-high
        // label, y = (32 - 20) * 0.5 + 2 = 8.
        countLabel.setPosition(iconImage.getWidth() + 10, (getHeight() - countLabel.getHeight()) * 0.5f + 2);

        addActor(iconImage);
        addActor(countLabel);
    }

    public Label getCountLabel() {
        return countLabel;
    }

    public Image getIconImage() {
        return iconImage;
    }

    public void attachIcon(Image icon, float x, float y) {
        this.attachedIcon = icon;
        icon.setX(x);
        icon.setY(y);
        // Added before iconImage so it is drawn underneath it.
        addActorBefore(iconImage, icon);
    }

    public void setCount(int count) {
        countLabel.setText(Config.formatNumber(count));
        // Counts above 9999 close the gap from 10 units to 1; smaller counts get the 10 back.
        if (count > 9999) {
            countLabel.setX(iconImage.getWidth() + 1);
        } else {
            countLabel.setX(iconImage.getWidth() + 10);
        }
    }

    @Override
    public float getWidth() {
        return super.getWidth();
    }

    @Override
    public float getHeight() {
        return super.getHeight();
    }
}
