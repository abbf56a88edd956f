/*
 * Logs each session state change under the tag "FacebookStatusCallback", adding the exception
 * message when one comes with it, and takes no other action.
 */
package com.selrotra.android.integration.facebook;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * The session callback the UiLifecycleHelper reports state changes to; it logs them.
 */
public class FacebookStatusCallback implements Session.StatusCallback {
    @Override
    public void call(Session session, SessionState state, Exception exception) {
        Log.d("FacebookStatusCallback", "Session " + state + (exception == null ? "" : ": " + exception.getMessage()));
    }
}
