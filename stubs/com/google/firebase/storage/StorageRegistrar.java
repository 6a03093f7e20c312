// Stand-in for Firebase Storage's component registrar: Cloud Storage can't be reached here and
// the app stores nothing in it, so creating its component is refused.
package com.google.firebase.storage;

import app.core.ComponentLookup;

/**
 * Registers the Cloud Storage component with a component container.
 */
public final class StorageRegistrar {

    /**
     * Creates the storage component from the container; the stand-in has none to give.
     */
    public static Object a(StorageRegistrar registrar, ComponentLookup container) {
        throw new UnsupportedOperationException("Firebase Storage is not available in this build");
    }
}
