/*
 * Turns a MediaStore content uri into a local File for Glide. loadData queries the uri's data
 * column synchronously and hands the callback either the path as a File or a
 * FileNotFoundException.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Gives the file of a MediaStore uri (kind 0): the path in the uri's data column.
 */
public final class UriFetcher implements DataFetcher<File> {
    /** The column that holds a media file's path. */
    public static final String[] SHARED = {MediaStore.MediaColumns.DATA};

    public final Context context;
    public final int kind;
    public final Uri uri;

    public UriFetcher(Context context, int kind, Uri uri) {
        this.context = context;
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super File> callback) {
        String path = null;
        // Try-with-resources closes the cursor even when getColumnIndexOrThrow throws because the
        // provider lacks the column. Only the first row is read.
        try (Cursor cursor = context.getContentResolver().query(uri, SHARED, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        // A null cursor, an empty result and a null or empty path all end in a load failure, so
        // onDataReady only ever gets a non-empty path. Whether that file exists is not checked.
        if (path == null || path.isEmpty()) {
            callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
            return;
        }
        callback.onDataReady(new File(path));
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<File> getDataClass() {
        return File.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
