/*
 * Resource transformation that changes nothing: transform returns the resource it was given, and
 * updateDigest writes nothing to the digest; identity is a shared instance for callers.
 */
package app.core;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements ResourceTransformation {
    public static final IdentityTransformation identity = new IdentityTransformation();

    @Override  // app.core.ResourceTransformation
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override  // app.core.ResourceTransformation
    public final Resource2 transform(Context context, Resource2 resource, int width, int height) {
        return resource;
    }
}
