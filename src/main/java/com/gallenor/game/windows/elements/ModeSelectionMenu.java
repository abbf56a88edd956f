/*
 * Builds the mode-selection menu from the ModeSelectionPackage resources. It holds two
 * LabeledIconButtons stacked vertically that share one background sprite and one label style, and
 * each has its own icon sprite and localized caption. A click on the first button runs
 * ClassicModeAction, and a click on the second runs LocalModeAction. Both actions read their
 * button back from buttons by index, so indices 0 and 1 must stay fixed.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class ModeSelectionMenu extends Group
{
    /**
     * Index 0 is the classic button and index 1 the local button; slot 2 stays null.
     */
    LabeledIconButton[] buttons;
    
    public ModeSelectionMenu()
    {
        ResourcePackage modeSelectionResources = Resources.getInstance().getPackage("ModeSelectionPackage");
        this.buttons = new LabeledIconButton[3];
        
        // The same background sprite and label style serve both buttons.
        Sprite btnBg = modeSelectionResources.get("btnBg", Sprite.class );
        
        Label.LabelStyle buttonStyle = modeSelectionResources.get("modeSelectionButtonStyle", Label.LabelStyle.class );
        
        buttons[ 0 ] = new LabeledIconButton(btnBg,
                                             modeSelectionResources.get("btnClassic", Sprite.class),
                                             LanguageManager.getInstance().getString("btnClassic"),
                                             buttonStyle
                                             );
        
        // Режим Classic
        buttons[0].setTouchable(Touchable.enabled);
        // The action gets the menu, not the button, and finds the button again through buttons[0].
        buttons[0].setClickAction( new ClassicModeAction(this));
        
        // Кнопка локальной игры
        buttons[1] = new LabeledIconButton(btnBg,
                                           modeSelectionResources.get("btnLocal", Sprite.class),
                                           LanguageManager.getInstance().getString("btnLocal"),
                                           buttonStyle
                                           );
        
        buttons[1].setTouchable(Touchable.enabled);
        // The second button sits below the first with an 85-unit gap; e.g. the first at y 0 with
        // both heights 120 puts the second at 0 - 120 - 85 = -205.
        buttons[1].setY( buttons[0].getY() - buttons[1].getHeight() - 85 );
        buttons[1].setClickAction( new LocalModeAction(this));
        
        this.addActor(buttons[0]);
        this.addActor(buttons[1]);
        
        // The height covers two buttons plus the gap, taking the first button's height for both;
        // e.g. 120 gives 325.
        this.setHeight( buttons[0].getHeight() * 2 + 85);
        
        // Only the first button's width is used.
        this.setWidth( buttons[0].getWidth());
    }
}
