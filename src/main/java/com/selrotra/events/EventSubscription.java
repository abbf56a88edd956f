/*
 * Pairs an event type, a filter and a subscriber. Two subscriptions are equal when their type and
 * subscriber match, whatever their filters are, so hash-based collections treat them as one entry.
 */
package com.selrotra.events;

import com.selrotra.events.types.Event;
import com.selrotra.filter.Filter;

class EventSubscription {

    public EventSubscription(Class<Event> eventType, Filter filter, Subscriber subscriber) {
        this.eventType = eventType;
        this.filter = filter;
        this.subscriber = subscriber;
    }

    public Class<Event> eventType;
    public Filter filter;
    public Subscriber subscriber;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null fields hash as 0. The filter is left out, as equals leaves it out.
        result = prime * result + ((eventType == null) ? 0 : eventType.hashCode());
        result = prime * result + ((subscriber == null) ? 0 : subscriber.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        // Compares class names rather than using instanceof. other must not be null, and this
        // object's eventType and subscriber must be set, or the comparison throws.
        if (other.getClass().getName().equals(this.getClass().getName())) {
            EventSubscription subscription = (EventSubscription) other;
            equal = eventType.equals(subscription.eventType) && subscriber.equals(subscription.subscriber);
        }
        return equal;
    }
}
