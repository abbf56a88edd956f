package com.selrotra;

import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

/**
 * libGDX's VerticalGroup under the name the game uses.
 */
public class VerticalGroupNG extends VerticalGroup {
}
