/*
 * Android version of IFileDiscover. Each media folder request is mapped to the shared public
 * external storage directory of the matching type. The File comes straight from
 * Environment.getExternalStoragePublicDirectory.
 */
package com.selrotra.android.file;

import android.os.Environment;

import com.selrotra.file.IFileDiscover;

import java.io.File;

public class AndroidFileDiscover implements IFileDiscover {

    @Override
    public File getMusicDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    }

    @Override
    public File getPicturesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    @Override
    public File getMoviesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    @Override
    public File getDownloadsDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    public File getPhotosDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }


}
