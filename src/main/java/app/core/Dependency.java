/*
 * Base of native library sources. Subclasses supply loading and a path, while prepare by default
 * does nothing and withContext returns this.
 */
package app.core;

import android.content.Context;
import android.os.StrictMode;

/**
 * A place native libraries are loaded from. loadLibrary answers a result code for the named
 * library; withContext gives the source to use for another context.
 */
public abstract class Dependency {
    public abstract int loadLibrary(String libName, int loadFlags, StrictMode.ThreadPolicy threadPolicy);

    public abstract String getPath();

    /** Gets the source ready with the given flags; a source with nothing to prepare keeps this. */
    public void prepare(int flags) {
    }

    public Dependency withContext(Context context) {
        // The default ignores the context, so a source with nothing tied to a context is reused as
        // it is.
        return this;
    }
}
