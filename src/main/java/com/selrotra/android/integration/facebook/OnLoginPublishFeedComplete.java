/*
 * Defers a feed post until login finishes: the listener keeps the name, description and link, and
 * on completion hands them to the adapter's publishFeedImp.
 */
package com.selrotra.android.integration.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

/**
 * Login listener of publishFeed: once the login completes, the feed dialog is shown with the kept data.
 */
public class OnLoginPublishFeedComplete implements WebDialog.OnCompleteListener {
    private final AndroidFacebookAdapter adapter;
    private final String name, description, link;

    public OnLoginPublishFeedComplete(AndroidFacebookAdapter adapter, String name, String description, String link) {
        this.adapter = adapter;
        this.name = name;
        this.description = description;
        this.link = link;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        // Runs whatever the values bundle or error hold, so the feed dialog is shown after a
        // failed login too.
        adapter.publishFeedImp(name, description, link);
    }
}
