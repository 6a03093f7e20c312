/*
 * Constants only: DATA stores the undecoded source bytes and NONE stores nothing, so an SVG is
 * read from its source every time.
 */
package app.core;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk cache strategies that the editor hands Glide: a GIF keeps its source data (re-encoding
 * frames would be slow), an SVG picture is decoded again from its source each time.
 */
public final class DiskCachePolicy {
    public static final DiskCacheStrategy GIF_STRATEGY = DiskCacheStrategy.DATA;
    public static final DiskCacheStrategy SVG_STRATEGY = DiskCacheStrategy.NONE;

    private DiskCachePolicy() {
    }
}
