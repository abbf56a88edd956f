/*
 * Builds a clickable group from a background sprite, a frame sprite and a caption, and holds the
 * Runnable that a click runs. The LabeledIconButtonListener attached in the constructor runs
 * clickAction, and while it runs, the static focusedButton is set so that other presses are
 * refused. setClickAction replaces the default no-op. setColor tints all three children and the
 * group together.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

// Кнопка: фон, иконка и лейбл
public class LabeledIconButton extends Group
{
    private Image backgroundImage;
    private Image frameImage;
    private Label captionLabel;
    
    /**
     * Defaults to a no-op, so a press before setClickAction does nothing.
     */
    Runnable clickAction = new EmptyButtonAction(this);
    
    /**
     * Кнопка, чьё действие выполняется в данный момент;
     * пока она задана, другие нажатия игнорируются
     */
    static LabeledIconButton focusedButton;
    
    public LabeledIconButton( Sprite backgroundSprite,
                              Sprite frameSprite,
                              String caption,
                              Label.LabelStyle labelStyle)
    {
        this.backgroundImage = new Image( new SpriteDrawable(backgroundSprite) );
        this.frameImage = new Image( new SpriteDrawable(frameSprite) );
        this.captionLabel = new Label(caption, labelStyle);
        
        this.addListener( new LabeledIconButtonListener(this));
        
        // The group takes the background image's size. The background is then offset by 40% of the
        // frame width and 15% of the frame height.
        this.setSize( backgroundImage.getWidth(), backgroundImage.getHeight());
        backgroundImage.setX( frameImage.getWidth() * 0.4f );
        backgroundImage.setY(frameImage.getHeight() * 0.15f);
        
        // The caption starts 15% of the frame width past the background's x, plus 60% of the space
        // the caption leaves in the background; e.g. background x 40, frame width 100, background
        // width 200, caption width 80 gives 40 + 15 + 72 = 127.
        captionLabel.setX(backgroundImage.getX() + frameImage.getWidth() * 0.15f + (backgroundImage.getWidth() - captionLabel.getWidth()) * 0.6f);
        captionLabel.setY(backgroundImage.getHeight() * 0.33f);
        
        // Children are added back to front: the frame draws over the background, and the caption
        // draws over both.
        this.addActor(backgroundImage);
        this.addActor(frameImage);
        this.addActor(captionLabel);
    }
    
    public void setClickAction( Runnable action)
    {
        clickAction = action;
    }

    @Override
	public void setColor( Color color )
    {
        // Each child gets the same color directly, then the group's own color is set.
        captionLabel.setColor(color);
        backgroundImage.setColor(color);
        frameImage.setColor(color);
        
        super.setColor(color);
    }
    
}
