// Stand-in for SoLoader (com.facebook.soloader), which is not on the class path: it loads native
// libraries through the platform loader.
package com.facebook.soloader;

/**
 * Loads the app's native libraries by name.
 */
public final class SoLoader {
    private SoLoader() {
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
