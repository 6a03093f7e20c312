/*
 * Builds and runs one ContentResolver query for the mini thumbnail of a MediaStore image,
 * selecting only the path column; the caller owns the returned cursor and must close it.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file of the small MediaStore thumbnail of an image: the thumbnails table row whose
 * image id is the last path segment of the image's uri.
 */
public class ImageThumbnailQuery {
    /** The column that holds a thumbnail's file path. */
    public static final String[] PROJECTION = {MediaStore.Images.Thumbnails.DATA};

    public final ContentResolver contentResolver;

    public ImageThumbnailQuery(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /** The mini thumbnails of the uri's image, with the path column only; null when none. */
    public Cursor query(Uri uri) {
        // The kind is written into the selection as a constant, while the image id is bound
        // through the ? argument, so the id text from the uri never becomes part of the SQL; a
        // null sort order leaves the row order to the provider.
        return contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND
                        + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                new String[]{uri.getLastPathSegment()}, null);
    }
}
