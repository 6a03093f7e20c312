/*
 * Adapts string and uri models for a loader resolved from the holder.
 */
package app.core;

import android.net.Uri;

/**
 * Loads a model given as a string or a uri through the loader that the holder resolves, after
 * turning a string into a uri.
 */
public final class HolderDecoder implements ResourceDecoder {
    public final MultiTypeHolder holder;

    public HolderDecoder(MultiTypeHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof String || model instanceof Uri;
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        // Any model other than a Uri is cast to String, so callers check handles first.
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse((String) model);
        ResourceDecoder loader = holder.resolve(null);
        // Returns null when the resolved loader rejects the uri; the loader is resolved anew on
        // each decode.
        return loader.handles(uri) ? loader.decode(uri, width, height, options) : null;
    }
}
