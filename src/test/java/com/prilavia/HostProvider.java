package com.prilavia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's contacts and SMS providers, for the tests: keeps the rows inserted under a URI,
 * answers a query on it (newest first, with a "column = ?" selection) and notifies its observers.
 */
public class HostProvider extends ContentProvider {

    private final List<Uri> uris = new ArrayList<Uri>();
    private final List<ContentValues> rows = new ArrayList<ContentValues>();

    /** Puts the host's contacts provider in place with two contacts, 王芳 +86 139-0000-1111 and 李雷 13900002222, and these. */
    public static void contacts(String... moreNamesAndNumbers) {
        Robolectric.setupContentProvider(HostProvider.class, ContactsContract.AUTHORITY);
        add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "王芳",
                ContactsContract.CommonDataKinds.Phone.NUMBER, "+86 139-0000-1111");
        add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "李雷",
                ContactsContract.CommonDataKinds.Phone.NUMBER, "13900002222");
        for (int i = 0; i < moreNamesAndNumbers.length; i += 2) {
            add(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    moreNamesAndNumbers[i], ContactsContract.CommonDataKinds.Phone.NUMBER, moreNamesAndNumbers[i + 1]);
        }
    }

    /** Inserts a row of columns and values in turn under the URI, as the host's apps do. */
    public static void add(Uri uri, String... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            if (uris.get(i).equals(uri) && (selection == null || args[0].equals(row.getAsString(selection.split(" ")[0])))) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = row.get(projection[c]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        uris.add(uri);
        rows.add(values);
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
