/*
 * The game's Android activity. createGame wires MyGame to Android implementations of its handlers.
 * checkPermissions and onRequestPermissionsResult run the storage-permission flow through the two
 * stored callbacks. onActivityResult turns a file picked in FileDialog into a LocalSongAddedEvent.
 * All callbacks to game code go through Gdx.app.postRunnable, and dialogs are built inside
 * runOnUiThread.
 */
package com.soltarix.guitarbts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.gallenor.Config;
import com.gallenor.MyGame;
import com.selrotra.BaseGame;
import com.selrotra.android.activity.AbstractGameActivity;
import com.selrotra.android.file.AndroidFileDiscover;
import com.selrotra.android.integration.facebook.AndroidFacebookAdapter;
import com.selrotra.enums.SONGS;
import com.selrotra.event.LocalSongAddedEvent;
import com.selrotra.game.AbstractGdxGame;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.integration.achievements.AchievementsHandler;

import java.util.Locale;

/**
 * The game's Android activity: builds MyGame with the Android parts, asks for the storage permission and shows the
 * platform dialogs. Callbacks into the game run on the libGDX thread.
 */
public class RockHeroActivity extends AbstractGameActivity {
	/**
	 * Request codes that let onRequestPermissionsResult and onActivityResult recognise their own
	 * replies.
	 */
	static final int FILE_DIALOG_REQUEST = 1;
	static final int PERMISSION_REQUEST = 2;
	private AndroidActivityHandler activityHandler;
	private Runnable onPermissionGranted, onPermissionCancelled;

	@Override
	protected AbstractGdxGame createGame() {
		// The same handler is stored in the inherited handler field and kept here with its
		// concrete type for onActivityResult.
		handler = activityHandler = new AndroidActivityHandler(this);
		MyGame myGame = new MyGame("guitarbts", activityHandler, Locale.getDefault().getLanguage(), 480, 800, 5, Config.class);
		myGame.setSongListProvider(new DummySongListProvider("songs", 1, ""));
		myGame.setFileDiscover(new AndroidFileDiscover());
		myGame.setTrackingHandler(new AndroidTrackingHandler());
		myGame.setAchievementsHandler(new AchievementsHandler(new AndroidAchievements(this)));
		facebook = new AndroidFacebookAdapter(this);
		myGame.setFacebookAdapter(facebook);
		return myGame;
	}

	public boolean hasWritePermission() {
		// Below API 23 storage permission is granted at install, so no runtime check is made.
		return Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * With the permission granted, onGranted runs at once. Otherwise the system asks for it (after a dialog with
	 * requestTitle unless this is the first request) and onGranted or onCancelled runs with the answer.
	 */
	public void checkPermissions(String requestTitle, Runnable onGranted, Runnable onCancelled, boolean firstRequest) {
		if (hasWritePermission()) {
			// Posted rather than run, so the callback always executes on the libGDX thread.
			Gdx.app.postRunnable(onGranted);
			return;
		}
		// Kept for onRequestPermissionsResult. A second call before the answer replaces the first
		// pair.
		onPermissionGranted = onGranted;
		onPermissionCancelled = onCancelled;
		// AlertDialog and requestPermissions are built inside runOnUiThread, since this method may
		// be called from the game thread.
		runOnUiThread(() -> {
			if (firstRequest)
				requestWritePermission();
			else
				new AlertDialog.Builder(this).setMessage(requestTitle).setCancelable(false)
						.setPositiveButton(android.R.string.ok, (dialog, which) -> requestWritePermission())
						.setNegativeButton(android.R.string.cancel, (dialog, which) -> Gdx.app.postRunnable(onCancelled)).show();
		});
	}

	private void requestWritePermission() {
		requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PERMISSION_REQUEST)
			Gdx.app.postRunnable(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? onPermissionGranted : onPermissionCancelled);
	}

	public void showDialog(String title, String content, Runnable onOk) {
		// onOk runs only if the OK button is pressed. Dismissing the dialog any other way runs
		// nothing.
		runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(content)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> Gdx.app.postRunnable(onOk)).show());
	}

	/**
	 * The file picked in FileDialog is handed to the game as a song the user added.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The activity handler gets the result first, and a true return means it is consumed here.
		if (activityHandler.onActivityResult(requestCode, resultCode, data)) return;
		if (requestCode == FILE_DIALOG_REQUEST && resultCode == RESULT_OK) {
			// Only a picked file (RESULT_OK) reaches this point. The path becomes a LOCALSONG
			// SongInfo.
			final SongInfo song = new SongInfo(SONGS.LOCALSONG, null, data.getStringExtra(FileDialog.RESULT_PATH), 0);
			// Publishing is posted, so event subscribers run on the libGDX thread.
			Gdx.app.postRunnable(() -> BaseGame.instance.publish(new LocalSongAddedEvent(song)));
		}
	}
}
