/*
 * Keeps one lazily created instance that holds a list of subscriptions, each an event class, an
 * optional filter and a subscriber. subscribe and clearSubscriptions lock the instance; publish
 * locks it only to copy the list, then calls the subscribers unlocked.
 */
package com.selrotra.events;

import java.util.ArrayList;
import java.util.List;

import com.selrotra.events.types.Event;
import com.selrotra.filter.Filter;

/**
 * Process-wide event bus. publish informs, on the calling thread, every subscriber whose event type
 * is the event's class and whose filter accepts it.
 */
public class EventService {
	private static EventService instance;
	private final List<EventSubscription> subscriptions = new ArrayList<EventSubscription>();

	public static synchronized EventService instance() {
		// Creation happens under the class lock, the same lock dispose takes, so the two never
		// race on the field.
		if (instance == null)
			instance = new EventService();
		return instance;
	}

	@SuppressWarnings("unchecked")
	public synchronized void subscribe(Class eventType, Filter filter, Subscriber subscriber) {
		EventSubscription s = new EventSubscription(eventType, filter, subscriber);
		if (!subscriptions.contains(s))
			subscriptions.add(s);
	}

	public void publish(Event event) {
		List<EventSubscription> targets;
		// A copy, so subscribers may subscribe or clear while being informed.
		synchronized (this) {
			targets = new ArrayList<EventSubscription>(subscriptions);
		}
		for (EventSubscription s : targets) {
			// Matching is by exact class, so an event whose class is a subclass of a subscribed
			// type is not delivered; a null filter accepts every event.
			if (s.eventType == event.getClass() && (s.filter == null || s.filter.apply(event)))
				s.subscriber.inform(event);
		}
	}

	public synchronized void clearSubscriptions() {
		subscriptions.clear();
	}

	public void dispose() {
		clearSubscriptions();
		synchronized (EventService.class) {
			// Only the current singleton clears the field, so disposing an older instance leaves a
			// newer one in place.
			if (instance == this)
				instance = null;
		}
	}
}
