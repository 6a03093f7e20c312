package app.core;

/**
 * Tries once more to load a native library after the first attempt failed with the given error.
 */
public interface Loader2 {
    /** Returns true when it made the library loadable, so the load should be tried again. */
    boolean tryLoadLibrary(UnsatisfiedLinkError error, Dependency[] sources);
}
