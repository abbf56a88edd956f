/*
 * Opens the FileDialog activity under Robolectric on a temporary music folder and reads its list
 * straight from the adapter. The test steps into a folder by clicking its row, picks a file by
 * clicking it, and picks a folder with a long click. The result path comes back in the activity's
 * result intent.
 */
package com.soltarix.guitarbts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android") // shares the activity tests' sandbox
public class FileDialogTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FileDialog open(File start) {
		// CAN_SELECT_DIR allows the long-click folder pick below, and the filter lists both cases
		// of the extension.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDialog.class).putExtra(FileDialog.START_PATH, start.getPath())
				.putExtra(FileDialog.CAN_SELECT_DIR, true).putExtra(FileDialog.FORMAT_FILTER, new String[]{"mp3", "MP3"});
		return Robolectric.buildActivity(FileDialog.class, intent).setup().get();
	}

	private static List<String> items(FileDialog dialog) {
		List<String> items = new ArrayList<String>();
		ListAdapter adapter = dialog.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) items.add((String) adapter.getItem(i));
		return items;
	}

	@Test
	public void listsFoldersAndSongsGoesIntoAFolderAndReturnsThePickedFile() throws Exception {
		File music = folder.newFolder("Music");
		File rock = new File(music, "rock");
		rock.mkdir();
		// The fixture has two mp3 files whose extensions differ in case, plus a jpg and an ogg
		// that the filter must leave out.
		for (String name : new String[]{"b.mp3", "A.MP3", "cover.jpg", "song.ogg"}) new File(music, name).createNewFile();
		File song = new File(rock, "song.mp3");
		song.createNewFile();
		FileDialog dialog = open(music);
		// ".." comes first, then folders with a trailing slash, then the files that match; as
		// expected, cover.jpg and song.ogg are absent.
		assertEquals(List.of("..", "rock/", "A.MP3", "b.mp3"), items(dialog));
		ListView list = dialog.getListView();
		// Row 1 is "rock/". Clicking it moves into that folder, so both the list and the action
		// bar title change.
		list.performItemClick(null, 1, 0);
		assertEquals(List.of("..", "song.mp3"), items(dialog));
		assertEquals(rock.getPath(), dialog.getActionBar().getTitle().toString());
		// Row 1 is now song.mp3. Clicking a file finishes the activity with RESULT_OK and the
		// file's full path.
		list.performItemClick(null, 1, 0);
		assertTrue(dialog.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertEquals(song.getPath(), shadowOf(dialog).getResultIntent().getStringExtra(FileDialog.RESULT_PATH));

		FileDialog folderPick = open(music);
		ListView folders = folderPick.getListView();
		// On a fresh dialog, a long click on the folder row returns the folder's own path.
		folders.getOnItemLongClickListener().onItemLongClick(folders, null, 1, 0);
		assertEquals(rock.getPath(), shadowOf(folderPick).getResultIntent().getStringExtra(FileDialog.RESULT_PATH));
	}
}
