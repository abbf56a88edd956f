/*
 * Resolves each media folder as a fixed-name child of the user.home directory; the folders are
 * neither created nor checked for existence.
 */
package com.selrotra.file;

import java.io.File;

/**
 * The usual folders under the user's home directory.
 */
public class DesktopFileDiscover implements IFileDiscover {
	private File home(String name) {
		return new File(System.getProperty("user.home"), name);
	}

	@Override
	public File getMusicDirectory() {
		return home("Music");
	}

	@Override
	public File getPicturesDirectory() {
		return home("Pictures");
	}

	@Override
	public File getMoviesDirectory() {
		return home("Videos");
	}

	@Override
	public File getDownloadsDirectory() {
		return home("Downloads");
	}

	@Override
	public File getPhotosDirectory() {
		// Photos and pictures share one folder.
		return home("Pictures");
	}
}
