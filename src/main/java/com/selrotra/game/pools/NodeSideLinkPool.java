/*
 * Supplies new NodeSideLink objects through the pool's newObject hook; they are built with no
 * arguments, unlike the owner-based note pools.
 */
package com.selrotra.game.pools;

import com.selrotra.game.NodeSideLink;

class NodeSideLinkPool extends BasePool{
    final PoolManager manager;

    NodeSideLinkPool(PoolManager poolManager){
        this.manager = poolManager;
    }

    @Override
    protected Object newObject() {
        return create();
    }

    protected NodeSideLink create() {
        return new NodeSideLink();
    }
}
