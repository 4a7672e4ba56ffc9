/*
 * Answers content queries from in-memory rows, so screens that read contacts or calls can run
 * under Robolectric.
 */
package com.fensatro.calleridandnumbertracker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Hands a screen the device's contacts or calls: Robolectric has no provider for them. */
public class RowsProvider extends ContentProvider {
	/**
	 * These are static because Robolectric creates the provider itself; serve and the tests fill
	 * them before a screen queries.
	 */
	static String[] columns;
	static final List<Object[]> rows = new ArrayList<>();

	static void serve(String authority, String... columnNames) {
		columns = columnNames;
		rows.clear();
		Robolectric.setupContentProvider(RowsProvider.class, authority);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Ignores the uri, projection, selection and sort order, and returns every row in
		// insertion order under the columns set by serve. Each row must hold one value per column,
		// or addRow throws.
		MatrixCursor cursor = new MatrixCursor(columns);
		for (Object[] row : rows)
			cursor.addRow(row);
		return cursor;
	}

	@Override
	public boolean onCreate() { return true; }

	@Override
	public String getType(Uri uri) { return null; }

	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
