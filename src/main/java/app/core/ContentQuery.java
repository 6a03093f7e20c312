/*
 * Used in two steps: queryContent returns a cursor for the URI, and close releases the provider
 * afterwards.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a content provider and releases it when done.
 */
public interface ContentQuery {

    Cursor queryContent(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
