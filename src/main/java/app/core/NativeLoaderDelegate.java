/*
 * Implementations load the named library and report the outcome as a boolean.
 */
package app.core;

/**
 * Loads a native library by its short name for the native loader.
 */
public interface NativeLoaderDelegate {
    boolean loadLibrary(String libName);
}
