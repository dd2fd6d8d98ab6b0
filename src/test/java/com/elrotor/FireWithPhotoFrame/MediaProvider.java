/*
 * Test stand-in for the system's MediaStore ("media" authority): each Uri's last segment indexes a
 * file; query answers the _data column, openFile opens the file and insert adds a new one.
 */
package com.elrotor.FireWithPhotoFrame;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Files live in a list whose index is the id appended to each Uri, so ids start at 0 and grow by
 * one per add; no method here removes one.
 */
public class MediaProvider extends ContentProvider {
	final List<File> files = new ArrayList<File>();

	/**
	 * For example, the first add returns EXTERNAL_CONTENT_URI/0 and the second returns
	 * EXTERNAL_CONTENT_URI/1.
	 */
	Uri add(File file) {
		files.add(file);
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() - 1);
	}

	/**
	 * parseId reads the Uri's last segment; an id past the end of the list throws
	 * IndexOutOfBoundsException.
	 */
	File file(Uri uri) {
		return files.get((int) ContentUris.parseId(uri));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { file(uri).getPath() });
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Gives a capture target: a file in the cache folder, named by the index it is about to
		// receive, so the first is media0.jpg; the file itself is not created here.
		return add(new File(getContext().getCacheDir(), "media" + files.size() + ".jpg"));
	}

	@Override
	public String getType(Uri uri) {
		return "image/*";
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}
}
