package com.selrotra.game;

/**
 * The line drawn across from a node to the next node of its chain on another string.
 */
public class NodeSideLink extends SpriteActor {
}
