/*
 * The target view and URL are fixed at construction. The callback stays null unless it is set
 * afterwards, and until then ImageLoader reports nothing.
 */
package app.core;

import android.widget.ImageView;

/**
 * A picture to load from a URL into a view; the callback, when set, is told how loading ended.
 */
public final class ImageRequest {
    public final ImageView target;
    public final String url;
    public ImageLoadCallback callback;

    public ImageRequest(ImageView target, String url) {
        this.target = target;
        this.url = url;
    }
}
