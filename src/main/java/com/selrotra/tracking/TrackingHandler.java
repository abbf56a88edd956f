/*
 * The analytics contract: a screen by name, timings as millisecond intervals under a category with
 * an optional variable and label, and events as a category and action with an optional label and
 * value.
 */
package com.selrotra.tracking;

/**
 * Analytics: screens entered, timings and events.
 */
public interface TrackingHandler {
	void trackScreen(String screenName);

	void trackTiming(String category, long intervalInMillis);

	void trackTiming(String category, long intervalInMillis, String variable, String label);

	void trackEvent(String category, String action, String label, String value);

	void trackEvent(String category, String action);
}
