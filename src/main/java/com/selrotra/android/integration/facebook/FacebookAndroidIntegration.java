/*
 * Android-only additions to FacebookIntegration: profile pictures as a Drawable, a Bitmap or a
 * saved file, and disabling the login button. The picture methods take a user id plus the
 * requested width and height.
 */
package com.selrotra.android.integration.facebook;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.selrotra.integration.social.FacebookIntegration;

public interface FacebookAndroidIntegration extends FacebookIntegration {
    public void downloadFacebookPicture(String userID, String filename, int width, int height);

    public Drawable getFacebookProfilePicture(String userID, int width, int height);

    public Bitmap getBitmapFacebookProfilePicture(String userID, int width, int height);

    public void removeLoginButton();
}
