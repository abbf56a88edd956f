/*
 * Bridges the Android activity lifecycle to the libGDX game and the social adapter. onCreate
 * builds the game, starts libGDX with it and keeps the back key from closing the activity, and the
 * later lifecycle callbacks are forwarded to handler and facebook. It also offers platform helpers
 * the game can call, such as immersive mode, email and the store page.
 */
package com.selrotra.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrotra.android.integration.facebook.AndroidFacebookAdapter;
import com.selrotra.game.AbstractGdxGame;
import com.selrotra.integration.IActivityHandler;

/**
 * The Android host of a game: onCreate builds the game (createGame, which also sets handler and facebook) and starts
 * libGDX with it; the lifecycle is handed on to the handler and the social adapter.
 */
public abstract class AbstractGameActivity extends AndroidApplication {
	protected AbstractGdxGame game;
	protected IActivityHandler handler;
	protected AndroidFacebookAdapter facebook;

	/**
	 * Builds the game with its handler and social adapter, before libGDX is initialized (Gdx.* is not usable yet).
	 */
	protected abstract AbstractGdxGame createGame();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// createGame must set facebook and handler, because facebook is used on the next line and
		// handler in onResume.
		game = createGame();
		facebook.onCreate(savedInstanceState);
		initialize(game, new AndroidApplicationConfiguration());
		// The screens handle the back key; the activity must not finish on it.
		input.setCatchKey(Input.Keys.BACK, true);
	}

	public AbstractGdxGame getGame() {
		return game;
	}

	public int getNumCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * May be called from the GL thread; the window is changed on the UI thread.
	 */
	public void hideNavigationButtons() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				useImmersiveMode(true);
			}
		});
	}

	public void sendEmail(String to, String subject, String content) {
		// SENDTO with a mailto URI limits the chooser to mail apps; "to" is inserted into the URI
		// without encoding.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		// The chooser is titled with the subject.
		startActivity(Intent.createChooser(intent, subject));
	}

	/**
	 * The store app's page of this game, or the store's web page where no store app is installed.
	 */
	public void openPlaystore() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (ActivityNotFoundException e) {
			// Thrown when no app handles the market scheme, in which case the web URL opens
			// instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	@Override
	protected void onResume() {
		// libGDX resumes first, then the handler and the adapter.
		super.onResume();
		handler.onResume();
		facebook.onResume();
	}

	@Override
	protected void onPause() {
		// The adapter pauses before libGDX, the reverse of the order in onResume.
		facebook.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		facebook.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		facebook.onDestroy();
		// Both helpers are torn down before the activity itself.
		handler.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the adapter, whatever its request code.
		facebook.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		facebook.onSaveInstanceState(outState);
	}
}
