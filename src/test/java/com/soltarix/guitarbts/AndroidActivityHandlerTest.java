/*
 * Starts the real game activity under Robolectric and drives the AndroidActivityHandler the game
 * gets from it: toasts, vibration, connection state, store, browser and mail intents, permission
 * dialogs and the file picker. Callbacks that answer Android UI are posted to the activity as
 * runnables for the libGDX thread; runGdxFrame runs them by hand. Asserts placed before that call
 * show that nothing ran early. Each test builds a fresh activity in @Before, and ran records the
 * marks in the order their runnables ran.
 */
package com.soltarix.guitarbts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;

import com.badlogic.gdx.utils.Array;
import com.gallenor.MyGame;
import com.selrotra.enums.SONGS;
import com.selrotra.event.LocalSongAddedEvent;
import com.selrotra.events.EventService;
import com.selrotra.events.types.Event;
import com.selrotra.game.data.classicmode.SongInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidActivityHandlerTest {
	private RockHeroActivity activity;
	private AndroidActivityHandler handler;
	private final List<String> ran = new ArrayList<String>();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(RockHeroActivity.class).setup().get();
		// The handler is taken from the game, and the cast checks that it is the Android
		// implementation.
		handler = (AndroidActivityHandler) ((MyGame) activity.getGame()).getActivityHandler();
	}

	/** What the libGDX thread does with posted runnables on its next frame. */
	private void runGdxFrame() {
		// getRunnables gives the activity's array itself. Clearing it after running keeps a second
		// frame from running the same runnables again.
		Array<Runnable> runnables = activity.getRunnables();
		for (Runnable r : runnables) r.run();
		runnables.clear();
	}

	private Runnable mark(String name) {
		// Each mark runnable adds its name to ran, so the asserts can check which callbacks ran
		// and in what order.
		return () -> ran.add(name);
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper lets the click's queued work finish before the test carries on.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void toastVibrationScoreAndConnectionState() {
		handler.showToast("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		handler.vibrate(120);
		// The shadow vibrator reports the duration of the last vibration.
		assertEquals(120, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// The Robolectric default has an active network, so the handler reports a connection.
		assertTrue(handler.isConnectedToInternet());
		handler.submitScoreIfConnected(500);
		assertEquals("Score submitted", ShadowToast.getTextOfLatestToast());
		// Removing the active network makes the handler report no connection.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(handler.isConnectedToInternet());
		int shown = ShadowToast.shownToastCount();
		handler.submitScoreIfConnected(500);
		// Submitting while offline must show no toast, so the toast count stays the same.
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	@Test
	public void storeBrowserAndMailIntents() {
		handler.onRateClick();
		// The rate intent is read from the application's shadow rather than the activity's, and it
		// must carry FLAG_ACTIVITY_NEW_TASK.
		Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.soltarix.guitarbts"), rate.getData());
		assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		ShadowActivity shadow = shadowOf(activity);
		handler.onMoreGamesClick();
		// peek leaves the intent in place, and the get on the next line takes that same intent.
		assertEquals(Intent.ACTION_VIEW, shadow.peekNextStartedActivity().getAction());
		assertEquals("play.google.com", shadow.getNextStartedActivity().getData().getHost());
		handler.openGooglePlaystore();
		assertEquals(Uri.parse("market://details?id=com.soltarix.guitarbts"), shadow.getNextStartedActivity().getData());
		handler.sendComment("Feedback", "Nice game");
		// The started intent wraps the mail intent in EXTRA_INTENT; the subject and text travel on
		// the inner intent.
		Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Uri.parse("mailto:feedback@example.com"), mail.getData());
		assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Nice game", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("https://play.google.com/store/apps/details?id=com.soltarix.guitarbts", handler.getShareGameLink());
	}

	@Test
	public void withoutAStoreAppRateToastsAndPlaystoreOpensTheWebPage() {
		// With checkActivities on, starting an intent that nothing resolves fails. Only the web
		// page intent gets a resolver here, so the store form of the link fails and the web form
		// works.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.soltarix.guitarbts"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		handler.onRateClick();
		// The failed rate attempt shows a toast, while openGooglePlaystore goes on to open the web
		// page.
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
		handler.openGooglePlaystore();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void permissionAnswersReachTheGame() {
		assertFalse(handler.hasWritePermission());
		// The dialog shows the message first; the system request comes only after the positive
		// button.
		handler.requestPermissions("Songs need storage", mark("granted"), mark("cancelled"), false);
		assertEquals("Songs need storage", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
		// A denied answer leads to the cancel action, and so does the negative button of the
		// second dialog.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
		handler.requestPermissions("Songs need storage", mark("granted"), mark("cancelled"), false);
		click(DialogInterface.BUTTON_NEGATIVE);
		// Neither cancel has run yet, because both were posted to the game thread.
		assertTrue(ran.isEmpty());
		runGdxFrame();
		assertEquals(List.of("cancelled", "cancelled"), ran);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		handler.requestPermissions("Songs need storage", mark("granted"), mark("cancelled"), false);
		// No dialog is clicked here: once the permission is held, the granted action is posted
		// straight away and becomes the third entry.
		runGdxFrame();
		assertEquals("granted", ran.get(2));
	}

	@Test
	public void dialogOkRunsItsActionOnTheGameThread() {
		handler.showDialog("Title", "Content", mark("ok"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Content", shadowOf(dialog).getMessage());
		click(DialogInterface.BUTTON_POSITIVE);
		// The OK action runs only when the game-thread runnables do.
		runGdxFrame();
		assertEquals(List.of("ok"), ran);
	}

	@Test
	public void pickedFileIsPublishedAsAddedSong() {
		List<Event> events = new ArrayList<Event>();
		// The subscription is made before the picker opens, so the published event is caught.
		EventService.instance().subscribe(LocalSongAddedEvent.class, null, events::add);
		handler.showFileDialog();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FileDialog.class.getName(), started.intent.getComponent().getClassName());
		// The picker starts at the root of external storage.
		assertEquals(Environment.getExternalStorageDirectory().getPath(), started.intent.getStringExtra(FileDialog.START_PATH));
		// The cancelled result must publish nothing, so only the OK result counts toward the
		// single event.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(FileDialog.RESULT_PATH, "/sdcard/Music/song.mp3"));
		// The LocalSongAddedEvent is published from a game-thread runnable, so events stays empty
		// until this frame runs.
		runGdxFrame();
		assertEquals(1, events.size());
		SongInfo song = ((LocalSongAddedEvent) events.get(0)).getSongInfo();
		assertEquals("/sdcard/Music/song.mp3", song.path);
		// a phone song, as the search makes them: its row gets the delete button
		assertEquals(SONGS.LOCALSONG, song.id);
	}
}
