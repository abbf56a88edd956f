package com.selrotra.screens;

import com.selrotra.filter.Filter;

/**
 * A screen listing songs that a song search fills: the search thread reports back through
 * searchFinished.
 */
public interface MusicList {
	/** Called when a search ends, with the number of songs it added. */
	void searchFinished(int amount);

	/** Subscribes the list to the events of the given class that pass the filter. */
	void subscribe(Class clazz, Filter filter);
}
