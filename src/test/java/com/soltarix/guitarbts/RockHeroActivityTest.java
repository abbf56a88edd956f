/*
 * Starts RockHeroActivity under Robolectric and checks how it wires the game: the activity becomes
 * the libGDX application, and MyGame receives the Android implementations of its handlers. It also
 * checks the screen setup, that achievements and crash reports are written to the Android log,
 * which music folder is used, and that the back key goes into the game's input without closing the
 * activity.
 */
package com.soltarix.guitarbts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.gallenor.MyGame;
import com.gallenor.enums.enumAchievements;
import com.selrotra.android.file.AndroidFileDiscover;
import com.selrotra.android.integration.facebook.AndroidFacebookAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class RockHeroActivityTest {
	@Test
	public void startBuildsTheGameWithTheAndroidPartsAndHandsItToLibgdx() {
		RockHeroActivity activity = Robolectric.buildActivity(RockHeroActivity.class).setup().get();
		MyGame game = (MyGame) activity.getGame();
		// After setup the activity itself is Gdx.app and holds the game as its listener.
		assertSame(activity, Gdx.app);
		assertSame(game, activity.getApplicationListener());
		// The game's static instance points to the same object.
		assertSame(game, MyGame.getInstance());
		assertTrue(game.getActivityHandler() instanceof AndroidActivityHandler);
		assertTrue(game.getSongListProvider() instanceof DummySongListProvider);
		assertTrue(game.getFileDiscover() instanceof AndroidFileDiscover);
		assertTrue(game.getTrackingHandler() instanceof AndroidTrackingHandler);
		assertTrue(game.getFacebookAdapter() instanceof AndroidFacebookAdapter);
		// The screen follows the sensor within portrait, and the navigation bar is hidden.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
	}

	@Test
	public void achievementsCrashReportsAndFilesGoThroughTheAndroidParts() {
		RockHeroActivity activity = Robolectric.buildActivity(RockHeroActivity.class).setup().get();
		MyGame game = (MyGame) activity.getGame();
		game.getAchievementsHandler().fireAchievement(enumAchievements.onEasySongsCompleted.name());
		// The achievement fired through the game's handler must be logged under that tag, with the
		// easy-songs id text in the message.
		assertTrue(ShadowLog.getLogsForTag("BxAds").stream().anyMatch(l -> l.msg.contains("YOUR_EASY_SONGS_ACHIEVEMENT_ID")));
		game.getActivityHandler().getCrashlytics().report("Loading", "atlas missing");
		// The crash report call writes its message to the Android log under the given tag.
		assertTrue(ShadowLog.getLogsForTag("Loading").stream().anyMatch(l -> l.msg.equals("atlas missing")));
		// the public music directory, not the storage root
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), game.getFileDiscover().getMusicDirectory());
	}

	@Test
	public void backKeyGoesToTheGameOnly() {
		RockHeroActivity activity = Robolectric.buildActivity(RockHeroActivity.class).setup().get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The key-down is expected to show up as BACK pressed in libGDX input.
		assertTrue(activity.getInput().isKeyPressed(Input.Keys.BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Releasing the key must not close the activity.
		assertFalse(activity.isFinishing());
	}
}
