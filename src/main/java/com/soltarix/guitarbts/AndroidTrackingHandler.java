/*
 * TrackingHandler that sends nothing anywhere. Each track call only writes a Gdx log line, with
 * the category, action, label, value or timing joined into the message.
 */
package com.soltarix.guitarbts;

import com.badlogic.gdx.Gdx;
import com.selrotra.tracking.TrackingHandler;

public class AndroidTrackingHandler implements TrackingHandler {
	public AndroidTrackingHandler() {

	}

	@Override
	public void trackScreen(String screenName) {
		Gdx.app.log("Entering ScreenHandler", screenName);
	}

	@Override
	public void trackTiming(String category, long time) {
		// The time is logged exactly as given and labelled ms; nothing converts or checks it.
		Gdx.app.log("Timing", "Category:"+category+" Length:"+time+" ms");
	}

	@Override
	public void trackTiming(String category, long time, String label, String name) {
		Gdx.app.log("Timing", "Category:"+category+" Length:"+time+" ms Label:"+label+" Name:"+name);
	}

	@Override
	public void trackEvent(String category, String action, String label, String value) {
		// Null arguments print as "null" through string concatenation instead of failing.
		Gdx.app.log("EventOcurred", "Category:"+category+" Event:"+action+" Label:"+label+" Value:"+value);
	}

	@Override
	public void trackEvent(String category, String action) {
		Gdx.app.log("EventOcurred", "Category:"+category+" Event:"+action);
	}
}
