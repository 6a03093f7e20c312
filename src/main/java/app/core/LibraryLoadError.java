/*
 * An UnsatisfiedLinkError that also keeps the path of the native library that would not load.
 */
package app.core;

/**
 * A native library failed to load; the message says why.
 */
public final class LibraryLoadError extends UnsatisfiedLinkError {
    /**
     * Existing catch blocks for UnsatisfiedLinkError also catch this type and can read the path.
     */
    public final String path;

    public LibraryLoadError(String path, String message) {
        super(message);
        this.path = path;
    }
}
