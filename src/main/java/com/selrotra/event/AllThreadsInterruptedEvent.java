/*
 * Carries no data; EventService routes it by its exact class alone.
 */
package com.selrotra.event;

import com.selrotra.events.types.Event;

public class AllThreadsInterruptedEvent implements Event {
}
