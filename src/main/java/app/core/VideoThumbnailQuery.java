/*
 * Queries MediaStore for the mini thumbnail of one video and returns only its file path column.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file of the small MediaStore thumbnail of a video, as ImageThumbnailQuery does for
 * an image.
 */
public final class VideoThumbnailQuery extends ImageThumbnailQuery {
    public static final String[] PROJECTION = {MediaStore.Video.Thumbnails.DATA};

    public VideoThumbnailQuery(ContentResolver contentResolver) {
        super(contentResolver);
    }

    @Override
    public Cursor query(Uri uri) {
        // The video id is bound from the uri's last path segment, for example 42 for a uri ending
        // in /42. The caller must close the returned cursor, which may be null.
        return contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND
                        + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                new String[]{uri.getLastPathSegment()}, null);
    }
}
