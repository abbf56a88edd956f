/*
 * Supplies new LargeNote objects to the pool; each is built with the PoolManager's note owner as
 * it stands when the object is created.
 */
package com.selrotra.game.pools;

import com.selrotra.game.LargeNote;

class LargeNotePool extends BasePool{
    final PoolManager manager;

    LargeNotePool(PoolManager poolManager){
        this.manager = poolManager;
    }

    @Override
    protected Object newObject() {
        return create();
    }

    protected LargeNote create() {
        return new LargeNote(manager.noteOwner);
    }
}
