/*
 * Wraps a NativeLibraryDirSource built from the app's native library directory and forwards
 * library loading to it; withContext swaps in a fresh delegate from another Context, with bit 1
 * added to the stored flags.
 */
package app.core;

import android.content.Context;
import android.os.StrictMode;

import java.io.File;

public final class ApplicationSoSource extends Dependency implements SoSourceMarker {
    public NativeLibraryDirSource delegate;
    public final int flags;

    public ApplicationSoSource(Context context, int flags) {
        this.flags = flags;
        File nativeLibraries = new File(context.getApplicationInfo().nativeLibraryDir);
        this.delegate = new NativeLibraryDirSource(nativeLibraries, flags);
    }

    @Override
    public final Dependency withContext(Context context) {
        File nativeLibraries = new File(context.getApplicationInfo().nativeLibraryDir);
		// The OR sets the lowest bit only on the new delegate; the flags field keeps its original
		// value, so each rebuild starts from the same base.
		this.delegate = new NativeLibraryDirSource(nativeLibraries, flags | 1);
        return this;
    }

    @Override
    public final int loadLibrary(String libName, int loadFlags, StrictMode.ThreadPolicy threadPolicy) {
        // The result is whatever the delegate returns; nothing here changes it.
        return delegate.loadLibrary(libName, loadFlags, threadPolicy);
    }

    @Override
    public final void prepare(int flags) {
        // getClass() runs only for its side effect: it throws NullPointerException when delegate
        // is null, and otherwise does nothing.
        delegate.getClass();
    }

    @Override
    public final String getPath() {
        throw null;
    }

    @Override
    public final String toString() {
		NativeLibraryDirSource delegate = this.delegate;
        return "ApplicationSoSource[" + delegate.toString() + "]";
    }
}
