/*
 * A static helper that always throws and never returns normally, so a failed saved-state lookup
 * can end with this call.
 */
package app.core;

/**
 * The error of a saved-state read whose key holds no value of the asked type.
 */
public final class BundleErrors {
    private BundleErrors() {
    }

    public static void keyNotFound(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type.");
    }
}
