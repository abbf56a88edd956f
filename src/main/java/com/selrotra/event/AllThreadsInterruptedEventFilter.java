/*
 * Sets up GenericEventFilter with AllThreadsInterruptedEvent's class and adds nothing else.
 */
package com.selrotra.event;

public class AllThreadsInterruptedEventFilter extends GenericEventFilter {
	public AllThreadsInterruptedEventFilter() {
		super(AllThreadsInterruptedEvent.class);
	}
}
