/*
 * An Android ListActivity that browses folders. show fills entries and the adapter's names in the
 * same order, so list position i always maps to entries.get(i). A tap on a folder calls show
 * again, while a tap on a file, or a long tap on a folder when enabled, calls select, which
 * returns the path and finishes the activity.
 */
package com.soltarix.guitarbts;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The file picker the handler starts for a song: lists a folder (".." first, then its folders, then the files whose
 * extension is in FORMAT_FILTER), goes into a folder when it is tapped and returns a tapped file's path as RESULT_PATH.
 * With CAN_SELECT_DIR a long tap on a folder returns the folder.
 */
public class FileDialog extends ListActivity {
	/**
	 * The Intent extra keys read in onCreate (START_PATH, CAN_SELECT_DIR, FORMAT_FILTER) and
	 * written in select (RESULT_PATH).
	 */
	public static final String START_PATH = "START_PATH", CAN_SELECT_DIR = "CAN_SELECT_DIR", FORMAT_FILTER = "FORMAT_FILTER",
			RESULT_PATH = "RESULT_PATH";
	/**
	 * Parallel to the adapter rows and rebuilt by every show call.
	 */
	private final List<File> entries = new ArrayList<File>();
	private String[] formatFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra the filter is null, and accepted then lets every file through.
		formatFilter = getIntent().getStringArrayExtra(FORMAT_FILTER);
		if (getIntent().getBooleanExtra(CAN_SELECT_DIR, false))
			getListView().setOnItemLongClickListener((parent, view, position, id) -> entries.get(position).isDirectory() && select(entries.get(position)));
		String start = getIntent().getStringExtra(START_PATH);
		// With no START_PATH the browser starts at the filesystem root.
		show(new File(start == null ? "/" : start));
	}

	private void show(File dir) {
		setTitle(dir.getPath());
		entries.clear();
		List<String> names = new ArrayList<String>();
		// The ".." row leads to the parent folder and is left out at the root, where there is no
		// parent.
		if (dir.getParentFile() != null) {
			entries.add(dir.getParentFile());
			names.add("..");
		}
		// listFiles returns null for an unreadable folder, which then shows only "..".
		File[] files = dir.listFiles();
		if (files != null) {
			// Folders sort before files, then by name ignoring case, so "b", "A/" and "a.mp3" list
			// as "A/", "a.mp3", "b".
			Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
			for (File f : files)
				if (f.isDirectory() || accepted(f.getName())) {
					entries.add(f);
					names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
				}
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	private boolean accepted(String name) {
		if (formatFilter == null) return true;
		for (String extension : formatFilter)
			if (name.endsWith("." + extension)) return true;
		return false;
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		File file = entries.get(position);
		if (file.isDirectory())
			show(file);
		else
			select(file);
	}

	private boolean select(File file) {
		// The Intent carries only RESULT_PATH. finish returns it to the caller's onActivityResult.
		setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, file.getPath()));
		finish();
		return true;
	}
}
