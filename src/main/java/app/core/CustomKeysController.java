/*
 * Holds the context and wraps the given custom keys object in a Metadata made once in the
 * constructor; both fields are final.
 */
package app.core;

import android.content.Context;

/** The custom keys that crash reports carry, and the app context. */
public class CustomKeysController {
    public final Context context;
    public final Metadata metadata;

    public CustomKeysController(Context context, Object customKeys) {
        this.context = context;
        this.metadata = new Metadata(customKeys);
    }

    /** Holds the custom keys store. */
    public static final class Metadata {
        public final Object customKeys;

        public Metadata(Object customKeys) {
            this.customKeys = customKeys;
        }
    }
}
