/*
 * Accepts an event only when its runtime class is exactly one of the configured types. Subclasses
 * of a listed type are rejected, because the test compares classes for identity rather than using
 * instanceof.
 */
package com.selrotra.event;

import com.selrotra.events.types.Event;
import com.selrotra.filter.Filter;

public class GenericEventFilter implements Filter {

    private Class<?>[] eventTypes;

  
	public GenericEventFilter(Class<?> eventType) {
		eventTypes = new Class[1];
		eventTypes[0] = eventType;
	}
    

    
    /**
	 * Constructor.
	 *
	 * @param eventTypes one or more event types that the concrete filter requires
	 */
    
    public GenericEventFilter(Class<?>... eventTypes) {
        this.eventTypes = eventTypes;
    }

    @Override
    public boolean apply(Event event) {
    	// An empty type array accepts nothing.
    	for (int i = eventTypes.length - 1; i >= 0; i--) {
    		if (event.getClass() == eventTypes[i])
    			return true;
    	}
    	return false;
    }
}
