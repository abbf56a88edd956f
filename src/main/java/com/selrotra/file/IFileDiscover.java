/*
 * Lets platform code say where each user media folder lives; DesktopFileDiscover answers from the
 * home directory.
 */
package com.selrotra.file;

import java.io.File;

/**
 * Where the user's media folders are on this platform.
 */
public interface IFileDiscover {
	File getMusicDirectory();

	File getPicturesDirectory();

	File getMoviesDirectory();

	File getDownloadsDirectory();

	File getPhotosDirectory();
}
