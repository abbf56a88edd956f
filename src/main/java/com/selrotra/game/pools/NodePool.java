/*
 * Supplies new Node objects to the pool, each built with the note owner held by the shared
 * PoolManager.
 */
package com.selrotra.game.pools;

import com.selrotra.game.Node;

class NodePool extends BasePool{
    final PoolManager manager;

    NodePool(PoolManager poolManager){
        this.manager = poolManager;
    }

    @Override
    protected Object newObject() {
        return create();
    }

    protected Node create() {
        return new Node(manager.noteOwner);
    }
}
