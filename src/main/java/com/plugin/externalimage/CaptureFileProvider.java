package com.plugin.externalimage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera app write the capture file through a content URI, since handing another app a
 * file URI throws FileUriExposedException from Android 7 on. It is not exported: the camera app
 * reaches only the URI that the capture intent grants it, and only files of the pictures directory
 * are served.
 */
public class CaptureFileProvider extends ContentProvider {
	static Uri getUri(Context context, File file) {
		// Only the file name goes into the URI, so openFile can find the file only in the pictures
		// directory.
		return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".externalimage")
				.appendPath(file.getName()).build();
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// getLastPathSegment is decoded, so an encoded separator can name a subdirectory.
		File file = new File(storageDir, uri.getLastPathSegment());
		// Only a file whose parent is exactly the pictures directory is opened; anything else is
		// reported as not found.
		if (!storageDir.equals(file.getParentFile())) {
			throw new FileNotFoundException(uri.toString());
		}
		// The mode string such as "w" or "rw" comes from the caller and is parsed as given.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		// Every URI is reported as JPEG, whatever file it names.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
