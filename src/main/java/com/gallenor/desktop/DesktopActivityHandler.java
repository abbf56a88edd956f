package com.gallenor.desktop;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseGame;
import com.selrotra.enums.SONGS;
import com.selrotra.event.LocalSongAddedEvent;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.integration.DummyActivityHandler;

/** The desktop's activity handler: only what the desktop needs to let the game's own code run. */
public class DesktopActivityHandler extends DummyActivityHandler {

	@Override
	public void afterFirstLoading() {
		super.afterFirstLoading();
		// The main menu is shown straight after the first load, since nothing on desktop delays
		// it.
		showMainMenuContent();
	}

	@Override
	public void showMainMenuContent() {
		BaseGame.instance.showMainMenu();
	}

	/** No ad to wait for: the ad step ends at once, as on Android. */
	@Override
	public void onGameOver() {
		super.onGameOver();
		BaseGame.instance.onAdDisplayEnd();
	}

	@Override
	public void onLevelWin() {
		super.onLevelWin();
		BaseGame.instance.onAdDisplayEnd();
	}

	@Override
	public void requestPermissions(String type, Runnable onPermissionGranted, Runnable onPermissionDenied, boolean showNoPermissionMessage) {
		// Every permission counts as granted; onPermissionDenied is never run.
		onPermissionGranted.run();
	}

	@Override
	public void showDialog(String title, String message, Runnable onAccept) {
		// No dialog appears; the accept callback runs at once, on the caller's thread.
		onAccept.run();
	}

	/** Lets the user pick an audio file and hands it to the game as the Android file dialog does. */
	@Override
	public void showFileDialog() {
		// The chooser is modal Swing UI, so it runs on Swing's event thread rather than the render
		// thread.
		SwingUtilities.invokeLater(() -> {
			JFileChooser chooser = new JFileChooser(BaseGame.instance.getFileDiscover().getMusicDirectory());
			chooser.setFileFilter(new FileNameExtensionFilter("Audio", "mp3", "ogg"));
			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
				addSong(chooser.getSelectedFile());
		});
	}

	/** The picked file goes to the game as a phone song, as the search builds its songs. */
	protected void addSong(File file) {
		SongInfo song = new SongInfo(SONGS.LOCALSONG, null, file.getAbsolutePath(), 0);
		// The event is published through postRunnable, so the game receives it on the render
		// thread rather than on the Swing thread where the chooser returned.
		Gdx.app.postRunnable(() -> BaseGame.instance.publish(new LocalSongAddedEvent(song)));
	}
}
