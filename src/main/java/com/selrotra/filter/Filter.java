/*
 * Per-subscription test; EventService treats a null filter as accepting every event.
 */
package com.selrotra.filter;

import com.selrotra.events.types.Event;

/**
 * Decides whether a subscriber is told about an event.
 */
public interface Filter {
	boolean apply(Event event);
}
