/*
 * Loads native libraries by name through System.loadLibrary and turns a failed link into a false
 * return value instead of an error.
 */
package app.core;

/**
 * Loads native libraries through {@link System#loadLibrary}; the loader used when no other native
 * code initializer is present. A library that cannot be found is reported as not loaded.
 */
public final class SystemLibraryLoader implements NativeLoaderDelegate {
    /**
     * loadLibrary never reads flags.
     */
    public final int flags;

    public SystemLibraryLoader(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
