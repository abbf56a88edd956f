/*
 * Receives each matching event synchronously, on the thread that called EventService.publish.
 */
package com.selrotra.events;

import com.selrotra.events.types.Event;

public interface Subscriber {
	void inform(Event event);
}
