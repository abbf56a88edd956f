package com.gallenor.game;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A plain group used to keep elements together so their positions
 * can be manipulated as one under the parent scene.
 */
public class SceneGroup extends Group {

    /**
     * Adds nothing over Group; it only gives the grouping its own type.
     */
    public SceneGroup() {
        super();
    }

}
