package com.prilavia;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's contacts, SMS and media providers, for the tests: keeps the rows inserted under a
 * URI (each gets an _id and its row URI), answers a query on it (newest first, with a "column = ?"
 * or "column = value" selection, distinct=true and a "limit 1" sort as the media store takes
 * them), opens a row's file (_data) and notifies its observers.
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

    /**
     * Puts the host's media store in place, without photos, on its mounted external storage. Its
     * thumbnails are one small picture for every photo: Robolectric's ImageDecoder reads no file
     * descriptor.
     */
    public static void media() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(HostProvider.class, MediaStore.AUTHORITY);
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /** A photo of one colour taken into the album: a JPEG file in the album's folder and its row in the media store; its path. */
    public static String photo(String album, String name, int width, int height, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/" + name + ".jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, file.getPath(),
                MediaStore.Images.Media.BUCKET_ID, String.valueOf(album.hashCode()), MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album,
                MediaStore.Images.Media.DATE_ADDED, String.valueOf(System.currentTimeMillis() / 1000),
                MediaStore.Images.Media.TITLE, name, MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        String[] where = selection == null ? null : selection.split(" ");
        Set<List<Object>> shown = new HashSet<List<Object>>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            if (uris.get(i).equals(uri.buildUpon().clearQuery().build())
                    && (where == null || (where[2].equals("?") ? args[0] : where[2]).equals(row.getAsString(where[0])))) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = row.get(projection[c]);
                }
                if ((!uri.getBooleanQueryParameter("distinct", false) || shown.add(Arrays.asList(values)))
                        && (sort == null || !sort.endsWith("limit 1") || cursor.getCount() == 0)) {
                    cursor.addRow(values);
                }
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        uris.add(uri);
        rows.add(values);
        values.put(BaseColumns._ID, rows.size());
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** The file of a media row, made in Pictures when the row has none yet (MediaStore.Images.Media.insertImage writes it). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
        if (!row.containsKey(MediaStore.Images.Media.DATA)) {
            File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + row.get(BaseColumns._ID) + ".jpg");
            file.getParentFile().mkdirs();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.Images.Media.DATA)),
                ParcelFileDescriptor.parseMode(mode));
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
