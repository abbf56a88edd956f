/*
 * Supplies fresh labels reading "Miss!" whenever the pool's newObject hook asks for one, each
 * built with the same shared BaseAssets label style.
 */
package com.selrotra.game.pools;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrotra.BaseAssets;

class MissLabelPool extends BasePool {
    final PoolManager manager;

    MissLabelPool(PoolManager poolManager) {
        this.manager = poolManager;
    }

    @Override
    protected Object newObject() {
        return create();
    }

    protected Label create() {
        return new Label("Miss!",BaseAssets.styleQuatroSlabWhite30Out);
    }
}
