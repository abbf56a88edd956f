/*
 * Exercises the EventService singleton with one Subscriber on three event types. The
 * UpdateSongListEvent and AllThreadsInterruptedEvent subscriptions use their own filters.
 * DeletedSongEvent is filtered by a GenericEventFilter for UpdateSongListEvent, so the
 * deleted-song event is held back.
 */
package com.selrotra.events;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.selrotra.event.AllThreadsInterruptedEvent;
import com.selrotra.event.AllThreadsInterruptedEventFilter;
import com.selrotra.event.DeletedSongEvent;
import com.selrotra.event.GenericEventFilter;
import com.selrotra.event.UpdateSongListEvent;
import com.selrotra.event.UpdateSongListEventFilter;
import com.selrotra.events.types.Event;

public class EventServiceTest {

	/** Subscribed as the music list does: an event reaches only subscribers of its type whose filter accepts it, until cleared. */
	@Test
	public void deliversByTypeAndFilterUntilCleared() {
		EventService service = EventService.instance();
		final List<Event> got = new ArrayList<Event>();
		Subscriber list = new Subscriber() {
			@Override
			public void inform(Event event) {
				got.add(event);
			}
		};
		service.subscribe(UpdateSongListEvent.class, new UpdateSongListEventFilter(), list);
		service.subscribe(AllThreadsInterruptedEvent.class, new AllThreadsInterruptedEventFilter(), list);
		service.subscribe(DeletedSongEvent.class, new GenericEventFilter(UpdateSongListEvent.class), list);

		Event update = new UpdateSongListEvent(), interrupted = new AllThreadsInterruptedEvent();
		service.publish(update);
		service.publish(new DeletedSongEvent("song"));
		service.publish(interrupted);
		// Only the update and interrupted events arrive, in publish order.
		assertEquals(Arrays.asList(update, interrupted), got);

		// After clearSubscriptions nothing more is delivered, so the list stays at 2.
		service.clearSubscriptions();
		service.publish(new UpdateSongListEvent());
		assertEquals(2, got.size());
	}
}
