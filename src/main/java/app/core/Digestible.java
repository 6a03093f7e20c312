/*
 * Adapts Glide's key interface, so an implementer only writes updateDigest.
 */
package app.core;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A cache key that adds its bytes to a digest: Glide's {@link Key} under the name the files use,
 * so that such a key can sign a Glide request.
 */
public interface Digestible extends Key {
    void updateDigest(MessageDigest digest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide asks for the disk cache key through this method, which forwards to updateDigest.
        updateDigest(messageDigest);
    }
}
