package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Stand-in for Google Play services' check that a package is signed with the Google
 * certificates. This build ships none of those certificates, so no package matches.
 */
public final class SignatureChecker {
    private static SignatureChecker instance;

    public final Object context;

    private SignatureChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SignatureChecker getInstance(Context context) {
        if (instance == null) {
            instance = new SignatureChecker(context);
        }
        return instance;
    }

    /** Whether the package is signed with a known release (or, with testKeys, test) certificate. */
    public static boolean isSignatureMatch(PackageInfo packageInfo, boolean testKeys) {
        // Always false here, whatever the package and testKeys; Play services' check accepts a
        // package signed with a Google certificate.
        return false;
    }
}
