/*
 * Supplies new Fret objects to the pool, each built with the fret owner held by the shared
 * PoolManager.
 */
package com.selrotra.game.pools;

import com.selrotra.game.Fret;

class FretPool extends BasePool{
    final PoolManager manager;

    FretPool(PoolManager poolManager){
        this.manager = poolManager;
    }

    @Override
    protected Object newObject() {
        return create();
    }

    protected Fret create(){
        return new Fret(manager.fretOwner);
    }
}
