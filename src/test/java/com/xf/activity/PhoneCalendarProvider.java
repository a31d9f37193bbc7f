package com.xf.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The phone's calendar provider (authority com.android.calendar), which Robolectric lacks: it keeps the calendars,
 * events and reminders inserted (in memory, each table numbering its rows from 1), answers an insert with
 * content://com.android.calendar/&lt;table&gt;/&lt;id&gt; as a phone's does, lists a table's rows (or the row of an id)
 * with their columns and deletes a row by its id. Registered by AppDriver.launch for the tests and the start.
 */
public class PhoneCalendarProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> rows(Uri uri) {
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues row : tables.getOrDefault(uri.getPathSegments().get(0), rows)) {
            if (uri.getPathSegments().size() < 2 || row.getAsLong("_id") == ContentUris.parseId(uri)) rows.add(row);
        }
        return rows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        List<ContentValues> rows = tables.computeIfAbsent(table, t -> new ArrayList<>());
        long id = rows.isEmpty() ? 1 : rows.get(rows.size() - 1).getAsLong("_id") + 1;
        ContentValues row = new ContentValues(values);
        row.put("_id", id);
        rows.add(row);
        return ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + table), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = rows(uri);
        LinkedHashSet<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        for (ContentValues row : rows) columns.addAll(row.keySet());
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (ContentValues row : rows) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) values[i] = row.get(names[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> gone = rows(uri);
        tables.getOrDefault(uri.getPathSegments().get(0), gone).removeAll(gone);
        return gone.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
