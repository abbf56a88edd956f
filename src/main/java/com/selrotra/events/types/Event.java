package com.selrotra.events.types;

/**
 * Marker for everything published through EventService.
 */
public interface Event {
}
