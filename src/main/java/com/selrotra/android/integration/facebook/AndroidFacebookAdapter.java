/*
 * Connects the game to the Facebook Android SDK. It logs in through the active Session, shows
 * share, feed, request and like dialogs, and fetches profile pictures over HTTP. Work on views and
 * dialogs is posted to the activity's UI thread with runOnUiThread. The hosting activity is
 * expected to forward its lifecycle and onActivityResult calls, so that UiLifecycleHelper can
 * track sessions and pending dialogs. sendRequest and publishFeed first run the login flow when no
 * session is open, and they continue from a listener that is called only once a session opens.
 */
package com.selrotra.android.integration.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.internal.LikeActionController;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LikeView;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class AndroidFacebookAdapter implements FacebookAndroidIntegration {

    private static final String TAG = "AndroidFacebookAdapter";
    /**
     * Static copy of the activity; each new adapter overwrites it with its own activity.
     */
    private static Activity activity;
    /**
     * The read permissions requested by ensureOpenSession and by each login.
     */
    private static final List<String> PERMISSIONS = new ArrayList<String>() {{
        add("public_profile");
        add("email");
        add("user_likes");
        add("user_friends");
    }};
    public Activity androidActivity;
    /**
     * Disabled on the UI thread by removeLoginButton when it is not null.
     */
    LoginButton loginBtn;
    /**
     * Set by the first successful creation callback in likePressed; whether it is null decides if
     * a later likePressed call creates a controller or toggles the like.
     */
    LikeActionController likeController;
    /**
     * Receives SDK session state changes through FacebookStatusCallback and the lifecycle calls
     * the activity forwards here.
     */
    private final UiLifecycleHelper uiHelper;
    /**
     * Built in the constructor, so it exists before any like is pressed; likePressed binds it to
     * an object the first time it succeeds.
     */
    private LikeView likeView;
    /**
     * Starts as an empty string, so getName returns "" until setName is called.
     */
    private String name = "";

    public AndroidFacebookAdapter(Activity androidActivity) {
        this.androidActivity = androidActivity;
        activity = androidActivity;
        uiHelper = new UiLifecycleHelper(this.androidActivity, new FacebookStatusCallback());
        likeView = new LikeView(androidActivity);
    }

    /**
     * Runs on the UI thread. The listener is called only when the session is opened here, and
     * again on each later callback while it stays open. It is never called on the
     * permission-request path.
     */
    final void loginFacebookImp(final WebDialog.OnCompleteListener listener) {
        Gdx.app.log(TAG, " Facebook login starts");
        // Session work is posted to the UI thread, so this method returns at once, before any
        // login finishes.
        androidActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Forwards an opened session to the listener, if one was given
                Session.StatusCallback statusCallback = new Session.StatusCallback() {
                    @Override
                    public void call(Session session, SessionState state, Exception exception) {
                        if (listener != null && session.isOpened())
                            listener.onComplete(null, null);
                    }
                };
                Session session = Session.getActiveSession();
                // Assumes an active session exists. A session that is neither opened nor closed
                // gets opened. Otherwise a new one is opened if this one is closed or has
                // user_friends granted, or user_friends is requested.
                if (!session.isOpened() && !session.isClosed())
                    session.openForRead(new Session.OpenRequest(androidActivity).setPermissions(PERMISSIONS).setCallback(statusCallback));
                else
                if(session.isClosed() || Session.getActiveSession().getPermissions().contains("user_friends"))
                    Session.openActiveSession(androidActivity,true,PERMISSIONS,statusCallback);
                else
                Session.getActiveSession().requestNewReadPermissions(new Session.NewPermissionsRequest(androidActivity, "user_friends"));

            }
        });
    }

    /**
     * Makes the same three-way choice as loginFacebookImp, but it runs on the caller's thread and
     * hands callback straight to the SDK. As a result, callback sees every state change, not only
     * an opened session.
     */
    public void onClickLogin(Session.StatusCallback callback) {
        Session session = Session.getActiveSession();
        
        if (!session.isOpened() && !session.isClosed())
            session.openForRead(new Session.OpenRequest(androidActivity).setPermissions(PERMISSIONS)
                    .setCallback(callback));
        else {
            if(session.isClosed() || Session.getActiveSession().getPermissions().contains("user_friends"))
            Session.openActiveSession(androidActivity,true,PERMISSIONS,callback);
            else
                Session.getActiveSession().requestNewReadPermissions(new Session.NewPermissionsRequest(androidActivity, "user_friends"));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void loginFacebook() {
        // With no listener, the login can open a session but nothing is told when it does.
        loginFacebookImp(null);
    }


    @Override
    public void logout() {
        // Uses close, while onCreate uses closeAndClearTokenInformation.
        Session.getActiveSession().close();
    }

    @Override
    public void loginFacebook(final Runnable runnable) {
        // The runnable runs only after a session opens here.
        loginFacebookImp(new WebDialog.OnCompleteListener() {

            @Override
            public void onComplete(Bundle values, FacebookException error) {
                // loginFacebookImp always passes null for both values and error, so this listener
                // ignores them.
                runnable.run();
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the session check, so any session the helper has set up is the one that gets
        // checked and closed.
        uiHelper.onCreate(savedInstanceState);
        Session session = Session.getActiveSession();
        // A session that is already open when the activity is created is closed and its token
        // cleared, so each creation starts logged out.
        if (session != null && session.isOpened())
            Session.getActiveSession().closeAndClearTokenInformation();

    }

    @Override
    public void onResume() {
        Session session = Session.getActiveSession();
        // Replays an opened or closed state to onSessionStateChange, which only logs it; sessions
        // in any other state are skipped.
        if (session != null && (session.isOpened() || session.isClosed()))
            onSessionStateChange(session, session.getState(), null);
        uiHelper.onResume();
        // Paired with AppEventsLogger.deactivateApp in onPause.
        AppEventsLogger.activateApp(androidActivity);
    }

    @Override
    public boolean alreadyHasLike() {
        return false;
    }

    @Override
    public void shareLink(String link) {
        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(androidActivity).setLink(link).build();
        // The share dialog's result comes back through onActivityResult; tracking the pending call
        // lets uiHelper match that result to this dialog.
        uiHelper.trackPendingDialogCall(shareDialog.present());
    }

    @Override
    public void sendRequest(final String message) {

        // When not logged in, the request is sent from the login listener, so it goes out only
        // after a session opens. If the login never opens a session, nothing is sent.
        if (!isLoggedIn()) {
            loginFacebook(new WebDialog.OnCompleteListener() {
                @Override
                public void onComplete(Bundle values, FacebookException error) {
                    sendRequestImp(message);
                }
            });
        } else {

            sendRequestImp(message);
        }
    }

    final void sendRequestImp(final String message) {
        Gdx.app.log(TAG, " sendRequest starts");
        androidActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Bundle params = new Bundle();
                params.putString("message", message);
                // Uses whichever session is active when the dialog is built, and sets no listener,
                // so the outcome of the request is not seen here.
                WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(androidActivity, Session.getActiveSession(), params)).setOnCompleteListener(null).build();
                requestsDialog.show();
            }
        });
    }

    @Override
    public void removeLoginButton() {
        androidActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Nothing happens until loginBtn has been set.
                if (loginBtn != null)
                    loginBtn.setEnabled(false);
            }
        });
    }

    @Override
    public void likePressed(String objectId) {
        // objectId is used only on the first call, which creates the controller and binds
        // likeView to it. Only later calls toggle the like. A creation that fails gives no
        // controller, so the next call asks again.
        if (likeController == null) {
            LikeActionController.getControllerForObjectId(androidActivity, objectId, new LikeActionController.CreationCallback() {

                @Override
                public void onComplete(LikeActionController likeActionController, FacebookException e) {
                    if (likeActionController == null) return;
                    likeController = likeActionController;
                    // likeView is a View, so binding it to the controller's object is done on the
                    // UI thread.
                    androidActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            likeView.setObjectIdAndType(likeController.getObjectId(), likeController.getObjectType());

                        }
                    });
                }
            });
        } else {
            androidActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Flips the like state through the view that the first successful call bound
                    // to the controller.
                    likeView.toggle();
                }
            });
        }
    }

    /**
     * Only logs the state. The session, the exception and any state other than opened or closed
     * are ignored.
     */
    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (state.isOpened())
            Gdx.app.log(TAG, "Logged in...");
        else if (state.isClosed())
            Gdx.app.log(TAG, "Logged out...");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handlers get every result: uiHelper completes logins and tracked share dialogs, and
        // LikeActionController completes like actions.
        uiHelper.onActivityResult(requestCode, resultCode, data);
        LikeActionController.handleOnActivityResult(androidActivity, requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Lets uiHelper save session state into the bundle that onCreate later receives.
        uiHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        uiHelper.onStop();
    }

    @Override
    public boolean isLoggedIn() {
        // A missing active session counts as logged out.
        return Session.getActiveSession() != null && Session.getActiveSession().isOpened();
    }

    @Override
    public void onPause() {
        uiHelper.onPause();
        AppEventsLogger.deactivateApp(androidActivity);
    }

    @Override
    public void onDestroy() {
        uiHelper.onDestroy();
    }

    /**
     * Fetches url and decodes the response with BitmapFactory. The result is null if the bytes are
     * not a decodable image, and network errors are thrown as IOException.
     */
    private Bitmap bitmapFromUrl(String url) throws IOException {
        URL newurl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) newurl.openConnection();
        connection.setRequestProperty("User-agent", "Mozilla/4.0");

        connection.connect();
        InputStream inputStream = connection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        connection.disconnect();
        return bitmap;
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that holds one. Otherwise it
     * draws the drawable into a new ARGB_8888 bitmap of its intrinsic size. A drawable with no
     * intrinsic size, such as a plain color, gets a 1x1 bitmap.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable)
            if (((BitmapDrawable) drawable).getBitmap() != null)
                return ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        else
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable draws only inside its bounds, so without this step the canvas could stay
        // blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the response to filename under the external storage root. It returns the file's path
     * only when the bytes read equal the reported content length. It returns an empty string when
     * the counts differ or the URL is malformed, and null on an I/O or security error. Example: a
     * 5000-byte body with a length of 5000 gives the path. If the server sends no length,
     * getContentLength is -1, the counts never match, and the result is "".
     */
    private String download(String URL, String filename) {
        int downloadedSize = 0;
        String filepath = "";
        try {
            final URL url = new URL(URL);
            File SDCardRoot = Environment.getExternalStorageDirectory().getAbsoluteFile();
            Log.i("Local filename:", "" + filename);
            File file = new File(SDCardRoot, filename);
            if (file.createNewFile()) {
                file.createNewFile();
            }
            //Using URLConnection
            URLConnection ucon = url.openConnection();
            // Both streams are closed when the copy ends, also on an error.
            try (FileOutputStream fileOutput = new FileOutputStream(file);
                 //read the data from the server and write it to the file created on the SDCARD
                 InputStream inputStream = new BufferedInputStream(ucon.getInputStream())) {
                int totalSize = ucon.getContentLength();
                byte[] buffer = new byte[1024];
                int bufferLength;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                }
                if (downloadedSize == totalSize) filepath = file.getPath();
            }
        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
            filepath = null;
        } catch (final SecurityException e) {
            e.printStackTrace();
            filepath = null;
        }
        Log.i("filepath:", " " + filepath);
        return filepath;
    }

    @Override
    public Drawable getFacebookProfilePicture(String userID, int width, int height) {
        try {
            // The requested width and height go into the query string along with type=large.
            String url = "https://graph.facebook.com/" + userID + "/picture?type=large&width=" + width + "&height=" + height;
            URL profilePicture = new URL(url);
            InputStream inputStream = new BufferedInputStream(profilePicture.openConnection().getInputStream());
            Drawable image = Drawable.createFromStream(inputStream, "image");
            inputStream.close();
            return image;

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    @Override
    public void downloadFacebookPicture(String userID, String filename, int width, int height) {
        String url = "https://graph.facebook.com/" + userID + "/picture?type=large&width=" + width + "&height=" + height;
        download(url, filename);
    }

    @Override
    public Bitmap getBitmapFacebookProfilePicture(String userID, int width, int height) {
        try {
            String url = "https://graph.facebook.com/" + userID + "/picture?type=large&width=" + width + "&height=" + height;
            return bitmapFromUrl(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Context getActivity() {
        return androidActivity;
    }

    /**
     * Private overload that sendRequest uses to continue once a session opens.
     */
    private void loginFacebook(WebDialog.OnCompleteListener listener) {
        loginFacebookImp(listener);
    }

    @Override
    public void inviteFriends() {
        Gdx.app.log(TAG, " sendRequest starts");
        // Shows the same requests dialog as sendRequestImp with a fixed message, and does not
        // check the login first.
        androidActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                    Bundle params = new Bundle();
                    params.putString("message", "Mensajito cualquiera");
                    WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(androidActivity, Session.getActiveSession(), params)).setOnCompleteListener(null).build();
                    requestsDialog.show();
            }
        });

    }

    /**
     * Returns true only if a session is already open. Otherwise it starts opening one with
     * PERMISSIONS and returns false at once. The outcome arrives later through statusCallback, so
     * the caller should act from there.
     */
    public boolean ensureOpenSession(Session.StatusCallback statusCallback) {
        if (Session.getActiveSession() == null || !Session.getActiveSession().isOpened()) {
            Session.openActiveSession(androidActivity, true, PERMISSIONS, statusCallback);
            return false;
        }
        return true;
    }

    @Override
    public void shareMessage(String message, String link) {
        // Same as shareLink, with message added as the description; the pending call is tracked
        // for onActivityResult.
        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(androidActivity)
                .setLink(link).setDescription(message).build();
        uiHelper.trackPendingDialogCall(shareDialog.present());
    }

    /**
     * Builds the post parameters on the calling thread, then shows the feed dialog on the UI
     * thread with the active session. The empty listener ignores the outcome.
     */
    public void publishFeedImp(String name, String description, String link) {
        final Bundle postParams = new Bundle();
        postParams.putString("name", name);
        postParams.putString("description", description);
        postParams.putString("link", link);
        Gdx.app.log(TAG, " sendRequest starts");
        androidActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new WebDialog.FeedDialogBuilder(androidActivity,
                        Session.getActiveSession(),
                        postParams).setOnCompleteListener(new WebDialog.OnCompleteListener() {
                    @Override
                    public void onComplete(Bundle values, FacebookException error) {
                    }

                }).build().show();
            }
        });

    }

    @Override
    public void publishFeed(final String name, final String descripcion, final String link) {
        // When not logged in, the arguments go to an OnLoginPublishFeedComplete, which is given to
        // the login flow as its listener; that listener is called only once a session opens.
        if (!isLoggedIn()) {
            loginFacebookImp(new OnLoginPublishFeedComplete(this,name, descripcion, link));
        } else
            publishFeedImp(name, descripcion, link);
    }


    /**
     * getName returns the value set here, or an empty string if this has never been called.
     */
    public void setName(String name) {
        this.name = name;
    }
}
