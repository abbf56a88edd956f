/*
 * Forwards ICrashlytics calls to the static Crashlytics API: exceptions, log lines and typed
 * custom keys, with one setKey overload per value type.
 */
package com.soltarix.guitarbts;

import com.crashlytics.android.Crashlytics;
import com.selrotra.integration.ICrashlytics;

/**
 * Implementing methods to do Crashlytics reports via ICrashlytics injection.
 */

public class CrashlyticsImpl implements ICrashlytics {
    @Override
    public void logException(Exception ex) {
        Crashlytics.logException(ex);
    }

    @Override
    public void report(String tag, String content) {
        // Passes priority 0 for every report line, ahead of the tag and text.
        Crashlytics.log(0, tag, content);
    }

    @Override
    public void setKey(String key, String data) {
        // Each setKey overload calls the matching typed Crashlytics setter, so the value keeps its
        // type in reports.
        Crashlytics.setString(key, data);
    }

    @Override
    public void setKey(String key, int data) {
        Crashlytics.setInt(key, data);
    }

    @Override
    public void setKey(String key, float data) {
        Crashlytics.setFloat(key, data);
    }

    @Override
    public void setKey(String key, boolean data) {
        Crashlytics.setBool(key, data);
    }

    @Override
    public void setKey(String key, double data) {
        Crashlytics.setDouble(key, data);
    }
}
