package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Stand-in for the social sign-in service's activity-lifecycle helper (com.facebook SDK 3.x): it hands the session's
 * state changes to the given callback while the activity lives; no dialog result ever comes back.
 */
public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	/**
	 * The callback is added here and removed only in onDestroy, so it also hears changes while
	 * paused; the SDK's helper adds it in onResume and drops it in onPause.
	 */
	public void onCreate(Bundle savedInstanceState) {
		if (callback != null) Session.getActiveSession().addCallback(callback);
	}

	public void onResume() {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		Session.getActiveSession().removeCallback(callback);
	}
}
