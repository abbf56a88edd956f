/*
 * Draws a fill image with a row of VerticalFillBar segments over it, and spreads one overall fill
 * level across those segments in order. setFillLevel fills segments from index 0 until the level
 * runs out, giving a partial value to at most one segment. getFillLevel averages the segment
 * values back. The reported width and height come from the segments and the bar sprite, not from
 * the fill image.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.scene2d.VerticalFillBar;

// Сегментированная ленточка
public class SegmentedBar extends Group
{
    private Image fillImage;
    private VerticalFillBar[] bars;
    private Sprite barSprite;
    
    /**
     * The share of the total level held by each segment, 1 / segmentsCount. With zero segments it
     * becomes Infinity.
     */
    private float segmentFraction = 0;
    
    // 1. Используемый спрайт сегментика, количество сегментов, отступ
    // между сегментиками
    // 2. Изображение "заполнения"
    public SegmentedBar( Sprite barSprite,
                         Sprite fillSprite,
                         int segmentsCount,
                         float originX,
                         float offsetBetweenSegments,
                         float barPadding
                         )
    {
        this.fillImage = new Image(fillSprite);
        this.addActor( this.fillImage );
        
        this.barSprite = barSprite;
        
        bars = new VerticalFillBar[ segmentsCount ];
        
        for( int i = 0; i < bars.length; i++ )
        {
            // Each segment is sized from barSprite and given barPadding.
            bars[i] = new VerticalFillBar(0,
                                                   barSprite.getWidth(),
                                                   barSprite.getHeight(),
                                                   barSprite, 0, barPadding,
                                                   0
                                                   );
            
            // Segments are spaced offsetBetweenSegments apart from originX; e.g. originX 10 and an
            // offset of 30 put segment 2 at x 70.
            bars[i].setX( originX + i * offsetBetweenSegments);
            this.addActor(bars[i]);
        }
        
        segmentFraction = 1f / segmentsCount;
        
        // The group is sized to the fill sprite, but the getWidth and getHeight overrides report
        // segment sizes instead.
        this.setWidth( fillSprite.getWidth() );
        this.setHeight( fillSprite.getHeight());
    }
    
    // Устанавливает заполнение между 0 и 1
    public void setFillLevel( float fillLevel, float timeDuration )
    {
        // Levels above 1 are clamped to 1. A negative level matches no branch below, so every
        // segment keeps its value.
        if( fillLevel > 1 )
        {
            fillLevel = 1;
        }
        
        
        for( int i = 0; i < bars.length ; i ++ )
        {
            // e.g. 4 segments (fraction 0.25) and level 0.6: segments 0 and 1 go to 1, segment 2
            // to about 0.1 / 0.25 = 0.4, and segment 3 to 0.
            if( fillLevel >= segmentFraction )
            {
                bars[i].changeValue(1, timeDuration);
                fillLevel -= segmentFraction;
            } else if( fillLevel > 0 )
            {
                bars[i].changeValue(fillLevel / segmentFraction, timeDuration);
                // Zeroing the level makes every later segment take the empty branch.
                fillLevel = 0;
            } else if( fillLevel == 0 )
            {
                bars[i].changeValue(0, timeDuration);
            }
        }
    }
    
    // Возвращает заполнение всех элементов между 1 и 0
    public float getFillLevel()
    {
        float fillValueSum = 0;
        
        for( int i = 0 ; i < bars.length; i ++ )
        {
            // The mean of the segment values; with zero segments this is 0 / 0, which is NaN.
            fillValueSum += bars[i].getValue();
        }
        
        return fillValueSum / bars.length;
    }
    
    @Override
	public float getWidth()
    {
        // Only segment widths are summed; originX and the spacing are not counted.
        float totalWidth = 0;
        
        for( int i = 0; i < bars.length; i ++ )
        {
            totalWidth += bars[i].getWidth();
        }
        
        return totalWidth;
    }
    
    @Override
	public float getHeight()
    {
        // The height of the bar sprite, whatever the fill image's size.
        return barSprite.getHeight();
    }
}
