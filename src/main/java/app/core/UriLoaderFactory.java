/*
 * Media-store loader that runs in one of three modes. Mode 0 takes any MediaStore URI and fetches
 * it with a UriFetcher. Mode 1 takes non-video URIs and mode 2 takes video URIs, and each fetches
 * a small thumbnail through a ThumbnailFetcher. A URI counts as video when one of its path
 * segments equals "video". Modes 1 and 2 return null for sizes they do not serve.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public final class UriLoaderFactory implements ResourceDecoder {
    public final Context context;
    public final int mode;

    public UriLoaderFactory(Context context, int i) {
        this.mode = i;
        // Modes 1 and 2 keep the application context, so they do not hold on to the caller's
        // context; mode 0 keeps the context as given.
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public final boolean handles(Object uri) {
        switch (this.mode) {
            case 0:
                return MediaUtils2.isMediaStoreUri((Uri) uri);
            case 1:
                Uri uri2 = (Uri) uri;
                return MediaUtils2.isMediaStoreUri(uri2) && !uri2.getPathSegments().contains("video");
            default:
                Uri uri3 = (Uri) uri;
                return MediaUtils2.isMediaStoreUri(uri3) && uri3.getPathSegments().contains("video");
        }
    }

    @Override
    public final Resource decode(Object uri, int i, int i2, Options options) {
        switch (this.mode) {
            case 0: {
                Uri uri2 = (Uri) uri;
                DigestKey key = new DigestKey(uri2);
                Object shared = UriFetcher.SHARED;
                // Mode 0 has no size limit: every URI it handles gets a resource keyed by that
                // URI.
                return new Resource(key, new UriFetcher(this.context, 0, uri2));
            }
            case 1: {
                Uri uri3 = (Uri) uri;
                // Thumbnails are served only when both sizes are set (neither is
                // Integer.MIN_VALUE) and fit within 512 by 384: 400 by 300 passes, while 600 by
                // 300 returns null.
                if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                    DigestKey key = new DigestKey(uri3);
                    Object projection = ImageThumbnailQuery.PROJECTION;
                    ContentResolver contentResolver = this.context.getContentResolver();
                    return new Resource(key, ThumbnailFetcher.create(this.context, uri3, new ImageThumbnailQuery(contentResolver)));
                }
                return null;
            }
            default: {
                Uri uri4 = (Uri) uri;
                if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                    Long l = (Long) options.get(VideoDecoder.TARGET_FRAME);
                    // The video path also requires the target frame option to be exactly -1; a
                    // null option or any other frame returns null.
                    if (l != null && l.longValue() == -1) {
                        DigestKey key = new DigestKey(uri4);
                        Object projection = VideoThumbnailQuery.PROJECTION;
                        ContentResolver contentResolver = this.context.getContentResolver();
                        return new Resource(key, ThumbnailFetcher.create(this.context, uri4, new VideoThumbnailQuery(contentResolver)));
                    }
                }
                return null;
            }
        }
    }
}
