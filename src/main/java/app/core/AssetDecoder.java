/*
 * Recognises URIs that point into the app's bundled assets and turns each one into a resource
 * whose fetcher opens the asset lazily. Callers check handles first, because decode assumes a file
 * URI whose first path segment is android_asset.
 */
package app.core;

import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads images that ship in the app's assets, given as file:///android_asset/... URIs. The
 * resource's fetcher opens the asset when it is called.
 */
public final class AssetDecoder implements ResourceDecoder {
    public final AssetManager assets;
    public final int kind;
    public final ResourceResolver owner;

    public AssetDecoder(AssetManager assets, int kind, ResourceResolver owner) {
        this.assets = assets;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        Uri uri = (Uri) model;
        List<String> segments = uri.getPathSegments();
        // A URI needs both the file scheme and android_asset as its first segment; a URI with no
        // path segments is rejected before get(0) is reached.
        return "file".equals(uri.getScheme()) && !segments.isEmpty() && "android_asset".equals(segments.get(0));
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The asset path is the URI path without its leading "/android_asset/".
        String path = uri.getPath().substring("/android_asset/".length());
        // Each call of the fetcher opens a new stream on the asset.
        Callable<InputStream> fetcher = () -> assets.open(path);
        return new Resource(uri, fetcher);
    }
}
