// Stand-in: part of the Firebase client, which this build does not have.
package com.google.firebase;

/**
 * Stand-in for the registrar of Firebase's common components: only the cleaning of a value that
 * goes into a reported name.
 */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The value with spaces and slashes made underscores, so that it fits in a name. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
