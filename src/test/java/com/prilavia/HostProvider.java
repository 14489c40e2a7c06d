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

    /** Puts the host's contacts provider in place with two contacts: 王芳 +86 139-0000-1111 and 李雷 13900002222. */
    public static void contacts() {
        Robolectric.setupContentProvider(HostProvider.class, ContactsContract.AUTHORITY);
        for (String[] contact : new String[][] {{"王芳", "+86 139-0000-1111"}, {"李雷", "13900002222"}}) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, contact[0]);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contact[1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
        }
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
