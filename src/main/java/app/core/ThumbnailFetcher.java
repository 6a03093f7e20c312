/*
 * A Glide DataFetcher. loadData asks the query for a cursor on the uri, takes the first row's
 * first column as a file path, and gives the callback either an open stream or a failure. cleanup
 * closes that stream once Glide is done with it.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the MediaStore thumbnail of an image or video: the query finds the thumbnail's file,
 * which is opened as a stream.
 */
public final class ThumbnailFetcher implements DataFetcher<InputStream> {
    public final Uri uri;
    public final ImageThumbnailQuery query;
    private InputStream stream;

    public ThumbnailFetcher(Uri uri, ImageThumbnailQuery query) {
        this.uri = uri;
        this.query = query;
    }

    public static ThumbnailFetcher create(Context context, Uri uri, ImageThumbnailQuery query) {
        // The context is not used; only the uri and the query are kept.
        return new ThumbnailFetcher(uri, query);
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        String path = null;
        // try-with-resources closes the cursor before the file is opened, and a null cursor is
        // simply skipped.
        try (Cursor cursor = query.query(uri)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        try {
            // A missing row, a null path and an absent file all become a FileNotFoundException,
            // which reaches the callback through onLoadFailed.
            if (path == null || !new File(path).exists()) {
                throw new FileNotFoundException("No thumbnail for " + uri);
            }
            stream = new FileInputStream(path);
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // stream stays null when the load failed, so there is then nothing to close.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // Closing a read-only stream has nothing to recover.
            }
        }
    }

    /**
     * The query and the file open both finish inside loadData, so nothing is left pending to stop.
     */
    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL marks the bytes as read from the device, not fetched from elsewhere.
        return DataSource.LOCAL;
    }
}
