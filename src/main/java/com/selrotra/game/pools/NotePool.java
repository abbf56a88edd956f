/*
 * Supplies new Note objects to the pool, each built with the note owner held by the shared
 * PoolManager.
 */
package com.selrotra.game.pools;

import com.selrotra.game.Note;

class NotePool extends BasePool{
    final PoolManager manager;

    NotePool(PoolManager poolManager){
        this.manager = poolManager;
    }

    @Override
    protected Object newObject() {
        return create();
    }

    protected Note create() {
        return new Note(manager.noteOwner);
    }
}
